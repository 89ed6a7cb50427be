/*
 * Builds a MarkerSource positioned at the constructor's location, with its icon made from the
 * given bitmap.
 */
package app.binding

import android.graphics.Bitmap
import app.maps.MarkerSource
import com.solbevia.fespli.model.Location

class MarkerOptionsMapper(private val location: Location): (Bitmap) -> MarkerSource {

  override fun invoke(bitmap: Bitmap): MarkerSource {
    val options = MarkerSource()
    options.position = location.toPosition()
    options.icon = g3.g_2.d(bitmap)
    return options
  }
}
