/*
 * Forwards one argument to one of ten static ManagePlayerFragment handlers, chosen by the index
 * set at construction, and returns that handler's result. Bobs27, JDCRoutines and RoundTheBoard
 * each use two indexes in a row. The first passes that game's player-stats object to a calculator
 * handler, and the next passes a Compose Dp to a stats handler. X01 follows the same pairing, but
 * its calculator takes a List. Index 0 takes a kotlin Triple and the fallback a Boolean.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage;

import androidx.compose.ui.unit.Dp;

import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats;
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats;
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class ManagePlayerFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final ManagePlayerFragment fragment;

    public ManagePlayerFragmentRouter(ManagePlayerFragment managePlayerFragment, int i) {
        this.index = i;
        this.fragment = managePlayerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        ManagePlayerFragment managePlayerFragment = this.fragment;
        switch (i) {
            // The Triple is cast raw, so its three element types are not checked here.
            case 0:
                return ManagePlayerFragment.renderMatchOutcomes(managePlayerFragment, (Triple) obj);
            case 1:
                return ManagePlayerFragment.renderBobs27Calculator(managePlayerFragment, (Bobs27PlayerStats) obj);
            case 2:
                return ManagePlayerFragment.renderBobs27Stats(managePlayerFragment, (Dp) obj);
            case 3:
                return ManagePlayerFragment.renderJdcRoutinesCalculator(managePlayerFragment, (JDCRoutinesPlayerStats) obj);
            case 4:
                return ManagePlayerFragment.renderJdcRoutinesStats(managePlayerFragment, (Dp) obj);
            case 5:
                return ManagePlayerFragment.renderRoundTheBoardCalculator(managePlayerFragment, (RoundTheBoardPlayerStats) obj);
            case 6:
                return ManagePlayerFragment.renderRoundTheBoardStats(managePlayerFragment, (Dp) obj);
            case 7:
                return ManagePlayerFragment.renderX01Calculator(managePlayerFragment, (List) obj);
            case 8:
                return ManagePlayerFragment.renderX01Stats(managePlayerFragment, (Dp) obj);
            // Index 9 and any index outside 0 to 8 reach the cancel handler.
            default:
                return ManagePlayerFragment.onCancelRequested(managePlayerFragment, (Boolean) obj);
        }
    }
}
