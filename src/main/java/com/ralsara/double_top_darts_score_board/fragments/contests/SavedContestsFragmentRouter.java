/*
 * Routes a single argument to one of six static SavedContestsFragment handlers, chosen by the
 * index stored when the router is built, and returns that handler's result. Each case casts the
 * untyped argument to the type its handler takes, so a wrong type throws ClassCastException while
 * null passes the cast unchanged.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SavedContestsFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final SavedContestsFragment fragment;

    public SavedContestsFragmentRouter(SavedContestsFragment savedContestsFragment, int i) {
        this.index = i;
        this.fragment = savedContestsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        SavedContestsFragment savedContestsFragment = this.fragment;
        switch (i) {
            case 0:
                return SavedContestsFragment.onContestListObserved(savedContestsFragment, (List) obj);
            case 1:
                return SavedContestsFragment.onStartContestBundleObserved(savedContestsFragment, (Bundle) obj);
            case 2:
                return SavedContestsFragment.onFilterStatusObserved(savedContestsFragment, (String) obj);
            case 3:
                return SavedContestsFragment.onSwipeLeftLoadObserved(savedContestsFragment, (Integer) obj);
            case 4:
                return SavedContestsFragment.onSwipeRightDeleteObserved(savedContestsFragment, (Integer) obj);
            // Index 5 and any value outside 0 to 4 fall to the undo handler, which expects an
            // Integer.
            default:
                return SavedContestsFragment.onUndoDeleteObserved(savedContestsFragment, (Integer) obj);
        }
    }
}
