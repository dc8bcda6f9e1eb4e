/*
 * Wraps a Kotlin function as a LiveData Observer and passes each onChanged value to that function.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(x: T): Unit {
        function.invoke(x)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function act
     * as equal keys.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
