/*
 * Routes a touch on a list row to a static touch handler of either RivalSelectionAdapter or
 * SelectedTargetsAdapter, passing the adapter and view holder captured at construction. The
 * integer caseId picks the handler. The handler's boolean result is returned as the listener's
 * answer to whether the touch was consumed.
 */
package com.ralsara.double_top_darts_score_board.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

// Forwards a touch on a list row to the adapter handler selected by caseId.
public final class RowTouchDispatcher implements View.OnTouchListener {
    public final int caseId;

    public final ListAdapter boundAdapter;

    public final RecyclerView.ViewHolder boundHolder;

    public RowTouchDispatcher(ListAdapter listAdapter, RecyclerView.ViewHolder viewHolder, int id) {
        caseId=id;
        boundAdapter=listAdapter;
        boundHolder=viewHolder;
    }

    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Each branch casts the stored adapter and holder to its own concrete types, so the pair
        // must match caseId. An id of 0 needs a RivalSelectionAdapter pair and any other id a
        // SelectedTargetsAdapter pair; otherwise a ClassCastException is thrown on the first
        // touch.
        switch(caseId) {
            case 0:
                RivalSelectionAdapter.ViewHolder viewHolder = (RivalSelectionAdapter.ViewHolder) boundHolder;
                return RivalSelectionAdapter.onGripTouch((RivalSelectionAdapter) boundAdapter, viewHolder,view,motionEvent);
            default:
                SelectedTargetsAdapter.ViewHolder viewHolder2 = (SelectedTargetsAdapter.ViewHolder) boundHolder;
                return SelectedTargetsAdapter.startDragOnTouch((SelectedTargetsAdapter) boundAdapter,viewHolder2, view,motionEvent);
        }
    }
}
