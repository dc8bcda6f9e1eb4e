/*
 * Binds a score panel view, a list and an index into a Compose Function2 that receives a Composer
 * and an int. invoke sends these to one of two static sizing methods on ScorePanelComposableView.
 * The choice is fixed by the selector, and the list reference is shared, not copied, by this
 * class.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.ScorePanelComposableView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScorePanelComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final ScorePanelComposableView view;
  public final List list;
  public final int selector;
  public final int index;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public ScorePanelComposableFunction(final ScorePanelComposableView view,
                                      final List list,
                                      final int indexIn,
                                      final int selectorIn)
    {
    selector = selectorIn;
    this.view = view;
    this.list = list;
    this.index = indexIn;
    }
    
  /* --------------------------------------------------------- */
  /* Kotlin Function ------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object obj1,
                             final Object obj2)
    {
    Composer composer;
    int integer;

    // Selector 0 sets the value widths and any other value sets the canvas heights. Both get the
    // stored view, list and index, then the composer and the int from the call.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        // The int is unboxed from an Integer, so a null second argument throws
        // NullPointerException.
        integer = (Integer) obj2;

        return ScorePanelComposableView.callSetValueWidths(view, list, index, composer, integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return ScorePanelComposableView.callSetCanvasHeights(view, list, index, composer, integer);
        }
      }
    }
  }
