package com.sg.quaroro.api

import com.sg.quaroro.model.ApiResponse
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.EventListener


fun getBodyFromResponse(responseBody: ResponseBody): String {
    val bodySource = responseBody.source()
    // Buffers the whole body in memory. The clone is read so the original buffer stays unconsumed
    // for later readers. The body is always decoded as UTF-8, whatever charset the response
    // declares.
    bodySource.request(Long.MAX_VALUE)
    // Buffer the entire response body and read a copy of it.
    return bodySource.buffer.clone().readString(Charsets.UTF_8)
}


/**
 * Runs the app's Retrofit calls. An answer with code 0 is a success and hands its data on; any
 * other code, an HTTP error or a network failure goes to the error callback.
 */
object ApiManager {

    class ApiException(val code: Int, message: String?) : Exception(message)

    /** Client for the server-sent-event streams: no read timeout, as a stream stays open. */
    val sseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build()
    }

    fun <T> createService(serviceClass: Class<T>): T = ApiClient.getService(serviceClass)

    /** A JSON post to any path of the app's server, answered in the app's envelope. */
    interface JsonApi {
        @POST
        fun postJson(@Url path: String, @Body body: Any?): Call<ResponseBody>
    }

    /**
     * Posts [body] as JSON to [path] through the app's client (its headers and interceptors) and
     * reads the envelope's data as [T]. The shared client reports no call events, so
     * [eventListener] is taken as null.
     */
    suspend inline fun <reified T> postJson(path: String, eventListener: EventListener?, body: Any?): ApiResponse<T> =
        withContext(Dispatchers.IO) {
            val response = createService(JsonApi::class.java).postJson(path, body).execute()
            if (!response.isSuccessful) throw ApiException(response.code(), response.message())
            Gson().fromJson(response.body()?.string(), object : TypeToken<ApiResponse<T>>() {}.type)
        }

    suspend fun <T> safeExecute(
        call: Call<ApiResponse<T>>,
        onSuccess: (T?) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        val result: Result<ApiResponse<T>> = withContext(Dispatchers.IO) {
            runCatching {
                val response = call.execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    throw ApiException(response.code(), response.message())
                }
                body
            }
        }
        result.fold({ body ->
            if (body.code == 0) onSuccess(body.data) else onError(ApiException(body.code, body.message))
        }, { onError(it) })
    }
}
