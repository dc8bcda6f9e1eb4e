/*
 * Draws a won, lost and drawn pie chart canvas as a Kotlin Function1 over DrawScope. Unlike the
 * sibling draw functions it has no selector. It always captures a measurer, two text styles, an
 * index and three lists, and passes them all, with the scope, to
 * PlayerWonLostDrawnComposableView.drawPieChartCanvas.
 */
package ralvaLix;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

import com.ralsara.double_top_darts_score_board.composableViews.PlayerWonLostDrawnComposableView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WonLostDrawnDrawFunction implements Function1
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final TextStyle style;
  public final TextStyle textStyle;
  public final TextMeasurer measurer;
  public final List list;
  public final List list1;
  public final List list2;
  public final int indexIn;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public WonLostDrawnDrawFunction(final TextMeasurer measurer,
                                  final TextStyle textStyle,
                                  final int index,
                                  final TextStyle style,
                                  final List list,
                                  final List list1,
                                  final List list2)
    {
    this.measurer = measurer;
    // The textStyle parameter is stored in style and the style parameter in textStyle. invoke
    // passes style second and textStyle fourth, so each style reaches the drawing method in the
    // same position it had in the constructor.
    this.style = textStyle;
    this.indexIn = index;
    this.textStyle = style;
    this.list = list;
    this.list1 = list1;
    this.list2 = list2;
    }
    
  /* --------------------------------------------------------- */
  /* Kotlin Lambda Invocation ---------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object o)
    {
    final DrawScope drawScope = (DrawScope) o;

    // The three lists go through in constructor order: list, list1, then list2. The index sits
    // between the two styles, matching the constructor's own order.
    return PlayerWonLostDrawnComposableView.drawPieChartCanvas(measurer,
                                                               style,
                                                               indexIn,
                                                               textStyle,
                                                               list,
                                                               list1,
                                                               list2,
                                                               drawScope);
    }
  }
