/*
 * Gathers eleven no-argument creator calls behind one Function0, picked by the selector given at
 * construction. Each case returns whatever a static creator on a view or view model builds. These
 * include the start-contest bundle live data, height live data for the per-game stats views, the
 * score panel's title height, panel height and value widths, and the match data objects from
 * MatchStatsViewModel.
 */
package com.ralsara.double_top_darts_score_board.viewModels.savedContests;

import com.ralsara.double_top_darts_score_board.composableViews.Bobs27PlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.JDCRoutinesPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.MatchStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.RoundTheBoardPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.ScorePanelComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.X01PlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.viewModels.match.MatchStatsViewModel;

import kotlin.jvm.functions.Function0;

public final class SavedContestsStatsSupplier implements Function0
  {
  public final int selector;
  
  public SavedContestsStatsSupplier(final int selectorIn)
    {
    selector = selectorIn;
    }
  
  @Override
  public final Object invoke()
    {
    // Selectors 0 to 9 each map to one creator. Any other value, including negatives, returns the
    // paged match data. A new creator therefore needs its own case before that fallback, otherwise
    // its number silently yields the paged data.
    switch (selector)
      {
      case 0:
        {
        return SavedContestsViewModel.createStartContestBundleLiveData();
        }
      case 1:
        {
        return Bobs27PlayerStatsComposableView.createHeightLiveData();
        }
      case 2:
        {
        return JDCRoutinesPlayerStatsComposableView.createHeightLiveData();
        }
      case 3:
        {
        return MatchStatsComposableView.createHeightLiveData();
        }
      case 4:
        {
        return RoundTheBoardPlayerStatsComposableView.createHeightLiveData();
        }
      case 5:
        {
        return ScorePanelComposableView.createTitleHeight();
        }
      case 6:
        {
        return ScorePanelComposableView.createScorePanelHeight();
        }
      case 7:
        {
        return ScorePanelComposableView.createValueWidths();
        }
      case 8:
        {
        return X01PlayerStatsComposableView.createHeightLiveData();
        }
      case 9:
        {
        return MatchStatsViewModel.createMatchDataLiveData();
        }
      }

    return MatchStatsViewModel.createPageMatchDataLiveData();
    }
  }
