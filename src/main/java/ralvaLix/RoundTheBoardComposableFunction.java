/*
 * Binds a RoundTheBoard stats view, its player stats and an index into a Compose Function2 that
 * receives a Composer and an int. invoke forwards all five values, view, stats, index, composer
 * and int in that order, to a static set-height or draw method on
 * RoundTheBoardPlayerStatsComposableView. All fields are final, so an instance always calls the
 * same method.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.RoundTheBoardPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats;

import kotlin.jvm.functions.Function2;

public final class RoundTheBoardComposableFunction implements Function2
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final RoundTheBoardPlayerStatsComposableView view;
  public final RoundTheBoardPlayerStats playerStats;
  public final int selector;
  /**
   * Passed unchanged to both targets; the class does not check it.
   */
  public final int index;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public RoundTheBoardComposableFunction(final RoundTheBoardPlayerStatsComposableView view1,
                                         final RoundTheBoardPlayerStats playerStats1,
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

    // Here selector 0 sets the height, the reverse of the sibling functions where 0 draws. Every
    // other value, handled after the switch, draws. Callers must use 0 for height with this class.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return RoundTheBoardPlayerStatsComposableView.setHeightComposable(view,
                                                                          playerStats,
                                                                          index,
                                                                          composer,
                                                                          integer);
        }
      }

    // Runs for any selector but 0, since case 0 returns before reaching here.
    composer = (Composer) obj1;
    integer = (Integer) obj2;

    return RoundTheBoardPlayerStatsComposableView.drawComposable(view, playerStats, index, composer,
                                                                 integer);
    }
  }
