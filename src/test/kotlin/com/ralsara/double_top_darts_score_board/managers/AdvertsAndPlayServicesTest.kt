package com.ralsara.double_top_darts_score_board.managers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.android.billingclient.api.TestPurchases
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.dialogs.InterstitialDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.managers.advertManagers.DisableAdvertsBillingManager
import com.ralsara.double_top_darts_score_board.managers.advertManagers.InterstitialAdvertManager
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.playStoreManagers.GoogleReviewDialogManager
import com.ralsara.double_top_darts_score_board.resetAppWideObjects
import com.ralsara.double_top_darts_score_board.startGameFromMainMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Adverts and the disable-adverts purchase through the Mobile Ads and Billing stand-ins (which answer
 * "no fill" and "unpaid"), and the update check, upgrade notice and review prompt through the Play
 * packages and their own fakes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdvertsAndPlayServicesTest {
    /**
     * Prefix of every preference key read here; the tests append the key name, as in prefs +
     * "BANNER_ADVERT_CLICK_COUNT".
     */
    private val prefs = "com.ralsara.doubleTopDartsScoreBoard.prefs."

    /**
     * Without this reset, state held by app-wide objects from an earlier test would leak into this
     * one.
     */
    @Before
    fun freshProcess() = resetAppWideObjects()

    @After
    fun unpaidAgain() {
        TestPurchases.clear()
        resetAppWideObjects()
    }

    /**
     * Only direct children of the activity container are searched; singleOrNull gives null both
     * when the banner was removed and if more than one AdView were present.
     */
    private fun MainActivity.banner(): AdView? =
        requireViewById<ViewGroup>(R.id.activity_container).children.filterIsInstance<AdView>().singleOrNull()

    /**
     * Goes through the settings screen opened from the action bar, which is how the purchase flow
     * is started in these tests.
     */
    private fun MainActivity.tapRemoveAdverts() {
        clickActionBarItem(R.id.settings_menu_item)
        clickView(currentFragment().requireView().requireViewById(R.id.remove_adverts_button))
    }

    /** A later start of the app, as a new process: [hoursLater] on the clock. */
    private fun restart(hoursLater: Long = 0, check: (MainActivity) -> Unit) {
        // The reset comes before the clock moves, so the new launch rebuilds its managers from
        // stored preferences at the advanced time.
        resetAppWideObjects()
        ShadowSystemClock.advanceBy(Duration.ofHours(hoursLater))
        // use closes the controller after check runs, ending this launch before any next one
        // begins.
        startApp().use { check(it.get()) }
    }

    @Test
    fun bannerIsAddedAboveTheNavHostAndLoadedThroughTheStandIn() {
        startApp().use { controller ->
            val activity = controller.get()
            val container = activity.requireViewById<ViewGroup>(R.id.activity_container)
            val banner = activity.banner()!!

            assertSame(banner, container.getChildAt(0))
            assertEquals(View.VISIBLE, banner.visibility)
            // 360 matches the w360dp qualifier in @Config, so the banner spans the full screen
            // width.
            assertEquals(360, banner.adSize!!.width)
            assertTrue(banner.height > 0)
            assertEquals(banner.bottom, activity.requireViewById<View>(R.id.nav_host_fragment_container).top)
            // BannerAdvertManager loaded it: its click counter listens.
            assertNotNull(banner.adListener)
        }
    }

    @Test
    fun fiveBannerClicksHideItAndItShowsAgainAfterTwentyFourHours() {
        startApp().use { controller ->
            val activity = controller.get()
            val banner = activity.banner()!!
            // The stand-in serves no advert to tap: its listener hears the clicks.
            repeat(4) { banner.adListener!!.onAdClicked() }
            settle()
            assertNotNull(activity.banner())

            banner.adListener!!.onAdClicked()
            settle()
            assertNull(activity.banner())
            assertEquals(0, activity.requireViewById<View>(R.id.nav_host_fragment_container).top)
        }
        // Clock advances add up: 23 hours after hiding, the banner is present but GONE with no
        // click listener.
        restart(hoursLater = 23) { activity ->
            assertEquals(View.GONE, activity.banner()!!.visibility)
            assertNull(activity.banner()!!.adListener)
        }
        // Another 2 hours makes 25, past 24, so the banner shows again and the stored click count
        // is back to 0.
        restart(hoursLater = 2) { activity ->
            assertEquals(View.VISIBLE, activity.banner()!!.visibility)
            assertNotNull(activity.banner()!!.adListener)
            assertEquals(0, SharedPreferencesManager.getValue(prefs + "BANNER_ADVERT_CLICK_COUNT", -1))
        }
    }

    @Test
    fun aGameOpensPastTheInterstitial() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.startGameFromMainMenu(0, "7")

            assertTrue(activity.currentFragment() is GameFragment)
            // Fails unless the interstitial's dialog is showing when the game screen opens.
            activity.dialog<InterstitialDialog>()
            waitUntil("the interstitial's loading dialog closes") { activity.dialogs().none { it is InterstitialDialog } }
            // The manager took the close and asked for its advert: the stand-in's failure came back
            // through the app's callback, as the preload at the start did.
            assertNull(InterstitialDialog.dialogClosedFlag.value)
            // Two entries: one from the preload at launch and one after the dialog closed, as the
            // comment above says.
            assertEquals(2, ShadowLog.getLogsForTag("INTERSTITIAL_ADVERT").size)
            assertTrue(activity.currentFragment() is GameFragment)
        }
    }

    @Test
    fun thePurchaseFlowEndsUnpaidAndAdvertsStayOn() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.tapRemoveAdverts()

            assertEquals(false, DisableAdvertsBillingManager.getInstance(activity).purchaseAcknowledged.value)
            assertNotNull(activity.banner())
            assertFalse(InterstitialAdvertManager.advertsAreDisabled)
        }
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedAndTurnsTheAdvertsOffNowAndAtTheNextStart() {
        startApp().use { controller ->
            val activity = controller.get()
            assertNotNull(activity.banner())
            TestPurchases.pay("disable_ads")
            activity.tapRemoveAdverts()

            waitUntil("the purchase is acknowledged") { activity.banner() == null }
            assertTrue(InterstitialAdvertManager.advertsAreDisabled)
            activity.clickActionBarItem(R.id.home_menu_item)
            activity.startGameFromMainMenu(0, "7")
            assertTrue(activity.currentFragment() is GameFragment)
            // Once adverts are disabled, a new game opens with no interstitial dialog.
            assertTrue(activity.dialogs().none { it is InterstitialDialog })
        }
        // TestPurchases is not cleared here, so queryPurchasesAsync on the new launch returns the
        // paid purchase and the adverts stay off.
        restart { activity ->
            waitUntil("the stored purchase is applied") { InterstitialAdvertManager.advertsAreDisabled }
            assertNull(activity.banner())
        }
    }

    @Test
    fun anInstallOlderThanVersion18SeesTheUpgradeNoticeOnceAndANewInstallNever() {
        startApp().use { controller ->
            assertTrue(controller.get().dialogs().none { it is MessageDialog })
            // A first launch stores its own value for this key, asserted as 32, and shows no
            // notice.
            assertEquals(32, SharedPreferencesManager.getValue(prefs + "FIRST_INSTALL_VERSION_KEY", -1))
        }
        // Writing 17 makes the next launch look like an install from before version 18.
        SharedPreferencesManager.setValue(prefs + "FIRST_INSTALL_VERSION_KEY", 17)
        restart { activity ->
            val notice = activity.dialog<MessageDialog>().requireView()
            assertEquals(activity.getString(R.string.pre_version_18_upgrade_message),
                notice.requireViewById<TextView>(R.id.message_text_view).text.toString())
        }
        // A third launch shows nothing, so the notice appears only once.
        restart { activity -> assertTrue(activity.dialogs().none { it is MessageDialog }) }
    }

    @Test
    fun theUpdateCheckStoresTheNewestVersionThePlayFakeReports() {
        startApp().use { controller ->
            val activity = controller.get()
            // Play's own manager finds no store here and reports nothing.
            assertEquals(0, SharedPreferencesManager.getValue(prefs + "LATEST_VERSION_KEY", 0))

            val fake = FakeAppUpdateManager(activity)
            // handleUpdateInfo is private, so it is fetched by reflection and fed the fake's
            // AppUpdateInfo directly.
            val handleUpdateInfo = MainActivity::class.java.getDeclaredMethod("handleUpdateInfo", AppUpdateInfo::class.java)
                .apply { isAccessible = true }
            fun check(availableVersion: Int) {
                fake.setUpdateAvailable(availableVersion, AppUpdateType.IMMEDIATE)
                fake.appUpdateInfo.addOnSuccessListener { handleUpdateInfo.invoke(activity, it) }
                // settle lets the success listener run before the stored value is read.
                settle()
            }
            check(40)
            assertEquals(40, SharedPreferencesManager.getValue(prefs + "LATEST_VERSION_KEY", 0))
            // A lower reported version leaves the stored 40 in place: only a newer version
            // replaces it.
            check(39)
            assertEquals(40, SharedPreferencesManager.getValue(prefs + "LATEST_VERSION_KEY", 0))
        }
    }

    @Test
    fun theReviewPromptLaunchesThePlayFakesFlowAndAFailedRequestShowsNothing() {
        startApp().use { controller ->
            val activity = controller.get()
            // Play's own manager finds no store here: the request fails and nothing is shown.
            assertTrue(activity.dialogs().isEmpty())
            assertTrue(ShadowLog.getLogsForTag("InAppReview").isEmpty())

            val fake = FakeReviewManager(activity)
            // GoogleReviewDialogManager is a Kotlin object whose private fields are set
            // statically, hence set(null, ...).
            val manager = GoogleReviewDialogManager.javaClass
            manager.getDeclaredField("reviewManager").apply { isAccessible = true }.set(null, fake)
            // The fake's request task already holds its result, so the ReviewInfo is read without
            // waiting.
            manager.getDeclaredField("reviewInfo").apply { isAccessible = true }.set(null, fake.requestReviewFlow().result as ReviewInfo)
            manager.getDeclaredMethod("startReviewFlow", MainActivity::class.java).apply { isAccessible = true }
                .invoke(GoogleReviewDialogManager, activity)
            settle()
            // Exactly one log line proves startReviewFlow ran the fake's flow to completion once.
            assertEquals("Rating complete", ShadowLog.getLogsForTag("InAppReview").single().msg)
        }
    }
}
