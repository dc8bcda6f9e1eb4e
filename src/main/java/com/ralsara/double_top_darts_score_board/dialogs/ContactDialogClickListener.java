/*
 * Routes clicks from ContactDialog views to its static handlers by an index fixed at construction.
 * Index 0 goes to onCloseButtonClick, and every other value, negatives included, goes to
 * onEmailButtonClick.
 */
package com.ralsara.double_top_darts_score_board.dialogs;

import android.view.View;

public final class ContactDialogClickListener implements View.OnClickListener {
  public ContactDialogClickListener(ContactDialog contactDialog, int number) {
    clickIndex = number;
    this.contactDialog = contactDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (clickIndex) {
      case 0:
        ContactDialog.onCloseButtonClick(contactDialog, view);
        return;
      default:
        ContactDialog.onEmailButtonClick(contactDialog, view);
        return;
    }
  }

  public final int clickIndex;
  public final ContactDialog contactDialog;
}
