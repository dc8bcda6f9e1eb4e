/*
 * Describes one saved contest for a list row, joining date and time into one string and turning
 * the contest type into localised text once, at construction.
 */
package com.ralsara.double_top_darts_score_board.viewModels.savedContests

import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType

class SavedContestsItemViewModel (val contestID: Long, val matchID: Long, val contestType: ContestType, val gameType: GameType, val gameName: String, val contestStatus: String, val matchDate: String, val matchTime: String, val rivalNames: String) {

    /**
     * Date and time are joined with a single space.
     */
    val matchDateTime: String = "$matchDate $matchTime"
    /**
     * The when has no else, so it must name every ContestType case; adding a type means adding a
     * branch here.
     */
    val contestTypeValue: MutableLiveData<String> = MutableLiveData(when(contestType){
        ContestType.UNDEFINED -> ""
        ContestType.SINGLE -> DoubleTopApplication.instance.getString(R.string.single_match)
        ContestType.LEAGUE -> DoubleTopApplication.instance.getString(R.string.league)
        ContestType.TEAM -> DoubleTopApplication.instance.getString(R.string.team)
        ContestType.TOURNAMENT -> DoubleTopApplication.instance.getString(R.string.tournament)
    })
}
