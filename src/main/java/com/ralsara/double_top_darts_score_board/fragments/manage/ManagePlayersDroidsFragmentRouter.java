/*
 * Forwards a single argument to one of four static ManagePlayersDroidsFragment handlers, chosen by
 * the index fixed at construction, and returns that handler's result. Index 0 expects a List,
 * while 1, 2 and the fallback expect an Integer. An argument of another type makes the cast throw
 * ClassCastException.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ManagePlayersDroidsFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final ManagePlayersDroidsFragment fragment;

    public ManagePlayersDroidsFragmentRouter(ManagePlayersDroidsFragment managePlayersDroidsFragment, int i) {
        this.index = i;
        this.fragment = managePlayersDroidsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        ManagePlayersDroidsFragment managePlayersDroidsFragment = this.fragment;
        switch (i) {
            case 0:
                return ManagePlayersDroidsFragment.onPlayerListChanged(managePlayersDroidsFragment, (List) obj);
            case 1:
                return ManagePlayersDroidsFragment.onPlayerItemEditRequested(managePlayersDroidsFragment, (Integer) obj);
            case 2:
                return ManagePlayersDroidsFragment.onPlayerItemDeleteRequested(managePlayersDroidsFragment, (Integer) obj);
            // Index 3 and any other unmatched index reach the undo handler.
            default:
                return ManagePlayersDroidsFragment.onUndoDeleteRequested(managePlayersDroidsFragment, (Integer) obj);
        }
    }
}
