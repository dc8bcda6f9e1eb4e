/*
 * Wraps one of two live-data factory calls as a Kotlin Function0, so code that expects a
 * no-argument function can create the object on demand.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers;

import kotlin.jvm.functions.Function0;

public final class AdvertManagerSupplier implements Function0
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final int selector;
  
  
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public AdvertManagerSupplier(final int selectorIn)
    {
    selector = selectorIn;
    }

  /* Kotlin Object that can be cast to any type          */
  /* --------------------------------------------------- */
  @Override
  public final Object invoke()
    {
    // Selector 0 builds the banner-adverts-disabled live data and every other value builds the
    // purchase-acknowledged one. Callers cast the Object result to the type they expect.
    switch (selector)
      {
      case 0:
        {
        return BannerAdvertManager.newBannerAdvertsDisabledLiveData();
        }
      default:
        {
        return DisableAdvertsBillingManager.newPurchaseAcknowledgedLiveData();
        }
      }
    }
  }
