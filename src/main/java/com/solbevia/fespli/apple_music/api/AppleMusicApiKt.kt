/*
 * Builds the Retrofit instance for Apple Music from an OkHttp client carrying the auth
 * interceptor, a kotlinx JSON converter and an RxJava2 call adapter. buildJson sets up that parser
 * and merges this file's empty module with an optional extra one.
 */
@file:JvmName("AppleMusicApiKt")

package com.solbevia.fespli.apple_music.api

import android.content.Context

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus

import okhttp3.MediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

private val apiSerialModule = SerializersModule { }

internal fun buildRetrofit(baseUrl: String, context: Context): Retrofit {
    val contentType = MediaType.get("application/json")
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient()
                .newBuilder()
                .addInterceptor(AppleMusicApiInterceptor(context))
                .build()
        )
        .addConverterFactory(buildJson().asConverterFactory(contentType))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

fun buildJson(extraSerialModule: SerializersModule = SerializersModule { }) = Json {
    @Suppress("EXPERIMENTAL_API_USAGE")
    encodeDefaults = true
    // Unknown keys in responses are skipped, so added API fields do not break decoding.
    ignoreUnknownKeys = true
    prettyPrint = true
    // Lenient mode also accepts unquoted strings and keys.
    isLenient = true
    allowSpecialFloatingPointValues = true
    serializersModule = apiSerialModule + extraSerialModule
}
