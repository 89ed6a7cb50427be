/*
 * Holds the current user and its related tokens across three kinds of storage. The current user
 * and the Twitter token are JSON strings in the given SharedPreferences. The FCM token and a
 * generated install token live in the context's primary preferences. The Spotify and Apple Music
 * tokens exist only in memory. Writes use apply, so reads through the same preferences object see
 * them at once, while the disk write happens later.
 */
package com.solbevia.fespli.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.solbevia.fespli.api.AppleMusicToken
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.extension.getPrimarySharedPreferences
import com.solbevia.fespli.model.User
import java.util.UUID
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class UserStore(val sharedPreferences: SharedPreferences) {
    var current: User
        get() {
            // A missing entry, or JSON that decodes to null, yields User.empty, so callers never
            // receive null.
            val userJson = sharedPreferences.getString(KEY_CURRENT_USER, null)
            return userJson?.let {
                buildJson().decodeFromString<User?>(it)
            } ?: User.empty
        }
        set(value) {
            sharedPreferences.edit()
                .putString(
                    KEY_CURRENT_USER, buildJson().encodeToString(value)
                )
                .apply()
        }

    fun getFcmToken(context: Context): String? {
        // This reads the context's primary preferences rather than the sharedPreferences field.
        return context.getPrimarySharedPreferences().getString(KEY_FCM_TOKEN, null)
    }

    fun setFcmToken(context: Context, value: String?) {
        context.getPrimarySharedPreferences()
            .edit()
            .putString(KEY_FCM_TOKEN, value)
            .apply()
    }

    /**
     * Kept only in this object's memory and never persisted.
     */
    var spotifyRefreshToken: String? = null
    var appleMusicToken: AppleMusicToken? = null

    var twiiterToken: TwitterToken?
        get() {
            val tokenJson = sharedPreferences.getString(KEY_TWITTER_TOKEN, null)
            return tokenJson?.let {
                buildJson().decodeFromString<TwitterToken?>(it)
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString(
                    KEY_TWITTER_TOKEN,
                    value?.let { buildJson().encodeToString(it) }
                )
                .apply()
        }

    /**
     * Resets the user to User.empty, removes the FCM token and drops both in-memory music tokens.
     */
    fun clear(context: Context) {
        current = User.empty
        setFcmToken(context, null)
        spotifyRefreshToken = null
        appleMusicToken = null
    }

    companion object {
        private const val KEY_TWITTER_TOKEN = "twitter_token"
        private const val KEY_CURRENT_USER = "current_user"
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_TOKEN = "token"

        /**
         * Returns the stored install token. On first use it creates a random UUID and saves it, so
         * later calls return that same value.
         */
        fun retrieveToken(context: Context): String {
            return context.getPrimarySharedPreferences()
                .getString(KEY_TOKEN, null)
                ?: run {
                    val newToken = UUID.randomUUID().toString()

                    context.getPrimarySharedPreferences().edit {
                        putString(KEY_TOKEN, newToken)
                    }

                    newToken
                }
        }
    }
}
