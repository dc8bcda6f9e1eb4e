/*
 * Shows snackbars in the main activity's coordinator layout, styled with cached colours, and
 * reports each dismissal's event code through a LiveData. setUp must run before display, because
 * display reads the layout and colours it caches. Observers read getSnackBarCallback and can reset
 * it to -1 between snackbars.
 */
package com.ralsara.double_top_darts_score_board.managers.uiManagers

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.models.snackbar.AppSnackBarData
import com.ralsara.double_top_darts_score_board.types.SnackBarAction

object SnackBarManager {
    /**
     * Holds the last dismissal event code; it has no value until a snackbar is dismissed or a
     * reset happens.
     */
    private val snackBarCallback by lazy { MutableLiveData<Int>() }
    /**
     * Stays 0 until setUp reads the colour resources.
     */
    private var white: Int = 0
    private var lightBlue: Int = 0
    private lateinit var snackBarLayout: CoordinatorLayout

    fun setUp(activity: MainActivity) {
        white = ContextCompat.getColor(activity, R.color.white)
        lightBlue = ContextCompat.getColor(activity, R.color.light_blue)
        // Throws if the activity's layout has no view with this id.
        snackBarLayout = activity.findViewById(R.id.snack_bar_layout)!!
    }

    fun getSnackBarCallback(): LiveData<Int> { return snackBarCallback }

    /**
     * -1 matches none of the Snackbar dismissal event codes, which start at 0, so a reset is never
     * mistaken for a dismissal.
     */
    fun resetSnackBarCallBack() { snackBarCallback.value = -1 }

    fun display(
        message: String,
        action: SnackBarAction = SnackBarAction.DISMISS,
        duration: Int = Snackbar.LENGTH_LONG,
    ) {
        // A message that is empty or only whitespace returns at once: nothing is shown and the
        // callback value stays unchanged.
        with ( AppSnackBarData(message, action, duration) ) {
            if ( this.message.isBlank() ) {
                return
            }

            val snackbar = Snackbar.make(snackBarLayout, this.message, this.duration)

            val snackbarLayout = snackbar.view

            val layoutParams = snackbarLayout.layoutParams

            // Stretches the snackbar to the full width of its parent when layout params are
            // present.
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(lightBlue))

            snackbar.setActionTextColor(white)

            // The !! throws if the snackbar view lacks this text view.
            snackbarLayout.findViewById<TextView>(
                com.ralsara.double_top_darts_score_board.R.id.snackbar_text
            )!!.let { messageView ->
                messageView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                messageView.setTextColor(white)
            }


            when (this.action) {
                // After an action's listener runs, Snackbar dismisses itself with
                // DISMISS_EVENT_ACTION. Tapping Undo therefore also reports that event, even
                // though its listener is empty.
                SnackBarAction.DISMISS -> snackbar.setAction(R.string.dismiss) { snackbar.dismiss() }
                SnackBarAction.UNDO -> snackbar.setAction(R.string.undo) {}
            }

            snackbar.addCallback(
                object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)

                        // LiveData.setValue must run on the main thread; Snackbar delivers this
                        // callback there.
                        snackBarCallback.value = event
                    }

                    override fun onShown(transientBottomBar: Snackbar?) {
                        super.onShown(transientBottomBar)
                    }
                }
            )

            // Each call builds a new Snackbar. Showing one while another is visible dismisses the
            // old one with DISMISS_EVENT_CONSECUTIVE, which also reaches the callback.
            snackbar.show()
        }
    }
}
