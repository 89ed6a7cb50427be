/*
 * Row models for the user edit list, each subtype matching one ViewType in UserEditAdapter.
 * SpaceItem and AccountItem carry no data, so they are singletons.
 */
package app.useredit

import android.graphics.Bitmap
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.Image

sealed class UserEditItem {
    data class SocialItem(
        val key: String,
        val identity: Identity?
    ) : UserEditItem()

    data class ProfileItem(
        val key: String,
        val value: String?
    ) : UserEditItem()

    object SpaceItem : UserEditItem()

    data class Img(
        val img: Image?,
        val bitmap: Bitmap?
    ) : UserEditItem()


    object AccountItem : UserEditItem()
}
