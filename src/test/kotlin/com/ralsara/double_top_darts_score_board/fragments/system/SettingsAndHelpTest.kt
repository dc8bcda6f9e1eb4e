/*
 * Drives the settings screen and the help dialog under Robolectric. Each test starts the app
 * inside use, so the controller is closed when the test ends, opens a screen from the action bar
 * and checks either the intents the shadow activity records or the URL the help WebView loaded
 * last. The setup resets app-wide objects so that state left by another test cannot leak in. The
 * last test needs no activity: it gathers every help page HelpFactory names, partly by reflection,
 * and checks that each one is in the assets.
 */
package com.ralsara.double_top_darts_score_board.fragments.system

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.dialogs.ContactDialog
import com.ralsara.double_top_darts_score_board.dialogs.HelpDialog
import com.ralsara.double_top_darts_score_board.dialogs.HelpSetup
import com.ralsara.double_top_darts_score_board.dialogs.RateDialog
import com.ralsara.double_top_darts_score_board.factory.HelpFactory
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.fragments.menus.MainMenuFragment
import com.ralsara.double_top_darts_score_board.resetAppWideObjects
import com.ralsara.double_top_darts_score_board.startGameFromMainMenu
import com.ralsara.double_top_darts_score_board.types.GameType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings (version, contact, rate, privacy policy) and the help pages, from the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsAndHelpTest {

    /**
     * Runs before each test so objects that outlive an activity start fresh.
     */
    @Before
    fun freshProcess() = resetAppWideObjects()

    /**
     * Returns the settings fragment's root view, so buttons can be found on it directly.
     */
    private fun MainActivity.openSettings(): View {
        clickActionBarItem(R.id.settings_menu_item)
        return currentFragment().requireView()
    }

    /**
     * The last dialog is the one opened most recently, so the button is looked up on the topmost
     * dialog.
     */
    private fun MainActivity.tapDialogButton(id: Int) = clickView(dialogs().last().requireView().requireViewById(id))

    /**
     * The shadow WebView records the last URL loaded, which identifies the help page shown.
     */
    private fun MainActivity.helpPage(): String =
        shadowOf(dialog<HelpDialog>().requireView().requireViewById<WebView>(R.id.content_web_view)).lastLoadedUrl

    @Test
    fun settingsShowsTheVersionAndHomeReturnsToTheMainMenu() {
        startApp().use { controller ->
            val activity = controller.get()
            val settings = activity.openSettings()

            // The settings screen replaces the main menu and sets the action bar title.
            assertTrue(activity.currentFragment() is SettingsFragment)
            assertEquals("Settings", activity.supportActionBar!!.title)
            assertEquals("Version 0.24.32", settings.requireViewById<TextView>(R.id.version_text_view).text.toString())

            activity.clickActionBarItem(R.id.home_menu_item)
            assertTrue(activity.currentFragment() is MainMenuFragment)
        }
    }

    @Test
    fun contactRateAndPrivacyPolicyStartTheIntentsTheirCodeBuilds() {
        startApp().use { controller ->
            val activity = controller.get()
            val settings = activity.openSettings()

            activity.clickView(settings.requireViewById(R.id.contact_button))
            activity.dialog<ContactDialog>()
            activity.tapDialogButton(R.id.email_button)
            // nextStartedActivity takes the recorded intent off the shadow's queue, so each later
            // call sees only intents started after it.
            val mail = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto:", mail.dataString)
            // The mail intent carries its address, and its subject is the app's name.
            assertArrayEquals(arrayOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
            assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
            // The contact dialog closes once the mail app is started.
            assertTrue(activity.dialogs().isEmpty())

            activity.clickView(settings.requireViewById(R.id.rate_button))
            activity.dialog<RateDialog>()
            activity.tapDialogButton(R.id.yes_button)
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The rate intent opens the store listing for this package.
            assertEquals("market://details?id=${activity.packageName}", store.dataString)
            assertTrue(activity.dialogs().isEmpty())

            // The privacy policy opens its page directly, with no dialog in between.
            activity.clickView(settings.requireViewById(R.id.privacy_policy_button))
            val policy = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, policy.action)
            assertEquals("https://privacy-policy.example/home", policy.dataString)
        }
    }

    @Test
    fun withNoAppToAnswerContactShowsItsSnackBarAndRateFallsBackToTheWebListing() {
        startApp().use { controller ->
            val activity = controller.get()
            val settings = activity.openSettings()
            // Only a browser is installed: no mail app, no store app.
            shadowOf(activity.application).checkActivities(true)
            // Only the web listing resolves, through the browser registered below, so the store
            // intent has no handler.
            val webListing = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
            val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
            shadowOf(activity.packageManager).addResolveInfoForIntent(webListing, browser)

            activity.clickView(settings.requireViewById(R.id.contact_button))
            activity.tapDialogButton(R.id.email_button)
            // No mail app resolves the intent, so nothing is started and the snack bar reports it
            // instead.
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(activity.getString(R.string.no_email_client_installed), activity.snackBarText())
            assertTrue(activity.dialogs().isEmpty())

            activity.clickView(settings.requireViewById(R.id.rate_button))
            activity.tapDialogButton(R.id.yes_button)
            // The store intent cannot resolve, so the rate button starts the web listing, which
            // the browser answers.
            assertEquals(webListing.dataString, shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    @Test
    fun mainMenuHelpLoadsItsPageAndOkCloses() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.clickActionBarItem(R.id.help_menu_item)

            val tabs = activity.dialog<HelpDialog>().requireView().requireViewById<TabLayout>(R.id.view_tab_layout)
            // On the main menu the help has just one tab.
            assertEquals(listOf("Main Menu"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals("file:///android_asset/help/main_menu.html", activity.helpPage())

            // OK dismisses the dialog and leaves no other dialog open.
            activity.tapDialogButton(R.id.ok_button)
            assertTrue(activity.dialogs().isEmpty())
        }
    }

    @Test
    fun x01HelpOpensAtTheScreensTabLoadsEachTabsPageAndTheGameScreensPage() {
        startApp().use { controller ->
            val activity = controller.get()
            // Opens the options screen of the first game in the menu.
            activity.clickView(activity.requireViewById<RecyclerView>(R.id.menu_item_recycler).holderAt(0).itemView.requireViewById(R.id.game_button))
            // The options screen's "Game" tab is shown: its help opens at the same tab.
            activity.currentFragment().requireView().requireViewById<TabLayout>(R.id.options_tab_layout).getTabAt(1)!!.select()
            activity.clickActionBarItem(R.id.help_menu_item)
            // The help opens at the tab matching the options screen's selected tab.
            assertEquals("file:///android_asset/help/01_options.html", activity.helpPage())
            activity.dialog<HelpDialog>().requireView().requireViewById<TabLayout>(R.id.view_tab_layout).getTabAt(2)!!.select()
            // Selecting another help tab loads that tab's page in the same WebView.
            assertEquals("file:///android_asset/help/players_options.html", activity.helpPage())
            activity.tapDialogButton(R.id.ok_button)

            activity.clickActionBarItem(R.id.home_menu_item)
            // Starts a game for player 7 from the main menu, at the game's index in the menu.
            activity.startGameFromMainMenu(0, "7")
            assertTrue(activity.currentFragment() is GameFragment)
            waitUntil("the interstitial's loading dialog closes") { activity.dialogs().isEmpty() }
            activity.clickActionBarItem(R.id.help_menu_item)
            // Help on the game screen shows the game's own page, not its options page.
            assertEquals("file:///android_asset/help/01_game.html", activity.helpPage())
        }
    }

    @Test
    fun everyHelpPageTheCodeNamesIsShippedInTheAssets() {
        // Reads every HelpFactory field of type HelpSetup; isAccessible is set so private fields
        // can be read, and get(null) reads them as static fields.
        val screens = HelpFactory.javaClass.declaredFields.filter { it.type == HelpSetup::class.java }
            .map { it.isAccessible = true; it.get(null) as HelpSetup }
        // Each game type adds its game help and its options help.
        val games = GameType.allTypes().flatMap { listOf(HelpFactory.game(it), HelpFactory.gameOptions(it)) }
        // toSet drops pages named more than once, leaving the forty distinct pages counted next.
        val pages = (screens + games).flatMap { it.pages }.toSet()
        assertEquals(40, pages.size)

        val assets = RuntimeEnvironment.getApplication().assets
        for (page in pages) {
            // open throws when the file is missing, so any page absent from the assets fails the
            // test.
            val html = assets.open("help/$page").bufferedReader().use { it.readText() }
            // The page name is the failure message, and the file must hold a title and a
            // paragraph.
            assertTrue(page, html.contains("<title>") && html.contains("<p>"))
        }
    }
}
