/*
 * Lets one Function1 class stand for three callbacks on BaseGameViewModel. Each callback is a
 * static handler that takes the stored model and the invoke argument.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BaseGameViewModelFunction implements Function1 {

  public final BaseGameViewModel model;
  public final int selector;

  public BaseGameViewModelFunction(final BaseGameViewModel modelIn,
                                   final int selectorIn)
    {
    model    = modelIn;
    selector = selectorIn;
    }

    @Override
    public final Object invoke(final Object object)
        {
        // Selectors 0 and 1 expect a List. Any other value expects a Boolean, and a wrong argument
        // type throws ClassCastException at the cast.
        switch (selector)
          {
          case 0:
            {
            return BaseGameViewModel.processObservedTurn(model, (List) object);
            }
          case 1:
            {
            return BaseGameViewModel.handleScorePanelInput(model, (List) object);
            }
          }

        return BaseGameViewModel.handleUndoTurn(model, (Boolean) object);
        }
    }
