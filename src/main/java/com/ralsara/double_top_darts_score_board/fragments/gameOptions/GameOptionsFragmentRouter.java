/*
 * Dispatches one argument to one of five static GameOptionsFragment handlers, the target fixed by
 * the index passed at construction, and returns the handler's result. Case 0 takes a Boolean, case
 * 1 a UUID and the remaining cases an Integer, so each index must be paired with a value of that
 * type.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

public final class GameOptionsFragmentRouter
        implements Function1<Object, Object> {

    public final int index;
    public final GameOptionsFragment fragment;

    public GameOptionsFragmentRouter(GameOptionsFragment gameOptionsFragment, int i) {
        this.index = i;
        this.fragment = gameOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        GameOptionsFragment gameOptionsFragment = this.fragment;
        switch (i) {
            case 0:
                return GameOptionsFragment.onResetGameOptionsRequested(gameOptionsFragment, (Boolean) obj);
            case 1:
                return GameOptionsFragment.onSelectedTargetsChanged(gameOptionsFragment, (UUID) obj);
            case 2:
                return GameOptionsFragment.scrollSelectedTargetToPosition(gameOptionsFragment, (Integer) obj);
            case 3:
                return GameOptionsFragment.onSwipeLeftTarget(gameOptionsFragment, (Integer) obj);
            // Index 4 and all unmatched indexes go to the right-swipe handler.
            default:
                return GameOptionsFragment.onSwipeRightTarget(gameOptionsFragment, (Integer) obj);
        }
    }
}
