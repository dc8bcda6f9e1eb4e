/*
 * Adapts a Kotlin one-argument function to the interstitial manager's dialog-closed handler. The
 * argument is cast to UUID, so any other type throws ClassCastException.
 */
package com.ralsara.double_top_darts_score_board.managers.advertManagers;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

public final class InterstitialUuidFunction implements Function1 {

    @Override
    public final Object invoke(Object object) {
        return InterstitialAdvertManager.showAdvertDialogClosed((UUID) object);
    }
}
