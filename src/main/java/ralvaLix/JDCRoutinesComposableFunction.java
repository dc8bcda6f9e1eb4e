/*
 * Binds a JDCRoutines stats view, its player stats and an index into a Compose Function2. Compose
 * can then call it with a Composer and an int to reach one of two static methods on
 * JDCRoutinesPlayerStatsComposableView. All fields are final, so an instance always targets the
 * same view, stats and method.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.JDCRoutinesPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats;

import kotlin.jvm.functions.Function2;

public final class JDCRoutinesComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final JDCRoutinesPlayerStatsComposableView view;
  public final JDCRoutinesPlayerStats playerStats;
  /**
   * Read on every invoke, but since it is final each instance always takes the same path.
   */
  public final int selector;
  public final int index;
  
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public JDCRoutinesComposableFunction(final JDCRoutinesPlayerStatsComposableView view1,
                                       final JDCRoutinesPlayerStats playerStats1,
                                       final int ind,
                                       final int selectorIn)
    {
    selector = selectorIn;
    view = view1;
    playerStats = playerStats1;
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

    // Selector 0 calls invokeDraw and any other value calls invokeSetHeight. Both receive the
    // stored view, stats and index, then the composer and int, in that order. Both branches cast
    // the same way, so only the selector decides the difference in behaviour.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return JDCRoutinesPlayerStatsComposableView.invokeDraw(view, playerStats, index, composer, integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return JDCRoutinesPlayerStatsComposableView.invokeSetHeight(view, playerStats, index, composer, integer);
        }
      }
    }
  }
