/*
 * Receives the ads SDK's initialization-complete callback and hands the status to one of two
 * static handlers. The handler is picked by a selector set at construction. This lets the banner
 * path and the interstitial path share one listener type, and the status object is passed on
 * unchanged.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdvertInitCompleteListener implements OnInitializationCompleteListener
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final int selector;
  
  
  
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public AdvertInitCompleteListener(final int selectorIn)
    {
    selector = selectorIn;
    }

  
  /* --------------------------------------------------------- */
  /* onInitializationComplete ---------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final void onInitializationComplete(final InitializationStatus initializationStatus)
    {
    // Only selector 0 goes to the banner handler. Any other value, negative or large, reaches the
    // interstitial handler, and because that is the last branch it needs no break.
    switch (selector)
      {
      case 0:
        {
        BannerAdvertManager$showBannerAdvert$1.onInitializationComplete(initializationStatus);
        break;
        }
      default:
        {
        InterstitialAdvertManager$init$1.onInitializationComplete(initializationStatus);
        }
      }
    }
  }
