/*
 * Forwards an argument to one of five static TournamentFragment handlers, the choice made by the
 * index fixed when the router is built. The handler's return value is passed back to the caller.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TournamentFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final TournamentFragment fragment;

    public TournamentFragmentRouter(TournamentFragment tournamentFragment, int i) {
        this.index = i;
        this.fragment = tournamentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        TournamentFragment tournamentFragment = this.fragment;
        switch (i) {
            case 0:
                return TournamentFragment.onFixturesChanged(tournamentFragment, (List) obj);
            case 1:
                return TournamentFragment.onScrollToFixtureChanged(tournamentFragment, (Integer) obj);
            case 2:
                // This case alone casts to Long rather than Integer, so passing an Integer here
                // throws ClassCastException.
                return TournamentFragment.onResetMatchIdChanged(tournamentFragment, (Long) obj);
            case 3:
                return TournamentFragment.onSwipeLeftPositionChanged(tournamentFragment, (Integer) obj);
            // Index 4 and any other unmatched value reach the right-swipe handler.
            default:
                return TournamentFragment.onSwipeRightPositionChanged(tournamentFragment, (Integer) obj);
        }
    }
}
