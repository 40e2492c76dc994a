package com.privetia.keyboardforphone13promax.aihelper

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.utlis.DefaultValues

/**
 * Addresses of the AI service: its streaming websocket and the plain HTTP fallback, both under the
 * app's base address (remote config's appbaseurl first, the built-in default otherwise). Read on
 * each use, so a config loaded later takes effect.
 */
object AiEndPointConfig {
    private val baseUrl: String
        get() = (KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.appbaseurl
            ?: DefaultValues.appBaseUrl).let { if (it.endsWith("/")) it else "$it/" }

    val WEBSOCKET_URL: String
        get() = baseUrl.replaceFirst(Regex("^http"), "ws") + "ai/stream"

    val FALLBACK_URL: String
        get() = baseUrl + "ai/chat"
}
