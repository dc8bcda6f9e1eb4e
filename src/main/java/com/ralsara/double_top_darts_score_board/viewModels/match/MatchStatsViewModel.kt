/*
 * Builds a statistics table for a finished or running match and splits it into pages by columns.
 * The table has one MatchData row per statistic and one column per rival. During construction,
 * init picks a builder by gameType, casting match and keeping only the rivals of that game's type,
 * and stores the full table in matchData. Several game types get an empty table, and UNDEFINED
 * throws. A caller then calls initialisePages to set how many columns fit on a page, then
 * loadPageMatchData to publish the current slice to pageMatchData. incrementPageNumber moves
 * between pages.
 */
package com.ralsara.double_top_darts_score_board.viewModels.match

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballMatch
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballRival
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItMatch
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesMatch
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesUtility
import com.ralsara.double_top_darts_score_board.models.match.MatchData
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType

class MatchStatsViewModel(
        val gameType: GameType,
        private val match: IMatch,
        private val rivals: List<IRival>)
    :
        AndroidViewModel(DoubleTopApplication.getInstance()) {

    // PROPERTIES
    private var pageNumber: Int = 0
    /**
     * Zero-based index of the last page, set by initialisePages; until then it is 0, so only the
     * first page can be reached.
     */
    var maxPageNumber: Int = 0
    /**
     * Holds the full table for all rivals and is filled once, from init.
     */
    private val _matchData: MutableLiveData<List<MatchData>> by lazy { MutableLiveData() }
    /**
     * Holds only the current page's columns of each row, and stays unset until loadPageMatchData
     * runs.
     */
    private val _pageMatchData: MutableLiveData<List<MatchData>> by lazy { MutableLiveData() }
    val matchData: LiveData<List<MatchData>>
        get() = _matchData
    val pageMatchData: LiveData<List<MatchData>>
        get() = _pageMatchData
    private var itemsPerPage = 4

    // CONSTRUCTOR
    init {
        // Runs during construction, so the full table exists before any paging call, and a match
        // whose class does not fit gameType makes the constructor throw.
        loadMatchData()
    }

    // METHODS
    private fun loadMatchData() {
        // Each branch returns the rows for one game; the `as` cast fails on a mismatched match
        // class, while filterIsInstance quietly drops rivals of other classes.
        _matchData.value = when (gameType) {
            GameType.BOBS_27 -> ArrayList()
            GameType.CRICKET -> ArrayList()
            GameType.FIVES -> ArrayList()
            GameType.GOTCHA -> ArrayList()
            GameType.KILLER -> ArrayList()
            GameType.KNOCK_OUT -> ArrayList()
            GameType.ROUND_THE_BOARD -> ArrayList()
            GameType.WICKETS_AND_RUNS -> ArrayList()
            GameType.BASEBALL -> {
                this.retrieveBaseballMatchData(
                        match = match as BaseballMatch,
                        rivals = this.rivals.filterIsInstance<BaseballRival>())
            }
            GameType.HALVE_IT -> {
                this.retrieveHalveItMatchData(
                        match = match as HalveItMatch,
                        rivals = this.rivals.filterIsInstance<HalveItRival>())
            }
            GameType.JDC_ROUTINES -> {
                this.retrieveJDCRoutinesMatchInformation(
                        match = match as JDCRoutinesMatch,
                        rivals = this.rivals.filterIsInstance<JDCRoutinesRival>())
            }
            GameType.X01 -> this.retrieveX01MatchInformation(this.rivals.filterIsInstance<X01Rival>())
            GameType.UNDEFINED -> throw Exception("Game type is undefined")
        }
    }

    /**
     * Always returns nine rows: a header of names, then sets, legs, average and hit counts, each
     * with columns in the order of rivals; a null sets or legs value throws through `!!`.
     */
    private fun retrieveX01MatchInformation(rivals: List<X01Rival>): MutableList<MatchData> {
        val matchData = MatchData(
                rowTitle = "",
                columnData = rivals.map { rival -> rival.name })

        val sets = MatchData(
                rowTitle = "Sets",
                columnData = rivals.map { rival -> rival.sets.value!!.toString() })

        val legs = MatchData(
                rowTitle = "Legs",
                columnData = rivals.map { rival -> rival.legs.value!!.toString() })

        // An empty average string is shown as "-".
        val threeDartAverage = MatchData(
                rowTitle = "3 D.A.",
                columnData = rivals.map { rival -> rival.matchThreeDartAverage.ifEmpty { "-" } })

        val stat180 = MatchData(
                rowTitle = "180s",
                columnData = rivals.map { rival -> rival.statOneEightiesHit.toString() })

        val stat140 = MatchData(
                rowTitle = "140+",
                columnData = rivals.map { rival -> rival.statOneFortyPlusHit.toString() })

        val stat100 = MatchData(
                rowTitle = "100+",
                columnData = rivals.map { rival -> rival.statOneHundredPlusHit.toString() })

        val stat60 = MatchData(
                rowTitle = "60+",
                columnData = rivals.map { rival -> rival.statSixtyPlusHit.toString() })

        val statHighestCheckOut = MatchData(
                rowTitle = "H.C.O.",
                columnData = rivals.map { rival -> rival.statHighestCheckOut.toString() })

        return mutableListOf(
                matchData,
                sets,
                legs,
                threeDartAverage,
                stat180,
                stat140,
                stat100,
                stat60,
                statHighestCheckOut)
    }

    private fun retrieveBaseballMatchData(
            match: BaseballMatch,
            rivals: List<BaseballRival>)
            :
            MutableList<MatchData> {
        val matchData = mutableListOf<MatchData>()

        // Takes the rival with the most recorded innings and reads the number of its last inning,
        // so innings numbered 1 to 5 give five rows.
        val maxInnings = rivals
            .maxBy { rival -> rival.innings.value!!.size }
            .innings.value!!.last().inning.value!!.toInt()

        matchData.add(MatchData(
                rowTitle = "",
                columnData = rivals.map { rival -> rival.name }))

        // rival1 is the rival currently at the oche, and first() throws if no rival is.
        val rival1 = rivals.first { it.isAtTheOche.value!! }
        for (i in 0 until maxInnings) {
            val inningsData = mutableListOf<String>()

            for (rival2 in rivals) {
                // Finds the inning by its number (i + 1) rather than by position, so a rival who
                // has not reached it gets an empty cell.
                val innings = rival2.innings.value!!
                    .firstOrNull { it.inning.value!!.toInt() == i + 1 }

                inningsData.add(
                        if (innings == null) {
                            ""
                        } else {
                            // While play goes on, the latest inning stays blank for the thrower
                            // and every rival after them by ordinal; e.g. with ordinals 0, 1, 2,
                            // the thrower at 1 and maxInnings 4, inning 4 shows only for ordinal
                            // 0.
                            if (!match.hasFinished()) {
                                if (innings.inning.value!!.toInt() == maxInnings &&
                                        rival2.ordinal >= rival1.ordinal) {
                                    ""
                                } else {
                                    // Reads by index i rather than the entry found above, which
                                    // relies on the list position being the inning number minus
                                    // one.
                                    rival2.innings.value!![i].runs.value.toString()
                                }
                            } else {
                                rival2.innings.value!![i].runs.value.toString()
                            }
                        })
            }

            matchData.add(MatchData(
                    rowTitle = "Innings ${i + 1}",
                    columnData = inningsData))
        }

        // The last row holds each rival's current score.
        matchData.add(MatchData(
                rowTitle = "Score",
                columnData = rivals.map { rival -> rival.currentScore.value.toString() }))

        return matchData
    }

    private fun retrieveHalveItMatchData(
            match: HalveItMatch,
            rivals: List<HalveItRival>)
            :
            MutableList<MatchData> {
        val matchData = mutableListOf<MatchData>()

        // Sets the row count to the largest number of rounds any rival has recorded.
        val highestCompletedRounds = rivals
            .maxBy { rival -> rival.rounds.value!!.size }.rounds.value!!.size
        // The target of the last round in that same longest list is the round in progress.
        val maxRound = rivals.maxBy { rival ->
            rival.rounds.value!!.size
        }.rounds.value!!.last().target

        // The header row lists the rival names under the title "Target".
        matchData.add(MatchData(
                rowTitle = "Target",
                columnData = rivals.map { rival -> rival.name }))

        val rival1 = rivals.first { it.isAtTheOche.value!! }
        for (i in 0 until highestCompletedRounds) {
            val roundData = mutableListOf<String>()

            for (rival2 in rivals) {
                // Row i follows the match's chosen target order, and each rival's round is found
                // by matching its target.
                val targetNumber = match.selectedTargets[i]
                val round = rival2.rounds.value!!.firstOrNull { it.target == targetNumber }

                roundData.add(
                        if (round == null) {
                            ""
                        } else {
                            // A score is shown once the match is over, for any earlier target, or
                            // for rivals before the thrower by ordinal; the current target stays
                            // blank for the thrower and those after them, with targets compared by
                            // id.
                            if (match.hasFinished() ||
                                    targetNumber.id != maxRound.id ||
                                    rival2.ordinal < rival1.ordinal) {
                                round.score.value.toString()
                            } else {
                                ""
                            }
                        })
            }

            matchData.add(MatchData(
                    rowTitle = "${match.selectedTargets[i].selectedBedDisplayValue}",
                    columnData = roundData))
        }

        matchData.add(MatchData(
                rowTitle = "Score",
                columnData = rivals.map { rival -> rival.currentScore.value.toString() }))

        return matchData
    }

    private fun retrieveJDCRoutinesMatchInformation(
            match: JDCRoutinesMatch,
            rivals: List<JDCRoutinesRival>)
            :
            MutableList<MatchData> {
        val matchData = mutableListOf<MatchData>()

        matchData.add(MatchData(
                rowTitle = "",
                columnData = rivals.map { rival -> rival.name }))

        // Adds four rows per round: a title row with no columns, then three routine rows; so 2
        // rounds give 1 + 8 = 9 rows.
        for (round in 1..match.rounds) {
            matchData.add(MatchData(
                    rowTitle = "Round $round",
                    columnData = emptyList()))

            // The utility computes each cell from the rival's stats for this round and routine
            // number (1, 2 or 3).
            matchData.add(MatchData(
                    rowTitle = "Routine 1: Shanghai",
                    columnData = rivals.map { rival -> JDCRoutinesUtility.getShanghaiRoutineScore(round, 1, rival.stats).toString() }))

            matchData.add(MatchData(
                    rowTitle = "Routine 2: Doubles",
                    columnData = rivals.map { rival -> JDCRoutinesUtility.getDoublesRoutineScore(round, 2, rival.stats).toString() }))

            matchData.add(MatchData(
                    rowTitle = "Routine 3: Shanghai",
                    columnData = rivals.map { rival -> JDCRoutinesUtility.getShanghaiRoutineScore(round, 3, rival.stats).toString() }))
        }

        return matchData
    }

    /**
     * Moves by value pages and clamps the result to 0..maxPageNumber; a step of zero does nothing,
     * and the slice is rebuilt only when the new number needs no clamping.
     */
    fun incrementPageNumber(value: Int) {
        if (value != 0) {
            pageNumber += value

            when {
                pageNumber < 0 -> {
                    pageNumber = 0
                }
                pageNumber > maxPageNumber -> {
                    pageNumber = maxPageNumber
                }
                else -> {
                    loadPageMatchData()
                }
            }
        }
    }

    /**
     * Sets the columns per page and the last page index: 5 rivals at 2 per page give (5 - 1) / 2 =
     * 2, so pages 0..2 show 2, 2 and 1 columns; 4 or more per page for 4 rivals give 0. Neither
     * pageNumber nor pageMatchData changes here.
     */
    fun initialisePages(playersPerPage: Int) {
        itemsPerPage = playersPerPage
        maxPageNumber = when {
            playersPerPage >= rivals.size -> 0
            else -> (rivals.size - 1) / playersPerPage
        }
    }

    /**
     * Copies every row, keeping only this page's columns: with 4 per page on page 1, drop(4) then
     * take(4) keeps columns 4 to 7. Rows with no columns, like the round titles, stay empty.
     */
    fun loadPageMatchData() {
        val matchData = mutableListOf<MatchData>()

        matchData.addAll(this.matchData.value!!.map { data ->
            MatchData(
                    rowTitle = data.rowTitle,
                    columnData = data.columnData
                                               .drop(pageNumber * itemsPerPage)
                                               .take(itemsPerPage))
        })

        // Setting value directly means LiveData requires this call on the main thread.
        _pageMatchData.value = matchData
    }
}
