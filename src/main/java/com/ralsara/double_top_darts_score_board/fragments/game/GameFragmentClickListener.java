/*
 * Acts as a click listener for GameFragment, with each instance bound to one of thirteen static
 * handlers by the index given at construction. The index order does not follow the digit names.
 * Index 0 maps to input 0, indexes 1 to 3 map to inputs 7 to 9, and 4 to 6 map to delete, submit
 * and undo. Indexes 7 to 11 map to inputs 1 to 5, and the fallback maps to input 6.
 */
package com.ralsara.double_top_darts_score_board.fragments.game;

import android.view.View;

public final class GameFragmentClickListener
        implements View.OnClickListener {

    public final int index;
    public final GameFragment fragment;

    public GameFragmentClickListener(GameFragment gameFragment, int i) {
        this.index = i;
        this.fragment = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        GameFragment gameFragment = this.fragment;
        switch (i) {
            case 0:
                GameFragment.onInput0Click(gameFragment, view);
                return;
            case 1:
                GameFragment.onInput7Click(gameFragment, view);
                return;
            case 2:
                GameFragment.onInput8Click(gameFragment, view);
                return;
            case 3:
                GameFragment.onInput9Click(gameFragment, view);
                return;
            case 4:
                GameFragment.onDeleteClick(gameFragment, view);
                return;
            case 5:
                GameFragment.onSubmitClick(gameFragment, view);
                return;
            case 6:
                GameFragment.onUndoClick(gameFragment, view);
                return;
            case 7:
                GameFragment.onInput1Click(gameFragment, view);
                return;
            case 8:
                GameFragment.onInput2Click(gameFragment, view);
                return;
            case 9:
                GameFragment.onInput3Click(gameFragment, view);
                return;
            case 10:
                GameFragment.onInput4Click(gameFragment, view);
                return;
            case 11:
                GameFragment.onInput5Click(gameFragment, view);
                return;
            // Index 12 and any index outside 0 to 11 reach the input 6 handler, so an out-of-range
            // index is not rejected.
            default:
                GameFragment.onInput6Click(gameFragment, view);
                return;
        }
    }
}
