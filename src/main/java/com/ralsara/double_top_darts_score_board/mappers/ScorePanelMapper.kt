/*
 * Turns the live state of a darts match into rows for a score panel: a header row of localized
 * column titles, then one row per rival in the order the rivals list gives them. The public entry
 * point switches on the game type and passes the match and rivals, cast to that game's concrete
 * types, to one private mapper per game. Each mapper reads the rivals' observable values with
 * non-null assertions, so every value it reads must already be set or it throws. Titles, colours
 * and icons come from the application singleton's resources, so that instance must exist before
 * any mapping runs.
 */
package com.ralsara.double_top_darts_score_board.mappers

import androidx.compose.ui.graphics.Color
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballRival
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Rival
import com.ralsara.double_top_darts_score_board.models.cricket.CricketMatch
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRival
import com.ralsara.double_top_darts_score_board.models.fives.FivesRival
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaRival
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.killer.KillerMatch
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardMatch
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardRival
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsRival
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.CricketSegmentStatusType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.GotchaScoringStatusType
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType
import com.ralsara.double_top_darts_score_board.types.X01MatchType
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModel
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModelValueItem
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Callers must pass rivals, and for cricket, killer, round-the-board and X01 also a match, of the
 * concrete types that belong to gameType. The list casts are unchecked because of generic erasure,
 * so a wrong element type fails only when a mapper reads a rival. The match casts fail at once
 * with ClassCastException.
 */
fun mapMatchToScorePanelViewModels(
    gameType: GameType,
    match: IMatch,
    rivals: List<IRival>
): List<ScorePanelViewModel> {

    // This when is used as the return value and has no else branch, so it must cover every
    // GameType; adding a constant stops compilation until it gets a branch here.
    return when (gameType) {
        GameType.UNDEFINED -> {
            // UNDEFINED has no panel layout, so it throws a plain Exception instead of returning
            // an empty list.
            throw Exception("Undefined game type")
        }
        GameType.BASEBALL -> {
            mapBaseballMatchToScorePanelViewModels(rivals as List<BaseballRival>)
        }
        GameType.BOBS_27 -> {
            mapBobs27MatchToScorePanelViewModels(rivals as List<Bobs27Rival>)
        }
        GameType.CRICKET -> {
            mapCricketMatchToScorePanelViewModels(match as CricketMatch, rivals as List<CricketRival>)
        }
        GameType.FIVES -> {
            mapFivesMatchToScorePanelViewModels(rivals as List<FivesRival>)
        }
        GameType.GOTCHA -> {
            mapGotchaMatchToScorePanelViewModels(rivals as List<GotchaRival>)
        }
        GameType.HALVE_IT -> {
            mapHalveItMatchToScorePanelViewModels(rivals as List<HalveItRival>)
        }
        GameType.JDC_ROUTINES -> {
            mapJDCRoutinesMatchToScorePanelViewModels(rivals as List<JDCRoutinesRival>)
        }
        GameType.KILLER -> {
            mapKillerMatchToScorePanelViewModels(match as KillerMatch, rivals as List<KillerRival>)
        }
        GameType.KNOCK_OUT -> {
            mapKnockOutMatchToScorePanelViewModels(rivals as List<KnockOutRival>)
        }
        GameType.ROUND_THE_BOARD -> {
            mapRoundTheBoardToScorePanelViewModels(match as RoundTheBoardMatch, rivals as List<RoundTheBoardRival>)
        }
        GameType.WICKETS_AND_RUNS -> {
            mapWicketsAndRunsMatchToScorePanelViewModels(rivals as List<WicketsAndRunsRival>)
        }
        GameType.X01 -> {
            mapX01MatchToScorePanelViewModels(match as X01Match, rivals as List<X01Rival>)
        }
    }
}

///Baseball mapper
private fun mapBaseballMatchToScorePanelViewModels(rivals: List<BaseballRival>): List<ScorePanelViewModel> {

    // Row 0 is always the header, so the row for rivals[i] ends up at index i + 1.
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // The column titles here set the order of the cells in every rival row below: runs, target,
    // innings. This variable is later given a new list for each rival rather than having that list
    // changed, so the header row keeps its own titles.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.runs)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.target)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.innings))
    )

    // The header row has an empty player name and both flags false, so the panel can style it
    // apart from the rival rows.
    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    // A rival with no innings yet shows empty target and innings cells instead of failing on
    // last(), which would throw on an empty list.
    rivals.forEach { rival ->
        val target: String = if (rival.innings.value!!.isEmpty()) {
            ""
        } else {
            // The target is the segment of the rival's most recent inning, shown as text.
            rival.innings.value!!.last().segment.value!!.toString()
        }

        // This is the same emptiness check as for the target, so the target and innings cells are
        // always both filled or both empty.
        val inning: String = if (rival.innings.value!!.isNotEmpty()) {
            rival.innings.value!!.last().inning.value!!.toString()
        } else {
            ""
        }

        // Status colour is computed but not passed on to the view model
        val color: Color = if (rival.isEliminated.value!!) {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.red)
            )
        } else {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.white)
            )
        }

        // The cells follow the header order exactly: current score, target segment, inning number.
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(target),
            ScorePanelViewModelValueItem(inning),
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Bobs27 mapper
private fun mapBobs27MatchToScorePanelViewModels(rivals: List<Bobs27Rival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Bob's 27 shows two columns, score and the current target.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.target))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        val target = if (rival.rounds.value!!.isEmpty()) {
            ""
        } else {
            // The target text is the display form of the last round's target. With no rounds yet
            // the cell stays empty.
            rival.rounds.value!!.last().target.value!!.targetValueDisplay
        }

        // Status colour is computed but not passed on to the view model
        val color: Color = if (rival.isEliminated.value!!) {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.red)
            )
        } else {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.white)
            )
        }

        // Score first, then target, to match the two header titles.
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(target),
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Cricket mapper
private fun mapCricketMatchToScorePanelViewModels(
    match: CricketMatch,
    rivals: List<CricketRival>
): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // The cricket header starts with runs and then adds one column for each selected target,
    // labelled with its short bed title. With three selected targets the header has four cells.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.runs))
    )

    // The order of match.selectedTargets sets the target column order. Each rival's
    // cricketRivalTarget list must be in the same order and have the same length, or the cells
    // will not line up under their headers.
    match.selectedTargets.forEach { target ->
        valueItems.add(ScorePanelViewModelValueItem(target.shortBedTitle))
    }

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        valueItems = mutableListOf()

        valueItems.add(ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()))

        // Each target adds one cell holding its remaining count, so a rival's row has 1 + the
        // number of its targets cells.
        rival.cricketRivalTarget.value!!.forEach { target ->

            // The segment's colour tells its status apart
            val color = if (rival.cricketRivalTarget.value!!.size - 1 >= 0) {
                // The status picks the cell's colour: OPEN is white, LOCKED orange, OWNED yellow
                // and CLOSED red.
                when (target.status.value!!) {
                    CricketSegmentStatusType.OPEN -> Color(
                        DoubleTopApplication.getInstance().getColor(R.color.white)
                    )
                    CricketSegmentStatusType.LOCKED -> Color(
                        DoubleTopApplication.getInstance().getColor(R.color.orange)
                    )
                    CricketSegmentStatusType.OWNED -> Color(
                        DoubleTopApplication.getInstance().getColor(R.color.yellow)
                    )
                    CricketSegmentStatusType.CLOSED -> Color(
                        DoubleTopApplication.getInstance().getColor(R.color.red)
                    )
                }
            } else {
                Color(
                    DoubleTopApplication.getInstance().getColor(R.color.white)
                )
            }

            // Unlike the score cell, each target cell carries an explicit text colour.
            val valueItem = ScorePanelViewModelValueItem(
                text = target.wicketsRemaining.value!!.toString(),
                textColour = color
            )

            valueItems.add(valueItem)
        }

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Fives mapper
private fun mapFivesMatchToScorePanelViewModels(rivals: List<FivesRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Fives has a single score column, so each rival row holds one cell.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    // The row is only the rival's current score. No per-dart or round detail is shown.
    rivals.forEach { rival ->
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Gotcha mapper
private fun mapGotchaMatchToScorePanelViewModels(rivals: List<GotchaRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        // Status colour is computed but not passed on to the view model
        val color: Color = when (rival.scoringStatus.value!!) {
            GotchaScoringStatusType.NO_EFFECT -> Color(
                DoubleTopApplication.getInstance().getColor(R.color.white)
            )
            GotchaScoringStatusType.ZEROED -> Color(
                DoubleTopApplication.getInstance().getColor(R.color.red)
            )
            GotchaScoringStatusType.BUST -> Color(
                DoubleTopApplication.getInstance().getColor(R.color.orange)
            )
        }

        // Gotcha rows, like Fives rows, hold only the current score.
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Halve It mapper
private fun mapHalveItMatchToScorePanelViewModels(rivals: List<HalveItRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Halve It shows the score and the bed of the latest round.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.target))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        val target: String = if (rival.rounds.value!!.isEmpty()) {
            ""
        } else {
            rival.rounds.value!!.last().roundBed
        }

        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(target)
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///JDC Routines mapper
private fun mapJDCRoutinesMatchToScorePanelViewModels(rivals: List<JDCRoutinesRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // JDC Routines shows the score and the round number.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.round))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(rival.currentRound.value!!.toString())
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Killer mapper
private fun mapKillerMatchToScorePanelViewModels(
    match: KillerMatch,
    rivals: List<KillerRival>
): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Killer columns are lives, killer level and target, in that order.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.lives)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.killer)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.target))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        // A score of -1 means no target has been assigned yet
        val target: String = if (rival.currentScore.value!! == -1) {
            " "
        } else {
            rival.currentScore.value!!.toString()
        }

        // Lives and killer colours are computed but not passed on to the value items
        val livesColor: Color = if (rival.livesRemaining.value!! == 0) {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.red)
            )
        } else {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.white)
            )
        }

        // Yellow marks a rival whose killer level has reached the match's killer level.
        val killerColor: Color = if (rival.killerLevel.value!! == match.killerLevel) {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.yellow)
            )
        } else {
            Color(
                DoubleTopApplication.getInstance().getColor(R.color.white)
            )
        }

        // Only the target cell is given an explicit colour.
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(
                text = rival.livesRemaining.value!!.toString()
            ),
            ScorePanelViewModelValueItem(
                text = rival.killerLevel.value!!.toString()
            ),
            ScorePanelViewModelValueItem(
                text = target,
                textColour = Color(DoubleTopApplication.getInstance().getColor(R.color.white))
            )
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Knock Out mapper
private fun mapKnockOutMatchToScorePanelViewModels(rivals: List<KnockOutRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Knock Out shows score and remaining lives.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.score)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.lives))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(rival.livesRemaining.value!!.toString())
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Round the Board mapper
private fun mapRoundTheBoardToScorePanelViewModels(
    match: RoundTheBoardMatch,
    rivals: List<RoundTheBoardRival>
): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Round the Board columns are target, hit percentage, hits and darts thrown.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.target)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.hit_percentage)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.hits)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.darts))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        val hitPercentage: Float =
            if (rival.dartsThrown.value!! > 0 && rival.segmentsHit.value!! > 0) {
                100F * (rival.segmentsHit.value!!.toFloat() / rival.dartsThrown.value!!)
            } else {
                0F
            }

        // The match's bed type is turned into a BedType by its name, so match.bedType.toString()
        // must equal a BedType constant name or valueOf throws IllegalArgumentException. The
        // rival's current score is used as the board number of the target shown.
        val target: DartboardTarget =
            DartboardTarget(BedType.valueOf(match.bedType.toString()), rival.currentScore.value!!, 0)

        // Building the BigDecimal from the Float's decimal string and rounding half-even to two
        // places gives text like "35.00%" for 35.0. A percentage of 0 shows as "0.00%".
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(target.bedInitialAndValueDisplay),
            ScorePanelViewModelValueItem(
                "${
                    BigDecimal(hitPercentage.toString())
                        .setScale(2, RoundingMode.HALF_EVEN).toString()
                }%"
            ),
            ScorePanelViewModelValueItem(rival.segmentsHit.value!!.toString()),
            ScorePanelViewModelValueItem(rival.dartsThrown.value!!.toString())
        )

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///Wickets and Runs mapper
private fun mapWicketsAndRunsMatchToScorePanelViewModels(rivals: List<WicketsAndRunsRival>): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // Wickets and Runs shows runs, wickets remaining and innings, with an icon for each rival's
    // role.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.runs)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.wickets)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.innings))
    )

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        val imgId: Int = when (rival.rivalType.value!!) {
            WicketsAndRunsRivalType.BATTER_WICKETS -> R.drawable.cricket_bat_and_ball
            WicketsAndRunsRivalType.BATTER_RUNS -> R.drawable.cricket_bat
            WicketsAndRunsRivalType.BOWLER -> R.drawable.cricket_ball
            else -> R.drawable.transparent
        }

        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(rival.wicketsRemaining.value!!.toString()),
            ScorePanelViewModelValueItem(rival.innings.value!!.toString())
        )

        // Among these mappers, only this one passes playerIcon. The others leave it at the view
        // model's default.
        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                playerIcon = imgId,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    return scorePanelViewModels
}

///X01 mapper
private fun mapX01MatchToScorePanelViewModels(
    match: X01Match,
    rivals: List<X01Rival>
): List<ScorePanelViewModel> {
    val scorePanelViewModels: MutableList<ScorePanelViewModel> = ArrayList()

    // X01 always shows points and legs. A sets column is added only for FIRST_TO matches.
    var valueItems: MutableList<ScorePanelViewModelValueItem> = mutableListOf(
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.points)),
        ScorePanelViewModelValueItem(DoubleTopApplication.getInstance().getString(R.string.legs))
    )

    // For a FIRST_TO match the header becomes points, legs, sets. For any other match type it
    // stays at points, legs.
    if (match.matchType == X01MatchType.FIRST_TO) {
        valueItems.add(
            ScorePanelViewModelValueItem(
                DoubleTopApplication.getInstance().getString(R.string.sets)
            )
        )
    }

    scorePanelViewModels.add(
        ScorePanelViewModel(
            playerName = "",
            values = valueItems,
            isThrowingFirst = false,
            isAtTheOche = false
        )
    )

    rivals.forEach { rival ->
        valueItems = mutableListOf(
            ScorePanelViewModelValueItem(rival.currentScore.value!!.toString()),
            ScorePanelViewModelValueItem(rival.legs.value!!.toString())
        )

        // This check uses the same condition as the header, so every rival row has the same number
        // of cells as the header. It also means sets is read only when the sets column exists.
        if (match.matchType == X01MatchType.FIRST_TO) {
            valueItems.add(ScorePanelViewModelValueItem(rival.sets.value!!.toString()))
        }

        scorePanelViewModels.add(
            ScorePanelViewModel(
                playerName = rival.name,
                values = valueItems,
                isThrowingFirst = rival.isThrowingFirst.value!!,
                isAtTheOche = rival.isAtTheOche.value!!
            )
        )
    }

    // The list holds the header row followed by one row per rival, so for two rivals it has three
    // rows.
    return scorePanelViewModels
}
