/*
 * Retrofit service interfaces and Gson models for two translation endpoints, each posting to the
 * relative path translate on its own base URL.
 */
package com.privetia.keyboardforphone13promax.transliterationhelper

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The primary translation API of [TranslationHelper]. */
interface JoysoftApi {
    @POST("translate")
    suspend fun translate(@Body request: JoysoftRequest): JoysoftResponse
}

/**
 * Sent as the JSON body with keys from, to and text.
 */
data class JoysoftRequest(
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
    @SerializedName("text") val text: String
)

data class JoysoftResponse(
    val success: Boolean,
    val message: String?,
    val data: JoysoftData?
)

data class JoysoftData(val translated: String?)

/** The fallback translation API of [TranslationHelper]: one request item per text, one result item each. */
interface MicrosoftApi {
    /**
     * The language codes go in the query string and the texts go as a JSON array of objects keyed
     * Text; the reply is a list of items, each with its translations.
     */
    @POST("translate")
    suspend fun translate(
        @Query("from") from: String,
        @Query("to") to: String,
        @Body items: List<MicrosoftRequestItem>
    ): List<MicrosoftResponseItem>
}

data class MicrosoftRequestItem(@SerializedName("Text") val text: String)

data class MicrosoftResponseItem(val translations: List<MicrosoftTranslation>?)

data class MicrosoftTranslation(val text: String?, val to: String?)
