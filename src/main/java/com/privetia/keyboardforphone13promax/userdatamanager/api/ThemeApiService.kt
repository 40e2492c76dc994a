/*
 * Declares the theme endpoints as suspend Retrofit calls returning raw Response wrappers, so
 * callers check isSuccessful and a possibly null body instead of catching HTTP-error exceptions.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ThemeApiService {

    /**
     * With no argument the list is requested with sort=name.
     */
    @GET("v2/themes")
    suspend fun getThemeList(
        @Query("sort") sort: String = "name"
    ): Response<List<CloudThemeEntry>>


    @GET("v2/themes/{name}")
    suspend fun getThemeDetail(@Path("name") name: String): Response<CloudThemeEntry>


    /**
     * The reply is left untyped as Any.
     */
    @POST("v2/theme-event")
    suspend fun trackEvent(@Body body: Map<String, String>): Response<Any>


    @GET("category-order")
    suspend fun getCategoryOrder(): Response<CategoryOrderResponse>
}
