/*
 * Routes RateDialog clicks by a fixed index: 0 calls onNoClicked and every other value calls
 * onYesClicked. Each handler receives the dialog and the clicked view.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import android.view.View;

public final class RateDialogClickListener implements View.OnClickListener {
  public RateDialogClickListener(RateDialog rateDialog, int number) {
    clickIndex = number;
    this.rateDialog = rateDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (clickIndex) {
      case 0:
        RateDialog.onNoClicked(rateDialog, view);
        return;
      default:
        RateDialog.onYesClicked(rateDialog, view);
        return;
    }
  }

  public final int clickIndex;
  public final RateDialog rateDialog;
}
