package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

/**
 * Sealed class representing the result of a dictionary operation.
 *
 * This provides a type-safe way to handle success and error cases.
 */
sealed class DictionaryResult<out T> {
    /**
     * Operation completed successfully with data
     */
    data class Success<T>(val data: T) : DictionaryResult<T>()

    /**
     * Operation failed with an error
     */
    data class Error(
        val message: String,
        val exception: Throwable? = null
    ) : DictionaryResult<Nothing>()

    /**
     * Check if the result is successful
     */
    val isSuccess: Boolean get() = this is Success

    /**
     * Check if the result is an error
     */
    val isError: Boolean get() = this is Error

    /**
     * Get the data or null if error
     */
    fun getOrNull(): T? = (this as? Success)?.data

    /**
     * Get the data or a default value if error
     */
    fun getOrDefault(default: @UnsafeVariance T): T = getOrNull() ?: default
}
