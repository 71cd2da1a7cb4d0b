package app.ui.core

import app.api.ApiRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the API client (Retrofit + OkHttp + Gson) that the fragments hand to their repositories. */
class RemoteDataSource {
    fun buildApi(): ApiRepository = Retrofit.Builder()
        .baseUrl("http://127.0.0.1/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiRepository::class.java)
}
