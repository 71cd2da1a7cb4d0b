package app.ui.core

import app.api.ApiRepository
import config.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the API client (Retrofit + OkHttp + Gson) that the fragments hand to their repositories. Store routes are
 * full URLs; the base is the builder portal's API. With the `vallerel.api.base` setting every request goes to that server.
 */
class RemoteDataSource {
    /**
     * The base URL is only the starting point; the interceptor below decides each request's final
     * URL.
     */
    fun buildApi(): ApiRepository = Retrofit.Builder()
        .baseUrl(ApiConfig.adminApiUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // Every request URL goes through ApiConfig.redirect before it is sent,
                    // whatever route built it.
                    chain.proceed(request.newBuilder().url(ApiConfig.redirect(request.url)).build())
                }
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiRepository::class.java)
}
