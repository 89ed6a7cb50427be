/*
 * Wraps either a saved spot (its entity plus the Spot it refers to) or a user-created spot in one
 * sealed type, so a single list can hold both kinds. The title, image and updated-at accessors
 * each switch on the variant and read the matching field.
 */
package com.solbevia.fespli.map

import android.content.Context

import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.model.ImageOrBitmap
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot

import java.util.Date

sealed class MySpotItem {
    data class SpotItem(val entity: MySpotEntity, val spot: Spot) :
        MySpotItem()

    data class UserSpotItem(val userSpot: UserSpot) : MySpotItem()

    val title: String
        get() = when (this) {
            is SpotItem -> spot.name
            is UserSpotItem -> userSpot.title
        }

    /**
     * @param context Context used when [UserSpot.getBitmap].
     */
    fun imageOrBitmap(context: Context): ImageOrBitmap? {
        // Returns null when the spot has no thumbnail or the user spot yields no bitmap. A Spot
        // gives an image (I) and a UserSpot gives a bitmap (B).
        return when (this) {
            is SpotItem -> {
                spot.thumbnail?.let {
                    ImageOrBitmap.I(it)
                }
            }
            is UserSpotItem -> {
                userSpot.getBitmap(context)?.let {
                    ImageOrBitmap.B(it)
                }
            }
        }
    }

    /**
     * For a SpotItem the date comes from the saved entity, not from the Spot.
     */
    val updatedAt: Date
        get() = when (this) {
            is SpotItem -> entity.updatedAt
            is UserSpotItem -> userSpot.updatedAt
        }
}
