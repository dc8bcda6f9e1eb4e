/*
 * A game screen's view model exposes its fixed match settings and rivals alongside LiveData for
 * the rival at the oche, that rival's index and name, rival info, score panels and whether the
 * session has started, plus saveMatch to persist the match.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import androidx.lifecycle.LiveData
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModel

interface IGameViewModel {
    val rivals: List<IRival>
    val rivalInfo: LiveData<String>
    val rivalAtTheOcheIndex: LiveData<Int>
    val scorePanelViewModels: LiveData<List<ScorePanelViewModel>>
    val contestType: ContestType
    val gameType: GameType
    val match: IMatch
    val rivalAtTheOcheName: LiveData<String>
    val sessionStarted: LiveData<Boolean>

    fun saveMatch()
}
