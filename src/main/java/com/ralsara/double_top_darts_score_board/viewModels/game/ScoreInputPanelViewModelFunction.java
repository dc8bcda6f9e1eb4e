/*
 * Packs three ScoreInputPanelViewModel callbacks into one Function1. invoke casts its argument to
 * the type the chosen handler needs and passes it along with the stored model.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game;

import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType;

import kotlin.jvm.functions.Function1;

public final class ScoreInputPanelViewModelFunction implements Function1 {

    public final ScoreInputPanelViewModel model;
    public final int selector;

    public ScoreInputPanelViewModelFunction(final ScoreInputPanelViewModel modelIn,
                                            final int selectorIn)
      {
      model = modelIn;
      selector = selectorIn;
      }

    @Override
    public final Object invoke(final Object object)
        {
        // Selector 0 expects the display text String and 1 expects a ScoreInputPanelType. Every
        // other value treats the argument as a Boolean input response, so a mismatched selector
        // fails at the cast rather than being ignored.
        switch (selector)
          {
          case 0:
            {
            return ScoreInputPanelViewModel.onDisplayTextReceived(model, (String) object);
            }
          case 1:
          {
            return ScoreInputPanelViewModel.onInputTypeChanged(model, (ScoreInputPanelType) object);
          }
          }

        return ScoreInputPanelViewModel.onInputResponse(model, (Boolean) object);
        }
    }
