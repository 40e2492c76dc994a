package com.privetia.keyboardforphone13promax

object NativeSigner {

    private var nativeLoaded = false

    /**
     * Loads once, on first use of the object; any load failure leaves nativeLoaded false, so sign
     * returns an empty string instead of throwing.
     */
    init {
        try {
            System.loadLibrary("jni_signer")
            nativeLoaded = true
        } catch (e: UnsatisfiedLinkError) {
            nativeLoaded = false
        } catch (e: Exception) {
            nativeLoaded = false
        }
    }

    // Returns an empty string when the native library is unavailable, the key is empty or signing fails
    fun sign(apiKey: String, timestamp: Long, nonce: String = ""): String {
        return if (nativeLoaded) {
            if (apiKey.isEmpty()) return ""
            try {
                generateSignature(apiKey, timestamp, nonce)
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

    external fun generateSignature(apiKey: String, timestamp: Long, nonce: String): String
}
