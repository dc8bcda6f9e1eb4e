/*
 * Acts as a click listener for ManagePlayersDroidsFragment, passing each click and its view to one
 * of two static handlers: the add-player one for index 0 and the add-droid one otherwise.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage;

import android.view.View;

public final class ManagePlayersDroidsClickListener
        implements View.OnClickListener {

    public final int index;
    public final ManagePlayersDroidsFragment fragment;

    public ManagePlayersDroidsClickListener(ManagePlayersDroidsFragment managePlayersDroidsFragment, int i) {
        this.index = i;
        this.fragment = managePlayersDroidsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ManagePlayersDroidsFragment managePlayersDroidsFragment = this.fragment;
        switch (i) {
            case 0:
                ManagePlayersDroidsFragment.onAddPlayerClicked(managePlayersDroidsFragment, view);
                return;
            // Every index except 0 lands here, so only 0 reaches the player handler.
            default:
                ManagePlayersDroidsFragment.onAddDroidClicked(managePlayersDroidsFragment, view);
                return;
        }
    }
}
