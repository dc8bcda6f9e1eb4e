/*
 * Stateless click listener that hands every click, with the clicked view, to
 * SnackBarManager.ignoreClick. Any view can use it to defer its clicks to the manager.
 */
package com.ralsara.double_top_darts_score_board.managers.uiManagers;

import android.view.View;

public final class SnackBarClickListener implements View.OnClickListener
  {
  public SnackBarClickListener() {}
    
  /* ========================================================= */
  /* View.OnClickListener -------------------------------------
  /* ========================================================= */
  @Override
  public final void onClick(final View view)
    {
    SnackBarManager.ignoreClick(view);
    }
  }
