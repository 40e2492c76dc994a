/*
 * Adds signature, timestamp and nonce headers to each outgoing request by passing the API key, the
 * current time in seconds and a random UUID to NativeSigner. An empty key or an empty signature
 * sends the request on unchanged.
 */
package com.privetia.keyboardforphone13promax.userdatamanager.api

import com.privetia.keyboardforphone13promax.NativeSigner
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class SignatureInterceptor(private val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val original = realChain.request()
        if (apiKey.isEmpty()) {
            // 没配置 apiKey，直接放行
            return realChain.proceed(original)
        }

        // 1. 生成「UUID nonce」——每次请求唯一
        val nonce = UUID.randomUUID().toString()
        // 2. 秒级时间戳
        val timestamp = System.currentTimeMillis() / 1_000L
        // 3. 通过 NativeSigner 计算签名
        val signature = NativeSigner.sign(apiKey, timestamp, nonce)
        if (signature.isEmpty()) {
            // 签名为空 → 不加签名，原样放行
            return realChain.proceed(original)
        }

        // header() replaces any existing value with the same name, so each of these headers is
        // sent once even if the caller already set it.
        val requestBuilder = original.newBuilder()
        requestBuilder.header("X-Signature", signature)
        requestBuilder.header("X-Timestamp", timestamp.toString())
        requestBuilder.header("X-Nonce", nonce)

        return realChain.proceed(requestBuilder.build())
    }
}
