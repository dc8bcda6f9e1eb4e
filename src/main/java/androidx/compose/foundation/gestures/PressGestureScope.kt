/*
 * Declares a press-gesture scope that extends Density and adds two suspend members, F1 and X.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

public interface PressGestureScope : Density {
    public suspend fun F1()
    public suspend fun X(): Any?
}
