/*
 * Routes a click on a settings button to one of four static handlers on SettingsFragment. The
 * handler is chosen by an integer fixed at construction. One class can serve several buttons by
 * creating one instance per selector. onClick passes the stored fragment and the clicked view
 * through unchanged.
 */
package com.ralsara.double_top_darts_score_board.fragments.system;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final int selector;
  public final SettingsFragment fragment;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public SettingsClickListener(final SettingsFragment fragmentIn,
                               final int selectorIn)
    {
    selector = selectorIn;
    fragment = fragmentIn;
    }
    
  /* --------------------------------------------------------- */
  /* View.OnClickListener -------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final void onClick(final View view)
    {
    // Selectors 0, 1 and 2 pick the contact, rate and remove-adverts handlers. Every other value,
    // including negatives, falls to the privacy policy handler, so an out-of-range selector still
    // opens a screen instead of doing nothing.
    switch (selector)
      {
      case 0:
        {
        SettingsFragment.onContactButtonClick(fragment, view);
        break;
        }
      case 1:
        {
        SettingsFragment.onRateButtonClick(fragment, view);
        break;
        }
      case 2:
        {
        SettingsFragment.onRemoveAdvertsButtonClick(fragment, view);
        break;
        }
      default:
        {
        SettingsFragment.onPrivacyPolicyButtonClick(fragment, view);
        break;
        }
      }
    }
  }
