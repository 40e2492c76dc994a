/*
 * Provides a coroutine exception handler element registered under a key the caller passes in; its
 * handler body is empty.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DictionaryDownloadManagerExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
