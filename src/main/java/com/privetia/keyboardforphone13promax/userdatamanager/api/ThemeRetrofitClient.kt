/*
 * Builds one shared Retrofit client for the theme API. The base URL and key come from the app's
 * loaded config, with built-in fallbacks, and every request passes through a signing interceptor
 * holding that key. The values are read once, when the object first initialises, so config loaded
 * later is not picked up.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.utlis.DefaultValues

import java.util.concurrent.TimeUnit

import strings.StringDecoder as StringCipher

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

object ThemeRetrofitClient {

    /**
     * Both the config URL and the fallback get the same decoded suffix, and Retrofit rejects a
     * base URL not ending in a slash.
     */
    private val BASE_URL: String =
        (KeyboardApplication.keyboardAppInstance?.keyModelApp?.appbaseurl
            ?: DefaultValues.appBaseUrl) +
                StringCipher.decode(-4143515637880L)

    private val apiKey: String =
        KeyboardApplication.keyboardAppInstance?.keyModelApp?.api_key
            ?: StringCipher.decode(-4233709951096L)

    private val okHttp: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(SignatureInterceptor(apiKey))
        .build()


    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()

    /**
     * Created once, then shared by all callers.
     */
    val api: ThemeApiService =
        retrofit.create(ThemeApiService::class.java)
}
