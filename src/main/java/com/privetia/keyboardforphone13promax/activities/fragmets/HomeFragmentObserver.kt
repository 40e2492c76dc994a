/*
 * Adapts a lambda to a LiveData Observer. Equality and hashing follow the wrapped function, so two
 * wrappers of one function compare equal.
 */
package com.privetia.keyboardforphone13promax.activities.fragmets

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class HomeFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Only observers that expose a function delegate can be equal, and only when the delegates are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
