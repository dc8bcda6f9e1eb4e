/*
 * Routes clicks from OptionSelectorDialog views to one of four static handlers by an index fixed
 * at construction. Index 0 calls onUnselectAllClicked, 1 calls onSelectAllClicked, 2 calls
 * onConfirmClicked, and any other value, negatives included, calls onCancelClicked. Each handler
 * receives the dialog and the clicked view.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import android.view.View;

public final class OptionSelectorDialogClickListener implements View.OnClickListener {
  public OptionSelectorDialogClickListener(OptionSelectorDialog optionSelectorDialog, int number) {
    clickIndex = number;
    this.optionSelectorDialog = optionSelectorDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (clickIndex) {
      case 0:
        OptionSelectorDialog.onUnselectAllClicked(optionSelectorDialog, view);
        return;
      case 1:
        OptionSelectorDialog.onSelectAllClicked(optionSelectorDialog, view);
        return;
      case 2:
        OptionSelectorDialog.onConfirmClicked(optionSelectorDialog, view);
        return;
      default:
        OptionSelectorDialog.onCancelClicked(optionSelectorDialog, view);
        return;
    }
  }

  public final int clickIndex;
  public final OptionSelectorDialog optionSelectorDialog;
}
