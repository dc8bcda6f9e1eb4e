/*
 * Holds the chosen contest type as LiveData. It loads the type from shared preferences when the
 * view model is created, and writes each new choice back under the same key, so the observed value
 * and the stored preference stay in step.
 */
package com.ralsara.double_top_darts_score_board.viewModels.gameOptions

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType

class ContestOptionsViewModel : AndroidViewModel(DoubleTopApplication.instance) {

    private val _contestType: MutableLiveData<ContestType> = MutableLiveData(ContestType.UNDEFINED)
    val selectedContestType: LiveData<ContestType> get() = _contestType

    init {
        initialiseSelectedContest()
    }

    init {
        initialiseSelectedContest()
    }

    // region functions

    // region private functions

    private fun initialiseSelectedContest() {

        val selectedContest = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_CONTEST_KEY",
            Values.SELECTED_CONTEST
        )

        // valueOf needs the stored text to match an enum constant name exactly; any other text
        // throws IllegalArgumentException.
        _contestType.value = ContestType.valueOf(selectedContest)
    }

    // endregion


    // region public functions

    fun setContestType (contestType: ContestType) {

        _contestType.value = contestType

        // Stored as the enum name so that initialiseSelectedContest can turn it back into a
        // ContestType with valueOf.
        SharedPreferencesManager.setValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_CONTEST_KEY",
            contestType.toString()
        )
    }

    // endregion

    // endregion
}
