/*
 * Turns a GameOptionsContainerFragment and an index into a one-argument function that forwards a
 * Long to one of two static handlers and returns its result.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions;

import kotlin.jvm.functions.Function1;

public final class GameOptionsContainerRouter
        implements Function1<Object, Object> {

    public final int index;
    public final GameOptionsContainerFragment fragment;

    public GameOptionsContainerRouter(GameOptionsContainerFragment gameOptionsContainerFragment, int i) {
        this.index = i;
        this.fragment = gameOptionsContainerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        GameOptionsContainerFragment gameOptionsContainerFragment = this.fragment;
        switch (i) {
            case 0:
                return GameOptionsContainerFragment.onSingleContestIdChanged(gameOptionsContainerFragment, (Long) obj);
            // Any index but 0 selects the tournament handler. The argument must be a Long, and
            // null passes the cast unchanged.
            default:
                return GameOptionsContainerFragment.onTournamentContestIdChanged(gameOptionsContainerFragment, (Long) obj);
        }
    }
}
