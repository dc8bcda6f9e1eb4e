/*
 * Measures stats content for two game types inside a DrawScope, as a Kotlin Function1. It keeps
 * one measurer and style plus a data object typed Object. invoke casts data to Bobs27PlayerStats
 * or RoundTheBoardPlayerStats according to the selector. It then forwards measurer, style, stats
 * and scope to a static height method on the matching view.
 */
package ralvaLix;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

import com.ralsara.double_top_darts_score_board.composableViews.Bobs27PlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.RoundTheBoardPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats;
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats;

import kotlin.jvm.functions.Function1;

public final class StatsDrawScopeFunction implements Function1
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final TextStyle style;
  public final TextMeasurer measurer;
  /**
   * Must be Bobs27PlayerStats when the selector is 0 and RoundTheBoardPlayerStats otherwise. This
   * is checked only by the cast in invoke, which throws ClassCastException on a mismatch.
   */
  public final Object data;
  public final int selector;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public StatsDrawScopeFunction(final TextMeasurer measurer,
                                final TextStyle style,
                                final Object data,
                                final int selectorIn)
    {
    selector = selectorIn;
    this.measurer = measurer;
    this.style = style;
    this.data = data;
    }
    
  /* --------------------------------------------------------- */
  /* Kotlin Lambda Invocation ---------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object o)
    {
    // Selector 0 computes the Bobs27 canvas height. Every other value, including negatives, falls
    // through to the RoundTheBoard height below.
    switch (selector)
      {
      case 0:
        {
        final DrawScope drawScope = (DrawScope) o;
        final Bobs27PlayerStats playerStats;

        playerStats = (Bobs27PlayerStats) data;

        return Bobs27PlayerStatsComposableView.setHeightCanvasContent(measurer,
                                                                      style,
                                                                      playerStats,
                                                                      drawScope);
        }
      }

    final DrawScope drawScope = (DrawScope) o;
    final RoundTheBoardPlayerStats boardPlayerStats;

    boardPlayerStats = (RoundTheBoardPlayerStats) data;

    // Uses the same argument order as the Bobs27 call, so both height methods share one call
    // shape.
    return RoundTheBoardPlayerStatsComposableView.computeStatsHeight(measurer,
                                                                     style,
                                                                     boardPlayerStats,
                                                                     drawScope);
    }
  }
