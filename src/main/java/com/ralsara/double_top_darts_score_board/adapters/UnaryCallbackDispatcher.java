/*
 * Adapts one Function1 type to ten different one-argument handlers. Each instance stores a target
 * object and an integer picked at construction. invoke() casts both the target and the incoming
 * argument to the types the selected handler expects, calls that static handler with the target
 * first, and returns its result. Targets range from adapters and view holders to view models, a
 * fragment, a stats model and an animation state. Arguments include a UUID, Booleans, Longs, a
 * PlayerType, an Integer and Compose DrawScopes.
 */
package com.ralsara.double_top_darts_score_board.adapters;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.ralsara.double_top_darts_score_board.composableViews.JDCRoutinesPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.ProgressAnimationComposableView;
import com.ralsara.double_top_darts_score_board.fragments.contests.LeagueOptionsFragment;
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats;
import com.ralsara.double_top_darts_score_board.types.PlayerType;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamOptionsViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.contests.TournamentViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayersDroidsViewModel;
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

// Forwards a one-argument callback to the handler selected by caseId, bound to boundTarget.
public final class UnaryCallbackDispatcher implements Function1 {
    public final int caseId;

    /**
     * Passed as the first argument to the selected handler; its runtime type must match the cast
     * in the case that caseId selects.
     */
    public final Object boundTarget;

    public UnaryCallbackDispatcher(Object obj, int id) {
        caseId=id;
        boundTarget=obj;
    }

    @Override public final Object invoke(Object object) {
        // Nothing checks types at construction, so a mismatched target or argument only surfaces
        // as a ClassCastException when invoke runs. For example, caseId 3 needs a
        // LeagueOptionsFragment target and a Long argument. A null argument passes any of these
        // casts and reaches the handler as null.
        switch(caseId) {
            case 0: {
                return GameOptionsAdapter.onItemChangedFlagSet((GameOptionsAdapter) boundTarget, (UUID)object);
            }
            case 1:
                return OptionSelectorAdapter.ViewHolder.onSelectionChanged((OptionSelectorAdapter.ViewHolder) boundTarget,(Boolean)object);
            case 2:
                return ResetPlayerStatsAdapter.ViewHolder.onSelectionChanged((ResetPlayerStatsAdapter.ViewHolder) boundTarget, (Boolean)object);
            case 3:
                return LeagueOptionsFragment.onContestIdChanged((LeagueOptionsFragment) boundTarget, (Long)object);
            case 4:
                return TeamOptionsViewModel.onSwapPlayersMatchChanged((TeamOptionsViewModel) boundTarget, (Long)object);
            case 5:
                return TournamentViewModel.handleContestUpdateId((TournamentViewModel) boundTarget,(Long)object);
            case 6:
                return ManagePlayersDroidsViewModel.onCurrentPlayerTypeChanged((ManagePlayersDroidsViewModel) boundTarget, (PlayerType) object);
            case 7:
                return RivalViewModel.onOrdinalChanged((RivalViewModel) boundTarget,(Integer)object);
            case 8:
                // Cases 8 and the default are drawing callbacks: the stored target supplies the
                // data to draw and each call receives the current DrawScope.
                return JDCRoutinesPlayerStatsComposableView.setHeightOnCanvas((JDCRoutinesPlayerStats) boundTarget, (DrawScope)object);
            // Every id other than 0 to 8, negatives included, draws the progress arc, so the
            // target must then be an InfiniteTransition.TransitionAnimationState.
            default:
                return ProgressAnimationComposableView.drawProgressArc((InfiniteTransition.TransitionAnimationState) boundTarget,(DrawScope)object);
        }
    }
}
