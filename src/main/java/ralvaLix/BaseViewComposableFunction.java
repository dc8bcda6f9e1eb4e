/*
 * Adapts two composable-view entry points to Kotlin's Function2 shape, the form Compose uses for a
 * restartable lambda taking a Composer and an int. The instance stores a base view, an index and a
 * selector. invoke casts the two arguments and calls a static method on the concrete view class,
 * passing view, index, composer and int in that order.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.BaseComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.PlayerWonLostDrawnComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.ProgressAnimationComposableView;

import kotlin.jvm.functions.Function2;

public final class BaseViewComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final BaseComposableView view;
  public final int selector;
  /**
   * Passed unchanged to whichever target runs; this class does not check its range.
   */
  public final int index;
  
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public BaseViewComposableFunction(final BaseComposableView view1,
                                    final int ind,
                                    final int selectorIn)
    {
    selector = selectorIn;
    view = view1;
    index = ind;
    }
  
  /* --------------------------------------------------------- */
  /* Kotlin ---------------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object obj1,
                             final Object obj2)
    {
    final Composer composer;
    final int integer;

    // Selector 0 treats the stored view as a PlayerWonLostDrawnComposableView and calls its
    // set-height method. Any other value treats the view as a ProgressAnimationComposableView and
    // draws it. The view's class must match the selector, or the cast throws ClassCastException.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        // Unboxing the second argument throws NullPointerException if it is null.
        integer = (Integer) obj2;

        return PlayerWonLostDrawnComposableView.invokeSetHeight((PlayerWonLostDrawnComposableView) view,
                                                                index,
                                                                composer,
                                                                integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return ProgressAnimationComposableView.drawComposable((ProgressAnimationComposableView) view,
                                                              index,
                                                              composer,
                                                              integer);
        }
      }
    }
  }
