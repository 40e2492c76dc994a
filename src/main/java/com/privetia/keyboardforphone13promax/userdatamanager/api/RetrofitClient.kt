/*
 * Builds one shared Retrofit the first time instance is read and hands out ApiService proxies from
 * it. The base URL is fixed when the object first loads. The API key is read only when the
 * Retrofit is first built, so later config changes reach neither. Every request goes through
 * SignatureInterceptor, with 30-second connect and read timeouts.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.utlis.DefaultValues
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import strings.StringDecoder
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private var retrofit: Retrofit? = null

    // 优先使用远程配置的地址，没有时使用默认地址，再拼接固定后缀
    private val BASE_URL = (KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.appbaseurl
        ?: DefaultValues.appBaseUrl) + StringDecoder.decode(-4066206226552L)

    val instance: ApiService
        get() {
            if (retrofit == null) {
                val keyModelApp = KeyboardApplication.getKeyboardAppInstance()?.keyModelApp
                val apiKey = keyModelApp?.api_key ?: StringDecoder.decode(-3937357207672L)

                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(30L, unit)
                builder.readTimeout(30L, unit)
                builder.addInterceptor(SignatureInterceptor(apiKey))
                val client = builder.build()

                // Retrofit 构建器：baseUrl、client、Gson 转换器
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(BASE_URL)
                retrofitBuilder.client(client)
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
                retrofit = retrofitBuilder.build()
            }
            // Only the Retrofit is cached, so each read of instance calls create again and returns
            // a new ApiService proxy.
            return retrofit!!.create(ApiService::class.java)
        }

}
