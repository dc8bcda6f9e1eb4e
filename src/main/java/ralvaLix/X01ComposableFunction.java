/*
 * Binds an X01 stats view, a list and an index into a Compose Function2 that receives a Composer
 * and an int. invoke forwards view, list, index, composer and int, in that order, to a static draw
 * or set-height method on X01PlayerStatsComposableView. The method is chosen by the final
 * selector, so an instance never switches paths.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.X01PlayerStatsComposableView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class X01ComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final X01PlayerStatsComposableView view;
  public final List list;
  public final int selector;
  public final int index;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public X01ComposableFunction(final X01PlayerStatsComposableView view1,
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
  /* Kotlin Function ------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object obj1,
                             final Object obj2)
    {
    final Composer composer;
    final int integer;

    // Selector 0 draws and any other value sets the height. The final locals can be assigned only
    // once on each path, which is why the casts are repeated in both branches.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return X01PlayerStatsComposableView.invokeDraw(view, list, index, composer, integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return X01PlayerStatsComposableView.invokeSetHeight(view, list, index, composer, integer);
        }
      }
    }
  }
