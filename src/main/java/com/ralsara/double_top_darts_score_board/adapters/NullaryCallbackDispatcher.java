/*
 * Supplies objects on demand for many unrelated classes through a single Function0 type. Each
 * instance holds an integer chosen when it is built, and every invoke() calls the one static
 * factory or getter that integer selects, returning its result unchanged. The selected methods
 * belong to adapters, dialogs, fragments, a snackbar manager and several view models. Instances
 * share no state beyond their own integer. Because invoke() returns Object, callers receive the
 * value untyped and cast it themselves.
 */
package com.ralsara.double_top_darts_score_board.adapters;

import com.ralsara.double_top_darts_score_board.dialogs.DroidAtTheOcheDialog;
import com.ralsara.double_top_darts_score_board.dialogs.InterstitialDialog;
import com.ralsara.double_top_darts_score_board.fragments.gameOptions.GameOptionsContainerFragment;
import com.ralsara.double_top_darts_score_board.fragments.gameOptions.GameOptionsFragment;
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager;
import com.ralsara.double_top_darts_score_board.viewModels.contests.BaseContestViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.game.BaseGameViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.game.ScoreInputPanelViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerViewModel;

import kotlin.jvm.functions.Function0;

// Forwards a no-argument factory callback to the handler selected by caseId.
public final class NullaryCallbackDispatcher implements Function0 {
    /**
     * Selects the factory for this instance; since the field is final, one instance always draws
     * its values from the same method.
     */
    public final int caseId;

    public NullaryCallbackDispatcher(int id) {
        caseId=id;
    }

    /**
     * Each call runs the selected method again and nothing is cached here, so whether a caller
     * gets a fresh object or a shared one depends entirely on that method.
     */
    @Override public final Object invoke() {
        // Ids 0 to 28 each map to exactly one method. Moving a method to another case changes what
        // every instance built with that id returns.
        switch(caseId) {
            case 0:
                return GameOptionsAdapter.createItemChangedFlag();
            case 1:
                return DroidAtTheOcheDialog.createBedsHitScoreLiveData();
            case 2:
                return InterstitialDialog.createDialogClosedFlag();
            case 3:
                return GameOptionsContainerFragment.getPlayerTypeToSelect2();
            case 4:
                return GameOptionsContainerFragment.getClearSelectedPlayers2();
            case 5:
                return GameOptionsContainerFragment.getRandomiseSelectedPlayers2();
            case 6:
                return GameOptionsContainerFragment.getResetGameOptions2();
            case 7:
                return GameOptionsFragment.createSelectedTargetsChangedFlag();
            case 8:
                return GameOptionsFragment.createItemTouchHelper();
            case 9:
                return SnackBarManager.createCallbackLiveData();
            case 10:
                return BaseContestViewModel.getNewContestLiveData();
            case 11:
                return BaseContestViewModel.getUpdateContestLiveData();
            case 12:
                return FixtureViewModel.createSwapPlayersMatchIdLiveData();
            case 13:
                return TournamentViewModel.createScrollToFixtureIndexLiveData();
            case 14:
                return TournamentViewModel.createResetMatchIdLiveData();
            case 15:
                return BaseGameViewModel.createScorePanelViewModels();
            case 16:
                return BaseGameViewModel.createScorePanelGameOverMessage();
            case 17:
                return BaseGameViewModel.createScorePanelInputType();
            case 18:
                return BaseGameViewModel.createScorePanelIsMatchInProgress();
            case 19:
                return BaseGameViewModel.createScorePanelInputItems();
            case 20:
                return ScoreInputPanelViewModel.createInputValueLiveData();
            case 21:
                return ManagePlayerViewModel.createX01StatsVisibility();
            case 22:
                return ManagePlayerViewModel.createX01Stats();
            case 23:
                return ManagePlayerViewModel.createBobs27StatsVisibility();
            case 24:
                return ManagePlayerViewModel.createBobs27Stats();
            case 25:
                return ManagePlayerViewModel.createJdcRoutinesStatsVisibility();
            case 26:
                return ManagePlayerViewModel.createJdcRoutinesStats();
            case 27:
                return ManagePlayerViewModel.createRoundTheBoardStatsVisibility();
            case 28:
                return ManagePlayerViewModel.createRoundTheBoardStats();
            // Any id outside 0 to 28, including negative ones, lands here, so such an id returns
            // the outcome-stats value and never throws in this switch.
            default:
                return ManagePlayerViewModel.createOutcomeStats();
        }
    }
}
