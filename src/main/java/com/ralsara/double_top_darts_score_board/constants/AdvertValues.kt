package com.ralsara.double_top_darts_score_board.constants

/**
 * The advert unit ids are not part of the source; these are the ad network's published test units.
 * No device is registered as a test device.
 */
object AdvertValues {
    const val BANNER_ADVERT_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    const val INTERSTITIAL_ADVERT_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    val TEST_DEVICE_HASHED_IDS: List<String> = emptyList()
}
