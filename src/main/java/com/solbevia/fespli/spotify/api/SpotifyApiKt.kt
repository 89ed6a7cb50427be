/*
 * Assembles the Retrofit stack used by SpotifyApi: an OkHttp client carrying
 * SpotifyApiInterceptor, a kotlinx JSON converter, and an RxJava 2 call adapter so that interface
 * methods can return Observable. buildJson merges the module-level serializers with any extra
 * module passed by a caller, and by default it adds an empty one.
 */
@file:JvmName("SpotifyApiKt")

package com.solbevia.fespli.spotify.api

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

private val apiSerialModule = SerializersModule {
}

@OptIn(ExperimentalSerializationApi::class)
internal fun buildRetrofit(baseUrl: String, context: Context): Retrofit {
    val contentType = MediaType.get("application/json")
    // mkdir does nothing and returns false if the directory already exists, so repeated builds are
    // harmless.
    File(context.cacheDir, "httpCache").mkdir()
    val okHttpClient = OkHttpClient().newBuilder()
        .addInterceptor(SpotifyApiInterceptor(context))
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(buildJson().asConverterFactory(contentType))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

@OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
fun buildJson(extraSerialModule: SerializersModule = SerializersModule {}) = Json {
    // This makes a null position in SpotifyAddTracksToPlaylistAPIParams be written as an explicit
    // null instead of being omitted.
    encodeDefaults = true
    // Response fields that the models don't declare are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    prettyPrint = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    serializersModule = apiSerialModule + extraSerialModule
}
