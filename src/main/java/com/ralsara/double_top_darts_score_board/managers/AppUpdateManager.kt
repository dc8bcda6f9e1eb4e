/*
 * Runs one-off upgrade bookkeeping kept in shared preferences. doWork first writes a first-install
 * value if none is stored, then decides whether to show the upgrade notice, so the notice check
 * always reads a stored value. When the notice branch is taken, it stamps the update time and sets
 * the displayed flag before the dialog opens, so later runs skip the branch while that flag stays
 * true.
 */
package com.ralsara.double_top_darts_score_board.managers

import android.graphics.drawable.Drawable
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime

object AppUpdateManager {
    private fun setUpFirstInstallVersion() {
        val defaultValue = -1
        val install_version_18_key =
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.FIRST_INSTALL_VERSION_KEY",
                defaultValue,
            )

        // A stored -1 is treated the same as a missing key, so in both cases the value becomes 32.
        if (install_version_18_key == defaultValue) {
            SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.FIRST_INSTALL_VERSION_KEY", 32)
        }
    }

    private fun showUpgradeFromPreVersion18Message(icon: Drawable) {
        val installVersionDefaultValue = -1
        val previousInstallVersion =
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.FIRST_INSTALL_VERSION_KEY",
                installVersionDefaultValue,
            )
        // Because setUpFirstInstallVersion has already run, a key that was missing or -1 now reads
        // 32, which fails the < 18 test; only a value below 18 stored earlier can reach this
        // branch.
        val message =
            if (
                previousInstallVersion < 18 &&
                !SharedPreferencesManager.getValue(
                        "com.ralsara.doubleTopDartsScoreBoard.prefs.DISPLAYED_VERSION_18_PLUS_WARNING_KEY",
                        false,
                    )
            ) {
                SharedPreferencesManager.setValue(
                    "com.ralsara.doubleTopDartsScoreBoard.prefs.FIRST_POST_VERSION_17_UPDATE_TIME_KEY",
                    getFormattedCurrentDateTime(),
                )
                SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.DISPLAYED_VERSION_18_PLUS_WARNING_KEY", true)
                DoubleTopApplication.instance.getString(R.string.pre_version_18_upgrade_message)
            } else {
                ""
            }

        // The else branch gives an empty message, and this early return is how "no notice" is
        // expressed.
        if (message.isEmpty()) {
            return
        }
        val messageHeading = DoubleTopApplication.instance.getString(R.string.update_message_heading)
        MessageDialog.show(messageHeading, icon, message)
    }

    /**
     * Order matters: the install value must be written before the notice check reads it.
     */
    fun doWork(icon: Drawable) {
        setUpFirstInstallVersion()
        showUpgradeFromPreVersion18Message(icon)
    }
}
