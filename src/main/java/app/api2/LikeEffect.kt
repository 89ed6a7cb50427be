/*
 * Effects from like handling: either none, or one changed liked item.
 */
package app.api2

import app.binding.LikedItem

sealed class LikeEffect {
    object Empty : LikeEffect()
    data class LikedChanged(val index: LikedItem) : LikeEffect()
}
