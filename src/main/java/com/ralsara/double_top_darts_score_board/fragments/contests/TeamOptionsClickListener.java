/*
 * Acts as a click listener that hands each click on to one of two static TeamOptionsFragment
 * handlers, the choice fixed by the index given at construction.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import android.view.View;

public final class TeamOptionsClickListener
        implements View.OnClickListener {

    public final int index;
    public final TeamOptionsFragment fragment;

    public TeamOptionsClickListener(TeamOptionsFragment teamOptionsFragment, int i) {
        this.index = i;
        this.fragment = teamOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        TeamOptionsFragment teamOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                TeamOptionsFragment.onReverseMatchSwitchClicked(teamOptionsFragment, view);
                return;
            // Reached for every index but 0, so an unexpected index still fires this handler.
            default:
                TeamOptionsFragment.onReverseFixturesPanelClicked(teamOptionsFragment, view);
                return;
        }
    }
}
