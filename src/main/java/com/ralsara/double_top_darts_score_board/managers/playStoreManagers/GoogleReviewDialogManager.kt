/*
 * Asks Google Play for in-app review info and, once that request succeeds, launches the review
 * flow over the given activity. Call setUp to start this; startReviewFlow is reached only from its
 * success branch, after reviewInfo has been set.
 */
package com.ralsara.double_top_darts_score_board.managers.playStoreManagers

import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralsara.double_top_darts_score_board.activities.MainActivity

object GoogleReviewDialogManager {
    private var reviewManager: ReviewManager? = null
    /**
     * Assigned only when the request succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reviewInfo: ReviewInfo

    fun setUp(activity: MainActivity) {
        val manager = ReviewManagerFactory.create( activity.applicationContext )
        reviewManager = manager

        with ( manager.requestReviewFlow() ) {
            // On a failed request, no review flow starts and nothing is logged.
            addOnCompleteListener { task ->
                if ( task.isSuccessful ) {
                    reviewInfo = task.result as ReviewInfo
                    startReviewFlow(activity)
                }
            }
        }
    }

    private fun startReviewFlow(activity: MainActivity) {
        reviewManager?.let { manager ->
            with (
                manager.launchReviewFlow(activity, reviewInfo)
            ) {
                // Logs on completion whether or not the task succeeded.
                addOnCompleteListener {
                    Log.d("InAppReview", "Rating complete")
                }
            }
        }
    }
}
