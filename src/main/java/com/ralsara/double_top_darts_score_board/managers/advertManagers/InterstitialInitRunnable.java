/*
 * Wraps the interstitial manager's on-init advert load as a stateless Runnable, so it can be
 * passed wherever a Runnable is expected. run only calls the static loader.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers;

public final class InterstitialInitRunnable implements Runnable
  {
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public InterstitialInitRunnable() {}
  
  /* --------------------------------------------------------- */
  /* Runnable -------------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final void run()
    {
    InterstitialAdvertManager$init$1.loadAdvertOnInit();
    }
  }
