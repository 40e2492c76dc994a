/*
 * Classifies why a download failed; NONE is the default that DownloadItem starts with.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

enum class FailureReason {
    NONE,
    NETWORK_ERROR,
    TIMEOUT,
    SSL_ERROR,
    SERVER_ERROR,
    FILE_NOT_FOUND,
    UNAUTHORIZED,
    INVALID_URL,
    IO_ERROR,
    INSUFFICIENT_STORAGE,
    FILE_EXTRACTION_FAILED,
    CANCELLED_BY_USER,
    UNKNOWN
}
