/*
 * Turns a marker bitmap into a MarkerSource for one user spot, copying its markId and using the
 * spot's color as both label and caption.
 */
package app.binding

import android.graphics.Bitmap
import com.solbevia.fespli.model.UserSpot
import graphics.toImage2
import markers.MarkerSource

class UserSpotMapper(private val spot: UserSpot) : ((Bitmap) -> (MarkerSource)) {
    override fun invoke(bitmap: Bitmap): MarkerSource =
        MarkerSource().apply {
            markId = spot.markId
            label = spot.color
            caption = spot.color
            icon = bitmap.toImage2()
        }
}
