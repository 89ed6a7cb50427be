/*
 * Maps each of three linked-account kinds to a string key, an image looked up by name, and the
 * matching identity on a User. Every method switches on the object itself, so a new subclass needs
 * a branch in each when before the code compiles.
 */
package com.solbevia.fespli

import android.content.Context

import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.User

sealed class UserIdentityItem {
    object Twitter : UserIdentityItem()
    object Facebook : UserIdentityItem()
    object Spotify : UserIdentityItem()

    val key: String
        get() {
            return when (this) {
                Twitter -> "twitter"
                Facebook -> "facebook"
                Spotify -> "spotify"
            }
        }

    /**
     * The image names equal the key strings, and the result is whatever getImageByName returns for
     * that name, which may be null.
     */
    fun image(context: Context): Image? {
        return when (this) {
            Twitter -> context.getImageByName("twitter")
            Facebook -> context.getImageByName("facebook")
            Spotify -> context.getImageByName("spotify")
        }
    }

    fun identity(user: User?): Identity? {
        return when (this) {
            Twitter -> user?.twitterIdentity
            Facebook -> user?.facebookIdentity
            Spotify -> user?.spotifyIdentity
        }
    }

    /**
     * True only when the matching identity is non-null; a null user gives false, just as
     * identity(user) gives null.
     */
    fun linked(user: User?): Boolean {
        return when (this) {
            Twitter -> user?.twitterIdentity != null
            Facebook -> user?.facebookIdentity != null
            Spotify -> user?.spotifyIdentity != null
        }
    }
}
