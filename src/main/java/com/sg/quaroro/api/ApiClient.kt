/*
 * Builds one Retrofit client from a Builder's base URL, timeouts and interceptors, and keeps the
 * last built client as a process-wide singleton. Every Builder.build call replaces that singleton,
 * so initialize should run before getService or getInstance, or the first such call builds a
 * client from the Builder defaults.
 */
package com.sg.quaroro.api

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求客户端
 */
class ApiClient private constructor(builder: Builder) {
    /**
     * Built once per ApiClient; the OkHttp client is made first because Retrofit takes it as its
     * transport.
     */
    private val retrofit: Retrofit = createRetrofit(createOkHttpClient(builder), builder)

    companion object {
        // 单例实例
        @Volatile
        private var instance: ApiClient? = null

        /**
         * 获取ApiClient单例实例
         */
        fun getInstance(): ApiClient {
            // Double-checked: the volatile read skips the lock once set, and the second check
            // inside the lock stops two threads both building defaults; build stores the new
            // instance itself.
            return instance ?: synchronized(this) {
                instance ?: Builder().build()
            }
        }

        /**
         * 获取指定API接口的实例
         * @param serviceClass API接口类
         * @return API接口实例
         */
        fun <T> getService(serviceClass: Class<T>): T {
            // Each call asks Retrofit for a new service proxy, bound to whichever instance is
            // current at that moment.
            return getInstance().createService(serviceClass)
        }

        /**
         * 初始化ApiClient
         * @param configure 配置参数的代码块
         * @return 初始化后的ApiClient实例
         */
        fun initialize(configure: Builder.() -> Unit): ApiClient {
            // The block runs on a fresh Builder, so unset values keep their defaults; build
            // replaces any existing instance.
            return Builder().apply(configure).build()
        }

        /**
         * 检查ApiClient是否已初始化
         */
        fun isInitialized(): Boolean {
            return instance != null
        }
    }

    /**
     * 创建OkHttpClient实例
     */
    private fun createOkHttpClient(builder: Builder): OkHttpClient {
        // Timeouts are read as seconds, and interceptors are added in list order, which is the
        // order OkHttp runs them.
        return OkHttpClient.Builder()
            .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
            .apply {
                // 添加所有拦截器
                builder.interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }.build()
    }

    /**
     * 创建Retrofit实例
     */
    private fun createRetrofit(okHttpClient: OkHttpClient, builder: Builder): Retrofit {
        // Retrofit rejects a base URL that does not end in a slash; reply bodies are parsed by
        // Gson.
        return Retrofit.Builder()
            .baseUrl(builder.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 创建指定API接口的实例
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    /**
     * Builder类用于配置ApiClient
     */
    class Builder {
        internal var baseUrl: String = "https://api.example.com/"
        /**
         * Seconds, 30 by default; OkHttp treats 0 as no timeout.
         */
        internal var connectTimeout: Long = 30
        internal var readTimeout: Long = 30
        internal var writeTimeout: Long = 30
        /**
         * Both add methods append, so a duplicate interceptor is kept and runs twice.
         */
        internal val interceptors: MutableList<Interceptor> = mutableListOf()

        /**
         * 设置基础URL
         */
        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * 设置超时时间
         */
        fun connectTimeout(timeout: Long): Builder {
            this.connectTimeout = timeout
            return this
        }

        /**
         * 设置超时时间
         */
        fun readTimeout(timeout: Long): Builder {
            this.readTimeout = timeout
            return this
        }

        /**
         * 设置超时时间
         */
        fun writeTimeout(timeout: Long): Builder {
            this.writeTimeout = timeout
            return this
        }

        /**
         * 添加拦截器
         */
        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        /**
         * 批量添加拦截器
         */
        fun addInterceptors(interceptors: List<Interceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        /**
         * 构建ApiClient实例
         */
        fun build(): ApiClient {
            // Assigned outside the lock, so the latest build wins, while callers holding an older
            // client keep using it.
            return ApiClient(this).also {
                // 同时初始化单例实例
                instance = it
            }
        }
    }
}
