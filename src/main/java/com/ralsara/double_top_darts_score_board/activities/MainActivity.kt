/*
 * Hosts the app's navigation fragment, sets up shared dialogs and managers, and shows or removes
 * an adaptive banner advert in response to advert state. onCreate sets up the shared objects,
 * resolves the NavController and then subscribes to two LiveData sources. Each emission goes
 * through a companion helper to initialiseBannerAdverts, which adds an AdView above the navigation
 * host or removes it. The adView field is shared with the lifecycle overrides, which pause, resume
 * or destroy it only while it exists. Update availability is checked from onCreateView and stored
 * in shared preferences.
 */
package com.ralsara.double_top_darts_score_board.activities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.AdvertValues
import com.ralsara.double_top_darts_score_board.databinding.ActivityMainBinding
import com.ralsara.double_top_darts_score_board.dialogs.DroidAtTheOcheDialog
import com.ralsara.double_top_darts_score_board.dialogs.InterstitialDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.managers.AppUpdateManager
import com.ralsara.double_top_darts_score_board.managers.advertManagers.BannerAdvertManager
import com.ralsara.double_top_darts_score_board.managers.advertManagers.DisableAdvertsBillingManager
import com.ralsara.double_top_darts_score_board.managers.advertManagers.InterstitialAdvertManager
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.playStoreManagers.GoogleReviewDialogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize

class MainActivity : AppCompatActivity(R.layout.activity_main) {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    /**
     * Null whenever no banner is shown; each method that touches the advert checks for this first.
     */
    private var adView: AdView? = null
    /**
     * Assigned in onCreate; the load and unload methods dereference it with !!, so they must not
     * run before then.
     */
    private var viewContainer: ConstraintLayout? = null

    //region

    private fun setScreenSize() {
        // The indicator's text must exactly match a ScreenSizeType constant name, or valueOf
        // throws IllegalArgumentException. The view is available because the layout passed to the
        // constructor is set during super.onCreate.
        val index = findViewById<TextView>(R.id.screen_size_indicator_text_view)!!.text.toString()
        ScreenSize.set(ScreenSizeType.valueOf(index))
    }

    private fun setUpAppWideObjects() {
        SnackBarManager.setUp(this)
        InterstitialDialog.setUp(supportFragmentManager)
        MessageDialog.setUp(supportFragmentManager)
        DroidAtTheOcheDialog.setUp(supportFragmentManager)

        // The drawable cast throws if the resource cannot be loaded, which stops setup before the
        // review manager and screen size are set.
        AppUpdateManager.also {
            val drawable = AppCompatResources.getDrawable(this, R.drawable.update) as Drawable
            it.doWork(drawable)
        }

        GoogleReviewDialogManager.setUp(this)

        setScreenSize()
    }

    private fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val task = appUpdateManager.appUpdateInfo
        // Only the success path is handled, so a failed task leaves the stored version untouched.
        val callback: (AppUpdateInfo) -> Unit = ::handleUpdateInfo
        task.addOnSuccessListener { callback.invoke(it) }
    }

    private fun handleUpdateInfo(result: AppUpdateInfo) = checkForUpdateInfo(result)

    private fun observeData() {
        DisableAdvertsBillingManager.getInstance(this).let { manager ->
            manager.purchaseAcknowledged.observe(this) {
                // Each purchase-state emission reapplies both interstitial and banner state; a
                // null value would throw at the !!.
                applyAdvertState(this, it!!)
            }
        }

        BannerAdvertManager.bannerAdvertsAreDisabled.let { mutableLiveData ->
            mutableLiveData.observe(this) {
                // This observer and the purchase observer can both reach initialiseBannerAdverts,
                // so the later emission decides whether a banner is shown.
                applyBannerAdvertState(this, it!!)
            }
        }
    }

    private fun initialiseInterstitialAdverts(advertsAreDisabled: Boolean) = InterstitialAdvertManager.init(this, advertsAreDisabled)

    private fun initialiseBannerAdverts(advertsAreDisabled: Boolean) {
        when (advertsAreDisabled) {
            true -> unloadBannerAdvert()
            false -> loadBannerAdvert()
        }
    }

    //endregion

    //region Advert Methods
    private fun getAdSize(): AdSize {

        // Determine the screen width to use for the ad width.
        val displayMetrics = resources.displayMetrics
        // Below API 30, the display width is used. From API 30 on, the current window's bounds are
        // used, which can be narrower in multi-window mode.
        val adWidthPixels = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> displayMetrics.widthPixels
            else -> windowManager.currentWindowMetrics.bounds.width()
        }

        // Converts pixels to dp for the adaptive size, for example 1080 px at density 2.625 gives
        // 411 dp after truncation.
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBannerAdvert() {
        adView = AdView(this).also {
            it.adUnitId = AdvertValues.BANNER_ADVERT_UNIT_ID
            it.adSize = getAdSize()
            it.id = View.generateViewId()
        }

        // Index 0 makes the advert the container's first child.
        viewContainer!!.addView(adView, 0)

        // Cloning the live constraints keeps the existing ones. The changes pin the advert to the
        // container top and push the navigation host's top down to the advert's bottom.
        val constraintSet = ConstraintSet()
        val layout = findViewById<ConstraintLayout>(R.id.activity_container)
        constraintSet.apply {
            clone(layout)
            adView?.let {
                connect(it.id, ConstraintSet.TOP, R.id.activity_container, ConstraintSet.TOP)
                connect(R.id.nav_host_fragment_container, ConstraintSet.TOP, it.id, ConstraintSet.BOTTOM)
            }

            applyTo(layout)
        }

        // The advert is handed to the manager only after it is attached and constrained.
        adView?.let {
            BannerAdvertManager.init(this@MainActivity, it)
        }
    }

    private fun unloadBannerAdvert() {
        // Does nothing when no banner exists, so repeated "disabled" emissions are harmless.
        adView ?: return
        // The advert is paused and destroyed before removal, then nulled so the lifecycle
        // overrides skip it.
        adView!!.pause()
        adView!!.destroy()
        viewContainer!!.removeView(adView)
        adView = null

        val layout = findViewById<ConstraintLayout>(R.id.activity_container)
        ConstraintSet().apply {
            clone(layout)
            // Re-anchors the navigation host to the container top so it fills the space the banner
            // left.
            connect(R.id.nav_host_fragment_container, ConstraintSet.TOP, R.id.activity_container, ConstraintSet.TOP)
            applyTo(layout)
        }
    }

    //endregion

    //region Overrides

    override fun onPause() {
        // The advert is paused before the superclass call, mirroring onResume, which resumes it
        // after.
        adView?.let {
            adView!!.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        adView?.let {
            adView!!.resume()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up behaviour when the navigation graph has nowhere to go up
        // to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        adView?.let {
            adView!!.destroy()
        }

        super.onDestroy()
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The container is captured before observers are registered, since an immediate LiveData
        // value can trigger a banner load.
        viewContainer = findViewById(R.id.activity_container)

        setUpAppWideObjects()

        // The cast throws if the container fragment is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

        // Registered last so the shared objects and container exist when the first values arrive.
        observeData()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Starts an asynchronous update check each time this hook is called, and the result is
        // handled later by handleUpdateInfo.
        checkForUpdate()

        return super.onCreateView(name, context, attrs)
    }

    //region Companion/Static

    companion object {
        // Stores the newest available version code when an update is available
        private fun checkForUpdateInfo(info: AppUpdateInfo) {
            // Nothing is recorded unless an update is available and an immediate update is
            // allowed.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Defaults to 0 when no version has been stored yet.
                val currentValue = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.LATEST_VERSION_KEY", 0)
                val newValue = info.availableVersionCode()
                // The stored value only ever rises, for example stored 12 and available 15 stores
                // 15, while available 10 leaves 12.
                if (newValue > currentValue) {
                    SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.LATEST_VERSION_KEY", newValue)
                }
            }
        }

        /**
         * Purchase state governs both advert kinds, whereas applyBannerAdvertState affects only
         * the banner.
         */
        private fun applyAdvertState(mainActivity: MainActivity, advertsAreDisabled: Boolean) {
            //initialise interstitial adverts
            mainActivity.initialiseInterstitialAdverts(advertsAreDisabled)

            //initialise banner adverts
            mainActivity.initialiseBannerAdverts(advertsAreDisabled)
        }

        private fun applyBannerAdvertState(mainActivity: MainActivity, advertsAreDisabled: Boolean) =
            mainActivity.initialiseBannerAdverts(advertsAreDisabled)
    }

    //endregion
}
