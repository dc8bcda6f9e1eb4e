/*
 * A Kotlin Function0 whose invoke picks one of two calls by a fixed index and casts the stored
 * fragment to match. Index 0 needs an InterstitialDialog and any other index a
 * RivalsOptionsFragment; otherwise the cast throws ClassCastException.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import androidx.fragment.app.Fragment;

import com.ralsara.double_top_darts_score_board.fragments.gameOptions.RivalsOptionsFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentResultFunction implements Function0 {
  public FragmentResultFunction(Fragment fragment, int number) {
    invokeIndex = number;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (invokeIndex) {
      case 0:
        return InterstitialDialog.delayThenClose((InterstitialDialog) fragment);
      default:
        return RivalsOptionsFragment.createItemTouchHelper((RivalsOptionsFragment) fragment);
    }
  }

  public final int invokeIndex;
  public final Fragment fragment;
}
