/*
 * Keeps user data in SharedPreferences. The static helpers store the messaging token and a device
 * token through the context's preferences. An instance stores the current user as JSON in the
 * preferences it was given.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.solbevia.fespli.api.buildJson
import app.ui3.getPreferences
import com.solbevia.fespli.api.AppleMusicToken
import com.solbevia.fespli.model.User
import kotlinx.serialization.serializer
import java.util.UUID

/**
 * ユーザ/設定/トークンごとの保存領域
 */
data class UserStore constructor(val sharedPreferences: SharedPreferences) {
    companion object {
        /**
         * FCMトークン。
         */
        fun getFcmToken(context: Context): String? = context.getPreferences().getString("fcm_token", null)

        fun setFcmToken(context: Context, token: String) {
            context.getPreferences().edit().putString("fcm_token", token).apply()
        }

        /**
         * 端末ごとに一意なトークンを取得し、無ければ生成して保存する
         */
        fun getOrCreateToken(context: Context): String {
            val current: String? = context.getPreferences().getString("token", null)
            // Once stored, the same token is returned on every later call, so it stays stable
            // until the preferences are cleared.
            if (current != null) {
                return current
            }
            val newToken = UUID.randomUUID().toString()
            context.getPreferences().edit {
                putString("token", newToken)
            }
            return newToken
        }
    }

    /**
     * ユーザー情報。
     */
    var currentUser: User
        get() {
            // Decodes as a nullable User, so a missing key or a stored JSON null both fall back to
            // a default User().
            return sharedPreferences.getString("current_user", null)?.let {
                val apiSerializersModule = buildJson()
                apiSerializersModule.decodeFromString(
                    apiSerializersModule.serializersModule.serializer<User?>(),
                    it
                )
            } ?: User()
        }
        set(value) {
            val apiSerializersModule = buildJson()
            val valueJson = apiSerializersModule.encodeToString(
                apiSerializersModule.serializersModule.serializer(),
                value
            )
            sharedPreferences.edit().putString("current_user", valueJson).apply()
        }

    fun clearTwitterToken() {
        // Putting null through the editor removes the key.
        sharedPreferences.edit().putString("twitter_token", null).apply()
    }

    /**
     * Declared outside the constructor, so it is never persisted and starts null in each instance.
     * It is also left out of equals and hashCode.
     */
    var appleMusicToken: AppleMusicToken? = null
}
