/*
 * Wraps a function as a lifecycle Observer that passes each changed value straight to it, taking
 * equality and hashing from the wrapped function.
 */
package com.privetia.keyboardforphone13promax.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ThemePreviewObserver(
    private val function: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, even one of
        // another class.
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
