/*
 * Binds a TeamFragment to an index and, on each invoke, forwards the argument to one of three
 * static fragment handlers, returning what that handler returns.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TeamFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final TeamFragment fragment;

    public TeamFragmentRouter(TeamFragment teamFragment, int i) {
        this.index = i;
        this.fragment = teamFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        TeamFragment teamFragment = this.fragment;
        switch (i) {
            case 0:
                return TeamFragment.onItemsChanged(teamFragment, (List) obj);
            case 1:
                return TeamFragment.onSwipeLeftSelected(teamFragment, (Integer) obj);
            // Indexes other than 0 and 1 all reach the right-swipe handler with an Integer cast.
            default:
                return TeamFragment.onSwipeRightSelected(teamFragment, (Integer) obj);
        }
    }
}
