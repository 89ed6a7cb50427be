/*
 * Builds a Retrofit client for api.music.apple.com and exposes its playlist endpoints; buildShared
 * keeps one instance in the companion.
 */
package com.solbevia.fespli.apple_music.api

import android.content.Context

import retrofit2.Retrofit

class AppleMusicApi(context: Context) {
    companion object {
        /**
         * Null until buildShared is called; each later call replaces it.
         */
        var shared: AppleMusicApi? = null
        fun buildShared(context: Context) {
            shared = AppleMusicApi(context)
        }
    }
    
    private val retrofit: Retrofit
    
    val playlistApi: PlaylistAPI
    
    init {
        retrofit = buildRetrofit("https://api.music.apple.com/", context)
        playlistApi = retrofit.create(PlaylistAPI::class.java)
    }
}
