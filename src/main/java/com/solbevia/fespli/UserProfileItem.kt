/*
 * Maps three profile fields to string keys and reads their values from a User, giving null when
 * the user is null.
 */
package com.solbevia.fespli

import com.solbevia.fespli.model.User

sealed class UserProfileItem {
    object DisplayName : UserProfileItem()
    object StatusText : UserProfileItem()
    object Instagram : UserProfileItem()

    val key: String
        get() {
            return when (this) {
                DisplayName -> "display_name"
                StatusText -> "status_text"
                Instagram -> "instagram"
            }
        }

    fun value(user: User?): String? {
        return when (this) {
            DisplayName -> user?.displayName
            StatusText -> user?.statusText
            // Instagram has no field of its own: the value comes from the first profile entry
            // whose name equals key, here "instagram", or null if none matches.
            Instagram -> user?.profiles?.firstOrNull { it.name == key }?.value
        }
    }
}
