/*
 * Routes one argument to one of six static ManageDroidFragment handlers according to the index
 * fixed at construction, returning the handler's result. Cases 0 to 4 each pass an Integer to the
 * single, double, treble, bull 25 and bull 50 display handlers in that order. The fallback takes a
 * Boolean.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage;

import kotlin.jvm.functions.Function1;

public final class ManageDroidFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final ManageDroidFragment fragment;

    public ManageDroidFragmentRouter(ManageDroidFragment manageDroidFragment, int i) {
        this.index = i;
        this.fragment = manageDroidFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        ManageDroidFragment manageDroidFragment = this.fragment;
        switch (i) {
            case 0:
                return ManageDroidFragment.updateSingleDisplay(manageDroidFragment, (Integer) obj);
            case 1:
                return ManageDroidFragment.updateDoubleDisplay(manageDroidFragment, (Integer) obj);
            case 2:
                return ManageDroidFragment.updateTrebleDisplay(manageDroidFragment, (Integer) obj);
            case 3:
                return ManageDroidFragment.updateBull25Display(manageDroidFragment, (Integer) obj);
            case 4:
                return ManageDroidFragment.updateBull50Display(manageDroidFragment, (Integer) obj);
            // Any index other than 0 to 4 reaches this Boolean handler.
            default:
                return ManageDroidFragment.onDroidSavedChanged(manageDroidFragment, (Boolean) obj);
        }
    }
}
