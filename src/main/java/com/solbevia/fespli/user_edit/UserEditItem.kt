/*
 * Defines the closed set of user-edit rows, and the adapter maps each one to a single view type.
 */
package com.solbevia.fespli.user_edit

import android.graphics.Bitmap
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.Image

sealed class UserEditItem {
    data class Img(val img: Image?, val bitmap: Bitmap?): UserEditItem()
    data class ProfileItem(val key: String, val value: String?): UserEditItem()
    data class SocialItem(val key: String, val identity: Identity?): UserEditItem()
    /**
     * It carries no data, so a single instance serves every use.
     */
    object Account: UserEditItem()
    object Space: UserEditItem()
}
