/*
 * Routes a click and its view to one of eight static ContestOptionsFragment handlers, chosen by
 * the index fixed at construction. The cases alternate: even indexes 0 to 6 call handlers named
 * select, while odd indexes and any unlisted value call handlers named toggleThenSelect.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions;

import android.view.View;

public final class ContestOptionsClickListener
        implements View.OnClickListener {

    public final int index;
    public final ContestOptionsFragment fragment;

    public ContestOptionsClickListener(ContestOptionsFragment contestOptionsFragment, int i) {
        this.index = i;
        this.fragment = contestOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ContestOptionsFragment contestOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                ContestOptionsFragment.selectContestFromSwitch(contestOptionsFragment, view);
                return;
            case 1:
                ContestOptionsFragment.toggleThenSelectContestFromRoot(contestOptionsFragment, view);
                return;
            case 2:
                ContestOptionsFragment.selectContestByView(contestOptionsFragment, view);
                return;
            case 3:
                ContestOptionsFragment.toggleThenSelectContestByRoot(contestOptionsFragment, view);
                return;
            case 4:
                ContestOptionsFragment.selectContestOnClick(contestOptionsFragment, view);
                return;
            case 5:
                ContestOptionsFragment.toggleThenSelectContestByView(contestOptionsFragment, view);
                return;
            case 6:
                ContestOptionsFragment.selectContestFromContainer(contestOptionsFragment, view);
                return;
            // Index 7 and every index not listed above call this handler, so it also catches
            // negative or out-of-range values.
            default:
                ContestOptionsFragment.toggleThenSelectContest(contestOptionsFragment, view);
                return;
        }
    }
}
