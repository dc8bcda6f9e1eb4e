/*
 * Carries a match stats view, a list and an index into a Compose Function2. A recomposition
 * callback supplying a Composer and an int can then call one of two static methods on
 * MatchStatsComposableView. The fields are final, so each instance always targets the same view,
 * list and method.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.MatchStatsComposableView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MatchStatsComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final MatchStatsComposableView view;
  public final List list;
  public final int selector;
  public final int index;
  
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public MatchStatsComposableFunction(final MatchStatsComposableView view1,
                                      final List list1,
                                      final int ind,
                                      final int selectorIn)
    {
    selector = selectorIn;
    view = view1;
    list = list1;
    index = ind;
    }
  
  /* --------------------------------------------------------- */
  /* Kotlin ---------------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object obj1,
                             final Object obj2)
    {
    Composer composer;
    int integer;

    // Selector 0 draws the stats and any other value sets the canvas height. The list reference is
    // passed as stored, so changes made to that list object are seen on the next invoke.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return MatchStatsComposableView.invokeDraw(view, list, index, composer, integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return MatchStatsComposableView.invokeSetCanvasHeight(view, list, index, composer, integer);
        }
      }
    }
  }
