/*
 * Draws one player's stats onto a canvas for one of three game types, as a Kotlin Function1 taking
 * the DrawScope. The instance holds a measurer, the label, value and title styles, the stats
 * object and a selector. invoke casts the stats to the model class the selector names and calls
 * the matching static drawing method with the styles. The stats field is typed Object so that one
 * class covers Bobs27, JDCRoutines and RoundTheBoard stats.
 */
package ralvaLix;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

import com.ralsara.double_top_darts_score_board.composableViews.Bobs27PlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.JDCRoutinesPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.composableViews.RoundTheBoardPlayerStatsComposableView;
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats;
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats;
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats;

import kotlin.jvm.functions.Function1;

public final class PlayerStatsDrawFunction implements Function1
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final TextStyle labelStyle;
  public final TextStyle valueStyle;
  public final TextStyle titleStyle;
  public final TextMeasurer measurer;
  /**
   * Its runtime class must agree with the selector: 0 needs Bobs27PlayerStats, 1 needs
   * JDCRoutinesPlayerStats, and anything else needs RoundTheBoardPlayerStats. Otherwise invoke
   * throws ClassCastException.
   */
  public final Object stats;
  public final int selector;
    
  /* --------------------------------------------------------- */
  /* Constructors ---------------------------------------------
  /* --------------------------------------------------------- */
  public PlayerStatsDrawFunction(final TextMeasurer measurer,
                                 final TextStyle labelStyle,
                                 final TextStyle valueStyle,
                                 final JDCRoutinesPlayerStats stats,
                                 final TextStyle titleStyle)
    {
    // This constructor takes typed JDCRoutines stats, so it fixes the selector to 1, the only path
    // that casts stats to that class.
    selector = 1;
    this.measurer = measurer;
    this.labelStyle = labelStyle;
    this.valueStyle = valueStyle;
    this.stats = stats;
    this.titleStyle = titleStyle;
    }

  /**
   * General constructor: the caller chooses the selector and must pass stats of the class that
   * selector casts to. Here the stats come third, before the value style.
   */
  public PlayerStatsDrawFunction(final TextMeasurer measurer,
                                 final TextStyle labelStyle,
                                 final Object stats,
                                 final TextStyle valueStyle,
                                 final TextStyle titleStyle,
                                 final int selectorIn)
    {
    selector = selectorIn;
    this.measurer = measurer;
    this.labelStyle = labelStyle;
    this.stats = stats;
    this.valueStyle = valueStyle;
    this.titleStyle = titleStyle;
    }
    
  /* --------------------------------------------------------- */
  /* Kotlin Lambda Invocation ---------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final Object invoke(final Object o)
    {
    // Selector 0 draws Bobs27 stats and 1 draws JDCRoutines stats. Every other value falls through
    // the switch to the RoundTheBoard drawing below.
    switch (selector)
      {
      case 0:
        {
        final DrawScope drawScope = (DrawScope) o;
        final Bobs27PlayerStats bobsStats;
        
        // The cast happens on each call rather than at construction, so a mismatch shows up only
        // when drawing.
        bobsStats = (Bobs27PlayerStats) stats;
        
        return Bobs27PlayerStatsComposableView.drawCanvasContent(measurer,
                                                                 labelStyle,
                                                                 bobsStats,
                                                                 valueStyle,
                                                                 titleStyle,
                                                                 drawScope);
        }
      case 1:
        {
        final DrawScope drawScope = (DrawScope) o;
        final JDCRoutinesPlayerStats routinesPlayerStats;

        routinesPlayerStats = (JDCRoutinesPlayerStats) stats;

        // The JDCRoutines method takes the value style before the stats. The other two targets
        // take the stats between the label and value styles.
        return JDCRoutinesPlayerStatsComposableView.drawPlayerStatsCanvas(measurer,
                                                                          labelStyle,
                                                                          valueStyle,
                                                                          routinesPlayerStats,
                                                                          titleStyle,
                                                                          drawScope);
        }
      }

    // Only reached when the selector is neither 0 nor 1.
    final DrawScope drawScope = (DrawScope) o;
    final RoundTheBoardPlayerStats boardPlayerStats;

    boardPlayerStats = (RoundTheBoardPlayerStats) stats;

    return RoundTheBoardPlayerStatsComposableView.drawBoardStats(measurer,
                                                                 labelStyle,
                                                                 boardPlayerStats,
                                                                 valueStyle,
                                                                 titleStyle,
                                                                 drawScope);
    }
  }
