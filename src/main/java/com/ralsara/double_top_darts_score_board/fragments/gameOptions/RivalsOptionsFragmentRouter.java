/*
 * Forwards a single argument to one of six static RivalsOptionsFragment handlers, selected by the
 * index fixed at construction, and returns whatever the handler returns. The argument is cast per
 * case to PlayerType, Boolean, List or Integer. An argument of the wrong type for the index throws
 * ClassCastException, while null is passed through.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions;

import com.ralsara.double_top_darts_score_board.types.PlayerType;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RivalsOptionsFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final RivalsOptionsFragment fragment;

    public RivalsOptionsFragmentRouter(RivalsOptionsFragment rivalsOptionsFragment, int i) {
        this.index = i;
        this.fragment = rivalsOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        RivalsOptionsFragment rivalsOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                return RivalsOptionsFragment.onPlayerTypeToSelect(rivalsOptionsFragment, (PlayerType) obj);
            case 1:
                return RivalsOptionsFragment.onRandomiseRequested(rivalsOptionsFragment, (Boolean) obj);
            case 2:
                return RivalsOptionsFragment.onClearSelectedRequested(rivalsOptionsFragment, (Boolean) obj);
            case 3:
                return RivalsOptionsFragment.onRivalViewModelsChanged(rivalsOptionsFragment, (List) obj);
            case 4:
                return RivalsOptionsFragment.removeRivalOnSwipeLeft(rivalsOptionsFragment, (Integer) obj);
            // Index 5 and every other unmatched index reach the right-swipe removal handler with
            // an Integer.
            default:
                return RivalsOptionsFragment.removeRivalOnSwipeRight(rivalsOptionsFragment, (Integer) obj);
        }
    }
}
