/*
 * Binds a Bobs27 stats view, the player stats it shows and an index into a Compose Function2.
 * invoke hands them, together with the Composer and int it receives, to a static draw or
 * set-height method on Bobs27PlayerStatsComposableView.
 */
package ralvaLix;

import androidx.compose.runtime.Composer;

import com.ralsara.double_top_darts_score_board.composableViews.Bobs27PlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats;

import kotlin.jvm.functions.Function2;

public final class Bobs27ComposableFunction implements Function2
  {
  public final Bobs27PlayerStatsComposableView view;
  public final Bobs27PlayerStats playerStats;
  public final int selector;
  public final int index;
  
  public Bobs27ComposableFunction(final Bobs27PlayerStatsComposableView view1,
                                  final Bobs27PlayerStats playerStats1,
                                  final int ind,
                                  final int selectorIn)
    {
    selector = selectorIn;
    view = view1;
    playerStats = playerStats1;
    index = ind;
    }
  
  @Override
  public final Object invoke(final Object obj1,
                             final Object obj2)
    {
    Composer composer;
    int integer;

    // Selector 0 runs the draw path and every other value runs the set-height path. Both branches
    // cast the first argument to Composer and unbox the second to int.
    switch (selector)
      {
      case 0:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return Bobs27PlayerStatsComposableView.drawRecompose(view, playerStats, index, composer, integer);
        }
      default:
        {
        composer = (Composer) obj1;
        integer = (Integer) obj2;

        return Bobs27PlayerStatsComposableView.setHeightRecompose(view, playerStats, index, composer, integer);
        }
      }
    }
  }
