/*
 * Wraps a LeagueFragment and an index so one Kotlin single-argument function can route to any of
 * four static fragment handlers. The index set at construction picks the handler on every invoke.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LeagueFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final LeagueFragment fragment;

    public LeagueFragmentRouter(LeagueFragment leagueFragment, int i) {
        this.index = i;
        this.fragment = leagueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        LeagueFragment leagueFragment = this.fragment;
        switch (i) {
            case 0:
                return LeagueFragment.onFixturesChanged(leagueFragment, (List) obj);
            case 1:
                return LeagueFragment.onTableItemsChanged(leagueFragment, (List) obj);
            case 2:
                return LeagueFragment.onSwipeLeftSelected(leagueFragment, (Integer) obj);
            // Any index other than 0, 1 or 2, including negatives, lands here, so the argument
            // must then be an Integer.
            default:
                return LeagueFragment.onSwipeRightSelected(leagueFragment, (Integer) obj);
        }
    }
}
