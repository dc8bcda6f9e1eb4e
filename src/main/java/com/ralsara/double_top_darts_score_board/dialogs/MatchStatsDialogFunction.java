/*
 * A Kotlin Function1 that passes its argument to one of three MatchStatsDialog handlers, chosen by
 * a fixed index. The argument is cast to List for index 0 and the default case, and to Dp for
 * index 1; an argument of the wrong type throws ClassCastException.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MatchStatsDialogFunction implements Function1 {
  public MatchStatsDialogFunction(MatchStatsDialog matchStatsDialog, int number) {
    invokeIndex = number;
    this.matchStatsDialog = matchStatsDialog;
  }

  @Override
  public final Object invoke(Object object) {
    switch (invokeIndex) {
      case 0:
        return MatchStatsDialog.onPageMatchDataChanged(matchStatsDialog, (List) object);
      case 1:
        return MatchStatsDialog.onCanvasHeightChanged(matchStatsDialog, (Dp) object);
      default:
        return MatchStatsDialog.onStatsChanged(matchStatsDialog, (List) object);
    }
  }

  public final int invokeIndex;
  public final MatchStatsDialog matchStatsDialog;
}
