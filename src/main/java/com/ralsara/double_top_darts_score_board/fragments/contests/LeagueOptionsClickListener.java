/*
 * Serves as a click listener for a LeagueOptionsFragment, passing each click and its view to one
 * of two static fragment handlers chosen by the index fixed at construction.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import android.view.View;

public final class LeagueOptionsClickListener
        implements View.OnClickListener {

    public final int index;
    public final LeagueOptionsFragment fragment;

    public LeagueOptionsClickListener(LeagueOptionsFragment leagueOptionsFragment, int i) {
        this.index = i;
        this.fragment = leagueOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        LeagueOptionsFragment leagueOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                LeagueOptionsFragment.onReverseMatchSwitchClicked(leagueOptionsFragment, view);
                return;
            // Every index except 0 reaches this handler, not just 1.
            default:
                LeagueOptionsFragment.onReverseFixtureContainerClicked(leagueOptionsFragment, view);
                return;
        }
    }
}
