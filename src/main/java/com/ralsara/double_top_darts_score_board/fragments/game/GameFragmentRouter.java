/*
 * Forwards a single argument to one of six static GameFragment handlers, selected by the index
 * stored at construction, and returns the handler's result. Cases 0 to 2 expect a List, 3 and 4 a
 * Compose Dp, and the rest a Boolean. A value of another type makes the cast throw.
 */
package com.ralsara.double_top_darts_score_board.fragments.game;

import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GameFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final GameFragment fragment;

    public GameFragmentRouter(GameFragment gameFragment, int i) {
        this.index = i;
        this.fragment = gameFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        GameFragment gameFragment = this.fragment;
        switch (i) {
            case 0:
                return GameFragment.onInputItemsChanged(gameFragment, (List) obj);
            case 1:
                return GameFragment.onScorePanelViewModelsChanged(gameFragment, (List) obj);
            case 2:
                return GameFragment.onValueWidthsChanged(gameFragment, (List) obj);
            case 3:
                return GameFragment.onTitleHeightChanged(gameFragment, (Dp) obj);
            case 4:
                return GameFragment.onScorePanelHeightChanged(gameFragment, (Dp) obj);
            // Index 5 and every unmatched index end here.
            default:
                return GameFragment.onSessionStarted(gameFragment, (Boolean) obj);
        }
    }
}
