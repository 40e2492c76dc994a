package com.privetia.keyboardforphone13promax.transliterationhelper

/**
 * A WFST transliterator held by the native FST library (loaded by JniUtils). Each instance owns
 * one native handle from initNativeWithFST until release.
 */
class NativeTransliterator {
    private var handle = 0L

    /** Loads the FST model at [fstPath]; throws if the library cannot read it. */
    fun initNativeWithFST(fstPath: String) {
        val newHandle = initNative(fstPath)
        if (newHandle == 0L) throw IllegalStateException("Cannot load FST model $fstPath")
        handle = newHandle
    }

    /** Comma-separated candidates for [input], best first, or null before init or after release. */
    fun transliterate(input: String): String? = if (handle == 0L) null else transliterateNative(handle, input)

    fun release() {
        if (handle != 0L) {
            releaseNative(handle)
            handle = 0L
        }
    }

    private external fun initNative(fstPath: String): Long
    private external fun transliterateNative(handle: Long, input: String): String?
    private external fun releaseNative(handle: Long)
}
