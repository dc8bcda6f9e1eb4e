/*
 * Holds at most one loaded interstitial advert and shows it after the user closes
 * InterstitialDialog. init stores the activity and registers an observer on the dialog's closed
 * flag; only on the first enabled call does it set the test device IDs, start the ads SDK and
 * request the first advert. startShowAdvertProcess opens the dialog, and when the dialog posts a
 * non-null value the observer clears it and calls showAdvert. After an advert is dismissed or
 * fails to show, it is dropped and the next one is loaded, so loading and showing alternate.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.constants.AdvertValues
import com.ralsara.double_top_darts_score_board.dialogs.InterstitialDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InterstitialAdvertManager {

    private const val TAG = "INTERSTITIAL_ADVERT"

    /**
     * Reset in init when a different activity arrives, so observe registers again with the new
     * activity as the lifecycle owner.
     */
    var interstitialDialogIsObserved = false
    var advertsAreDisabled = false

    private val isInitialiseCalled = AtomicBoolean(false)
    private lateinit var mainActivity: MainActivity

    private var advertIsLoading = false

    private var loadAdErrorCode: Int = -1

    private var loadedAdvert: InterstitialAd? = null

    fun init(activity: MainActivity, advertsAreDisabled: Boolean) {

        // Stored before the early return so that startShowAdvertProcess also skips the dialog when
        // adverts are disabled.
        this.advertsAreDisabled = advertsAreDisabled

        if (advertsAreDisabled) return

        if (this::mainActivity.isInitialized && mainActivity !== activity) interstitialDialogIsObserved = false

        mainActivity = activity

        observe()

        // mainActivity and the observer follow every enabled call, but the SDK setup and the
        // first load happen only once per process.
        if (isInitialiseCalled.getAndSet(true)) return

        val requestConfig = RequestConfiguration.Builder()
            .setTestDeviceIds(AdvertValues.TEST_DEVICE_HASHED_IDS)
            .build()

        MobileAds.setRequestConfiguration(requestConfig)

        // SDK start-up runs off the main thread; the load is posted back to the UI thread
        // afterwards.
        CoroutineScope(Dispatchers.IO).launch {

            // The initialisation status is not used
            MobileAds.initialize(mainActivity) { }

            mainActivity.runOnUiThread { loadAdvert() }

        }
    }

    fun startShowAdvertProcess() {

        if (advertsAreDisabled) return

        InterstitialDialog.show()

    }

    private fun observe() {

        if (interstitialDialogIsObserved) return

        interstitialDialogIsObserved = true

        // Once the dialog has been closed, reset the flag and show the advert
        InterstitialDialog.dialogClosedFlag.observe(mainActivity) { uuid ->
            if (uuid != null) {
                // Clearing the value first means a re-delivered value, such as LiveData gives a
                // newly registered observer, does not show a second advert.
                InterstitialDialog.dialogClosedFlag.value = null
                showAdvert()
            }
        }
    }

    private fun loadAdvert(){

        // These two guards allow only one request at a time and stop a new request while an advert
        // is still held.
        if (advertIsLoading) return

        if (loadedAdvert != null) return

        advertIsLoading = true

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            mainActivity,
            AdvertValues.INTERSTITIAL_ADVERT_UNIT_ID,
            adRequest,
            object: InterstitialAdLoadCallback(){
                override fun onAdLoaded(advert: InterstitialAd) {
                    loadedAdvert = advert
                    advertIsLoading = false
                }

                // Nothing retries here; the next showAdvert call with no advert starts a new load.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    loadAdErrorCode = adError.code
                    loadedAdvert = null
                    advertIsLoading = false
                }
            }
        )

    }

    fun showAdvert() {

        // With nothing loaded, this call shows nothing and only starts a load, so that showing is
        // skipped rather than delayed.
        if (loadedAdvert != null) {

            loadedAdvert?.setFullScreenContentCallback(object: FullScreenContentCallback(){
                override fun onAdShowedFullScreenContent() { }

                override fun onAdDismissedFullScreenContent() {
                    // The shown advert is dropped and a new one requested, so a later showAdvert
                    // has one ready if that load succeeds.
                    loadedAdvert = null
                    loadAdvert()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadedAdvert = null
                    loadAdvert()
                }
            })

            loadedAdvert?.show(mainActivity)
        }
        else loadAdvert()
    }
}
