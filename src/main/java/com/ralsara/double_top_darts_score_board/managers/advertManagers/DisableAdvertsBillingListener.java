/*
 * Adapts Play Billing Library callbacks for the disable-adverts purchase to static forwarding
 * methods on DisableAdvertsBillingManager. One instance implements the acknowledge,
 * purchases-query, product-details and purchases-updated listener interfaces and holds the manager
 * it was built with. Each callback method does no work of its own: it passes that manager plus the
 * callback's arguments to a matching static forwarder. All handling therefore happens in the
 * manager and its helpers.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class DisableAdvertsBillingListener implements AcknowledgePurchaseResponseListener,
                                                               PurchasesResponseListener,
                                                               ProductDetailsResponseListener,
                                                               PurchasesUpdatedListener
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final DisableAdvertsBillingManager manager;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public DisableAdvertsBillingListener(final DisableAdvertsBillingManager managerIn)
    {
    // The manager is final and is the first argument of every forward, so a listener always
    // reports to the manager it was created for.
    manager = managerIn;
    }
    
  /* --------------------------------------------------------- */
  /* AcknowledgePurchaseResponseListener ----------------------
  /* --------------------------------------------------------- */
  @Override
  public final void onAcknowledgePurchaseResponse(final BillingResult billingResult)
    {
    // Unlike the other three callbacks, this one routes through the handlePurchase helper class,
    // still passing the stored manager first.
    DisableAdvertsBillingManager$handlePurchase$2.forwardAcknowledgeResult(manager,
                                                                            billingResult);
    }

  /* --------------------------------------------------------- */
  /* Billing listener callback --------------------------------
  /* --------------------------------------------------------- */
  public final void b(final BillingResult billingResult,
                      final ArrayList productDetailsList)
    {
    // Forwards the billing result and the product details list unchanged. The list is a raw
    // ArrayList, so its element types are checked only where the manager reads them.
    DisableAdvertsBillingManager.forwardInAppProductDetails(manager,
                                                            billingResult,
                                                            productDetailsList);
    }

  /* --------------------------------------------------------- */
  /* Billing listener callback --------------------------------
  /* --------------------------------------------------------- */
  public final void c(final BillingResult billingResult,
                      final List list)
    {
    // Forwards the result of a purchases query, meaning the billing result and the list of
    // purchases found, exactly as received.
    DisableAdvertsBillingManager.forwardRetrievedPurchases(manager,
                                                           billingResult,
                                                           list);
    }

  /* --------------------------------------------------------- */
  /* Billing listener callback --------------------------------
  /* --------------------------------------------------------- */
  public final void d(final BillingResult billingResult,
                      final List purchases)
    {
    // Forwards purchase updates with the list as received, so a null or empty list reaches the
    // manager unchanged.
    DisableAdvertsBillingManager.forwardPurchasesUpdated(manager,
                                                         billingResult,
                                                         purchases);
    }
  }
