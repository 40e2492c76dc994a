package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/**
 * Runs [block] and returns its result, or null if it throws.
 */
fun <R> tryOrNull(block: () -> R): R? = try { block() } catch (e: Throwable) { null }

/**
 * Top-level private constants are visible only inside this file.
 */
private const val CLIPBOARD_HISTORY_TABLE = "clipboard_history"
private const val CLIPBOARD_FILES_TABLE = "clipboard_files"
