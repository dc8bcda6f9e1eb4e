/*
 * Shows or suppresses the banner advert, capping clicks with a count kept in shared preferences.
 * init stores the activity and AdView, then either loads an advert or hides the view, depending on
 * allowShowBanner. A click listener increments the stored count; once it reaches 5, removeBanner
 * saves a suspension time and publishes true on bannerAdvertsAreDisabled for observers. While the
 * count is at the cap, banners stay off until 24 hours after that saved time, when the count is
 * reset to 0.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.constants.AdvertValues
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.utilities.getTimeInMilliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The object keeps static references to the activity and its views until init is called again; the
 * annotation silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object BannerAdvertManager {
    private const val MAX_ADVERT_CLICK_COUNT = 5
    private lateinit var mainActivity: MainActivity
    private var container: ConstraintLayout? = null
    private lateinit var adView: AdView
    /**
     * Equals 86,400,000 ms, which is added to the saved suspension time to find when banners may
     * return.
     */
    private const val MILLI_SECONDS_PER_24_HOURS = 24 * 60 * 60 * 1000
    /**
     * Holds no value until removeBanner runs, and the shown code only ever sets it to true.
     */
    private val _bannerAdvertsAreDisabled: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val bannerAdvertsAreDisabled: LiveData<Boolean>
        get() = _bannerAdvertsAreDisabled

    /**
     * Returns true straight away below the cap; at or above it, banners are allowed only once the
     * 24-hour suspension has passed.
     */
    private fun allowShowBanner(): Boolean {
        val clickCountDefault = 0
        val clickCount =
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_ADVERT_CLICK_COUNT",
                clickCountDefault,
            )
        if (clickCount < MAX_ADVERT_CLICK_COUNT) {
            return true
        }

        // Defaulting to now means a missing suspension time gives now + 24 h, which keeps banners
        // off instead of re-enabling them.
        val advertSuspendedTimeDefault = getTimeInMilliseconds()
        val advertSuspendedTime =
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_3_CLICK_ADVERT_SUSPENDED_TIME",
                advertSuspendedTimeDefault,
            ) + MILLI_SECONDS_PER_24_HOURS

        // Example: suspended at time T, a check at T + 23 h returns false, while a check at T + 25
        // h resets the count to 0 and returns true, so the cap starts over.
        if (getTimeInMilliseconds() > advertSuspendedTime) {
            SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_ADVERT_CLICK_COUNT", clickCountDefault)
            return true
        }

        return false
    }

    private fun bannerAdvertListener(adView: AdView) {
        adView.adListener =
            object : AdListener() {
                override fun onAdLoaded() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdOpened() {
                }

                // The count is read and written back on every click, so it carries over between
                // sessions and keeps rising past the cap if more clicks arrive.
                override fun onAdClicked() {
                    val clickCount =
                        SharedPreferencesManager.getValue(
                            "com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_ADVERT_CLICK_COUNT",
                            0,
                        ) + 1

                    SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_ADVERT_CLICK_COUNT", clickCount)
                    if (clickCount >= MAX_ADVERT_CLICK_COUNT) {
                        removeBanner()
                    }
                }

                override fun onAdClosed() {
                }

                override fun onAdImpression() {
                }
            }
    }

    private fun hideBanner() {
        adView.visibility = View.GONE
    }

    /**
     * This does not change adView's visibility; observers of bannerAdvertsAreDisabled must react,
     * and the saved time starts the 24-hour window that allowShowBanner checks.
     */
    private fun removeBanner() {
        val advertsSuspendedTime = getTimeInMilliseconds()
        SharedPreferencesManager.setValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BANNER_3_CLICK_ADVERT_SUSPENDED_TIME",
            advertsSuspendedTime,
        )
        val bannerAdvertsAreDisabledLiveData = _bannerAdvertsAreDisabled
        bannerAdvertsAreDisabledLiveData.value = true
    }

    private fun showBannerAdvert() {
        // SDK initialisation runs on a background coroutine, and the ad request below is issued
        // without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(mainActivity) { }
        }

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        val requestConfigurationBuilder = RequestConfiguration.Builder()
        val testDeviceIds = AdvertValues.TEST_DEVICE_HASHED_IDS

        requestConfigurationBuilder.setTestDeviceIds(testDeviceIds)

        MobileAds.setRequestConfiguration(requestConfigurationBuilder.build())

        // Clicks are counted only for banners set up through this method, since the listener is
        // attached only here.
        bannerAdvertListener(adView)
    }

    /**
     * Must be called before anything reads mainActivity or adView, because both are lateinit and
     * are assigned only here.
     */
    fun init(
        activity: MainActivity,
        advertView: AdView,
    ) {
        this.mainActivity = activity
        container =
            activity.findViewById(R.id.activity_container)
        this.adView = advertView
        if (allowShowBanner()) {
            showBannerAdvert()
        } else {
            hideBanner()
        }
    }
}
