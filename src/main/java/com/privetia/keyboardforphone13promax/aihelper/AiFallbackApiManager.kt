/*
 * Posts a prompt as JSON to the AI service's HTTP chat endpoint and hands the reply, or the reason
 * there is none, to a FallbackCallback. The request is enqueued on one OkHttp client, so the
 * callback runs on OkHttp's worker threads unless the URL is rejected up front. shutdown() stops
 * that client.
 */
package com.privetia.keyboardforphone13promax.aihelper

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends a prompt to the AI service's plain HTTP endpoint when the websocket stream gives nothing.
 * HTTP 429 is reported as rate limited; any other failure as a failure.
 */
class AiFallbackApiManager(context: Context) {

    interface FallbackCallback {
        fun onSuccess(text: String)
        fun onFailure(error: Throwable)
        fun onRateLimited()
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    fun sendPrompt(prompt: String, systemPrompt: String?, callback: FallbackCallback) {
        val body = JSONObject().apply {
            put("message", prompt)
            // A null or empty system prompt leaves the key out instead of sending an empty value.
            if (!systemPrompt.isNullOrEmpty()) put("systemPrompt", systemPrompt)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // OkHttp throws IllegalArgumentException for a URL it cannot parse, and that failure
        // reaches the callback on the calling thread.
        val request = try {
            Request.Builder().url(AiEndPointConfig.FALLBACK_URL).post(body).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailure(e)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // This is checked before isSuccessful, so a 429 is never reported as a
                    // failure.
                    if (it.code == 429) {
                        callback.onRateLimited()
                        return
                    }
                    val text = try {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        // The body must be a JSON object with a string "reply". A missing key or a
                        // body that is not JSON lands in onFailure.
                        JSONObject(it.body?.string().orEmpty()).getString("reply").trim()
                    } catch (e: Exception) {
                        callback.onFailure(e)
                        return
                    }
                    if (text.isEmpty()) callback.onFailure(IOException("Empty reply"))
                    else callback.onSuccess(text)
                }
            }
        })
    }

    fun shutdown() {
        client.dispatcher.cancelAll()
        client.dispatcher.executorService.shutdown()
        client.connectionPool.evictAll()
    }
}
