package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.google.firebase.messaging.r_2
import com.google.gson.Gson
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.utlis.DefaultValues
import gsonconverter.GsonConverterFactory
import okhttp.OkHttpClient
import okhttp.OkHttpClientBuilder
import okhttputil.DurationConverter
import retrofit.Retrofit
import strings.StringDecoder
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * Built on the first read of instance, then reused. The key and client settings read at that
     * moment stay fixed for the life of the process.
     */
    private var retrofit: Retrofit? = null

    // 优先使用远程配置的地址，没有时使用默认地址，再拼接固定后缀
    private val BASE_URL = (KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.appbaseurl
        ?: DefaultValues.appBaseUrl) + StringDecoder.decode(-4066206226552L)

    val instance: ApiService
        get() {
            if (retrofit == null) {
                val keyModelApp = KeyboardApplication.getKeyboardAppInstance()?.keyModelApp
                // Without remote config, a built-in key is used. If the key ends up empty,
                // SignatureInterceptor sends requests unsigned.
                val apiKey = keyModelApp?.api_key ?: StringDecoder.decode(-3937357207672L)

                val builder = OkHttpClientBuilder()
                val unit = TimeUnit.SECONDS
                builder.a(30L, unit)
                builder.y = DurationConverter.toMillis(30L, unit)
                builder.c.add(SignatureInterceptor(apiKey))
                val client = OkHttpClient(builder)

                // Retrofit 构建器：baseUrl、client、Gson 转换器
                val retrofitBuilder = r_2(22)
                retrofitBuilder.x(BASE_URL)
                retrofitBuilder.c = client
                retrofitBuilder.v(GsonConverterFactory(Gson()))
                retrofit = retrofitBuilder.y()
            }
            // Each read returns a new ApiService proxy from the same cached Retrofit.
            return retrofit!!.create(ApiService::class.java)
        }

}
