/*
 * Adapts a lambda taking FocusProperties into a FocusPropertiesScope whose equality follows the
 * wrapped lambda.
 */
package androidx.compose.ui.focus

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrap a lambda callback as a [FocusPropertiesScope]
 */
internal class FocusPropertiesScopeWrapper(
    val function: Function1<FocusProperties, Unit>
) : FocusPropertiesScope, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any FunctionAdapter scope whose delegate equals this lambda, so two wrappers of one
     * lambda are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is FocusPropertiesScope && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashes only the lambda, consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
