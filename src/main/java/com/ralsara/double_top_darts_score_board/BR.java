/*
 * Gives each data-binding variable name a fixed int id that bindings and property-change
 * notifications refer to.
 */
package com.ralsara.double_top_darts_score_board;

public class BR {
  public static final int _all = 0;

  public static final int dialog = 1;

  public static final int fragment = 2;

  public static final int scoreInputViewModel = 3;

  public static final int viewModel = 4;
}
