/*
 * Prepares one fixture row for data binding. At construction it turns the constructor arguments
 * into LiveData for names, scores, visibilities and score colour, based on the match status.
 * Changing the var properties later does not update that LiveData. Swapping players is not done
 * here: switchPlayers posts the match ID to a companion LiveData shared by all instances, and
 * observers act on it.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

class FixtureViewModel(
    var matchID: Long,
    var ordinal: Int,
    var matchStatus: MatchStatusType,
    var title: String,
    var name1: String,
    var name2: String,
    var rival1Score: Int,
    var rival2Score: Int,
    var rival1Team: Int = -1,
    var rival2Team: Int = -1,
    val disableSwipe: Boolean = false
) {
    companion object {
        /**
         * Created lazily on first access and shared by every instance. Setting value must happen
         * on the main thread.
         */
        val swapPlayersMatchID by lazy {
            MutableLiveData<Long>()
        }
    }

    /**
     * A team of -1 means no team number is shown; otherwise the number is appended in brackets, so
     * name "X" with team 3 shows "X (3)".
     */
    val player1Name = if (rival1Team == -1) MutableLiveData(name1) else MutableLiveData("$name1 ($rival1Team)")
    val player2Name = if (rival2Team == -1) MutableLiveData(name2) else MutableLiveData("$name2 ($rival2Team)")
    /**
     * Stays "-" unless the status is IN_PROGRESS, FINISHED_WON or FINISHED_DRAWN. READY and BYE
     * show the score view but keep the dash.
     */
    val player1Score = MutableLiveData("-")
    val player2Score = MutableLiveData("-")
    val titleVisibility = MutableLiveData(View.GONE)
    val playerNameVisibility = MutableLiveData(View.GONE)
    val switchPlayerButtonVisibility = MutableLiveData(View.GONE)
    /**
     * INVISIBLE keeps the score area's space in the layout, unlike the GONE defaults used for the
     * other views.
     */
    val scoreTextViewVisibility = MutableLiveData(View.INVISIBLE)
    /**
     * White is the default; only finished matches switch to yellow (won) or orange (drawn).
     */
    val scoreColour = MutableLiveData(DoubleTopApplication.instance.getColor(R.color.white))

    /**
     * This block must stay below the LiveData declarations. Kotlin runs initialisers in textual
     * order, so moving it higher would make setUpViewModel touch fields that are still null.
     */
    init {
        setUpViewModel()
    }

    private fun setUpViewModel() {
        // A status that no branch matches leaves every default: title, names and switch button
        // gone, score invisible and white.
        when (matchStatus) {
            MatchStatusType.UNPLAYABLE -> { titleVisibility.value = View.VISIBLE }
            MatchStatusType.TEAM_SET_UP -> {
                playerNameVisibility.value = View.VISIBLE
                switchPlayerButtonVisibility.value = View.VISIBLE
            }
            MatchStatusType.READY -> {
                playerNameVisibility.value = View.VISIBLE
                scoreTextViewVisibility.value = View.VISIBLE
            }
            MatchStatusType.IN_PROGRESS -> {
                player1Score.value = rival1Score.toString()
                player2Score.value = rival2Score.toString()
                playerNameVisibility.value = View.VISIBLE
                scoreTextViewVisibility.value = View.VISIBLE
            }
            MatchStatusType.BYE -> {
                playerNameVisibility.value = View.VISIBLE
                scoreTextViewVisibility.value = View.VISIBLE
            }
            MatchStatusType.FINISHED_WON -> {
                player1Score.value = rival1Score.toString()
                player2Score.value = rival2Score.toString()
                playerNameVisibility.value = View.VISIBLE
                scoreTextViewVisibility.value = View.VISIBLE
                scoreColour.value = DoubleTopApplication.instance.getColor(R.color.yellow)
            }
            MatchStatusType.FINISHED_DRAWN -> {
                player1Score.value = rival1Score.toString()
                player2Score.value = rival2Score.toString()
                playerNameVisibility.value = View.VISIBLE
                scoreTextViewVisibility.value = View.VISIBLE
                scoreColour.value = DoubleTopApplication.instance.getColor(R.color.orange)
            }
        }
    }

    /**
     * Setting the same ID twice still notifies observers, because LiveData dispatches every
     * setValue call.
     */
    fun switchPlayers() {
        swapPlayersMatchID.value = matchID
    }
}
