/*
 * Routes a view click to one of three static handlers on GameOptionsAdapter.ViewHolder. The holder
 * and the integer are fixed when the listener is built, and the integer picks the handler.
 */
package com.ralsara.double_top_darts_score_board.adapters;

import android.view.View;

// Forwards a click to the GameOptionsAdapter.ViewHolder handler selected by caseId.
public final class HolderClickDispatcher implements View.OnClickListener {
    public final int caseId;

    public final GameOptionsAdapter.ViewHolder boundHolder;

    public HolderClickDispatcher(GameOptionsAdapter.ViewHolder viewHolder, int id) {
        caseId=id;
        boundHolder=viewHolder;
    }

    @Override public final void onClick(View view) {

        // caseId 0 goes to the boolean-row handler and 1 to the value-switch handler; any other
        // value, negatives included, goes to the option-row handler.
        switch(caseId) {
            case 0:
                GameOptionsAdapter.ViewHolder.onBooleanRowClicked(boundHolder, view);
                break;
            case 1:
                GameOptionsAdapter.ViewHolder.onValueSwitchClicked(boundHolder, view);
                break;
            default:
                GameOptionsAdapter.ViewHolder.onOptionRowClicked(boundHolder, view);
                break;
        }
    }
}
