/*
 * Routes one untyped argument to one of seven static TeamOptionsFragment handlers, picked by the
 * index set at construction, and returns that handler's result. Cases 0 to 3 take an Integer and
 * case 5 a Long, while case 4 and the fallback take a List. The caller must pair each index with a
 * value of the matching type or the cast throws.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TeamOptionsFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final TeamOptionsFragment fragment;

    public TeamOptionsFragmentRouter(TeamOptionsFragment teamOptionsFragment, int i) {
        this.index = i;
        this.fragment = teamOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        TeamOptionsFragment teamOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                return TeamOptionsFragment.onTeam0RivalSwipedToTeam1(teamOptionsFragment, (Integer) obj);
            case 1:
                return TeamOptionsFragment.onTeam0RivalSwipedToTeam2(teamOptionsFragment, (Integer) obj);
            case 2:
                return TeamOptionsFragment.onTeam1RivalSwiped(teamOptionsFragment, (Integer) obj);
            case 3:
                return TeamOptionsFragment.onTeam2RivalSwipedToTeam1(teamOptionsFragment, (Integer) obj);
            case 4:
                return TeamOptionsFragment.distributeRivalsToTeams(teamOptionsFragment, (List) obj);
            case 5:
                return TeamOptionsFragment.navigateToTeamFragment(teamOptionsFragment, (Long) obj);
            // Index 6 and any unlisted index land here.
            default:
                return TeamOptionsFragment.addFixtureData(teamOptionsFragment, (List) obj);
        }
    }
}
