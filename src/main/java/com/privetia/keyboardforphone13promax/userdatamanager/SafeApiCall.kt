/*
 * Runs a suspending Retrofit call and turns every outcome, thrown errors included, into a Result
 * that succeeds only with a body.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import retrofit2.Response

// =============================
// HELPER FUNCTIONS
// =============================

internal suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>): Result<T> {
    return try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.success(body)
        } else {
            // Unsuccessful or empty responses fail with the server's error text
            Result.failure(Exception(response.errorBody()?.string() ?: "Request failed"))
        }
    } catch (e: Throwable) {
        // Anything thrown by the call becomes the failure unchanged.
        Result.failure(e)
    }
}
