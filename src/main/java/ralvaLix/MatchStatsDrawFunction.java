/*
 * Wraps five canvas routines as a Kotlin Function1 that takes a DrawScope; each routine draws or
 * measures text with a TextMeasurer and TextStyle over a list. The instance fixes the measurer,
 * style, list and selector. invoke casts its argument to DrawScope and forwards everything to a
 * static method on the match stats, score panel or X01 stats view. Every target receives measurer,
 * style, list and scope in that same order, whichever constructor built the instance.
 */
package ralvaLix;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

import com.ralsara.double_top_darts_score_board.composableViews.MatchStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.ScorePanelComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.X01PlayerStatsComposableView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MatchStatsDrawFunction implements Function1
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final TextStyle style;
  public final TextMeasurer measurer;
  public final List list;
  public final int selector;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public MatchStatsDrawFunction(final TextMeasurer measurer,
                                final TextStyle style,
                                final List list,
                                final int selectorIn)
    {
    // Fields are final and set once, so the same measurer and style are reused on every call. A
    // different style needs a new instance.
    selector = selectorIn;
    this.measurer = measurer;
    this.style = style;
    this.list = list;
    }

  /**
   * Same as the first constructor but with the list moved to the front. Both set identical fields,
   * so the argument order changes only how callers write the call, not the result.
   */
  public MatchStatsDrawFunction(final List list,
                                final TextMeasurer measurer,
                                final TextStyle style,
                                final int selectorIn)
    {
    selector = selectorIn;
    this.list = list;
    this.measurer = measurer;
    this.style = style;
    }

  /* --------------------------------------------------------- */
  /* Kotlin Lambda Invocation ---------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object o)
    {
    // Selectors 0 and 1 go to the match stats table draw and height computation. Selectors 2 and 3
    // go to the score panel's width and height measurements. Any other value goes to the X01
    // player stats draw.
    switch (selector)
      {
      case 0:
        {
        final DrawScope drawScope = (DrawScope) o;

        return MatchStatsComposableView.drawStatsTable(measurer,
                                                       style,
                                                       list,
                                                       drawScope);
        }
      case 1:
        {
        final DrawScope drawScope = (DrawScope) o;
        
        return MatchStatsComposableView.computeCanvasHeight(measurer,
                                                            style,
                                                            list,
                                                            drawScope);
        }
      case 2:
        {
        final DrawScope drawScope = (DrawScope) o;

        return ScorePanelComposableView.measureValueWidths(measurer,
                                                           style,
                                                           list,
                                                           drawScope);

        }
      case 3:
      {
        final DrawScope drawScope = (DrawScope) o;

        return ScorePanelComposableView.measureCanvasHeights(measurer,
                                                             style,
                                                             list,
                                                             drawScope);

      }
      }

    // Reached for any selector outside 0 to 3, including negatives.
    final DrawScope drawScope = (DrawScope) o;

    return X01PlayerStatsComposableView.drawPlayerStats(measurer,
                                                        style,
                                                        list,
                                                        drawScope);
    }
  }
