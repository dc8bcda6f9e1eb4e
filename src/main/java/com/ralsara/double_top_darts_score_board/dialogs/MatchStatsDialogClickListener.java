/*
 * Routes clicks from MatchStatsDialog views by a fixed index: 0 runs onPreviousClick, 1 runs
 * onNextClick, and any other value, negatives included, runs onOkClick. Each handler receives the
 * dialog and the clicked view.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import android.view.View;

public final class MatchStatsDialogClickListener implements View.OnClickListener {
  public MatchStatsDialogClickListener(MatchStatsDialog matchStatsDialog, int number) {
    clickIndex = number;
    this.matchStatsDialog = matchStatsDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (clickIndex) {
      case 0:
        MatchStatsDialog.onPreviousClick(matchStatsDialog, view);
        return;
      case 1:
        MatchStatsDialog.onNextClick(matchStatsDialog, view);
        return;
      default:
        MatchStatsDialog.onOkClick(matchStatsDialog, view);
        return;
    }
  }

  public final int clickIndex;
  public final MatchStatsDialog matchStatsDialog;
}
