/*
 * Holds a spot's display data. It includes its location, category and image list, and nullable
 * fields for zoom, text, thumbnail, overlay, area, tags and keywords.
 */
package app.binding

import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Keyword
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotCategory
import com.solbevia.fespli.model.Tag

data class SpotDetail(
    val id: Int,
    val name: String,
    val colorName: String,
    val icon: String,
    val location: Location,
    val zoom: Float?,
    val areaName: String,
    val thumbnail: Image?,
    val summary: String?,
    val description: String?,
    val images: ArrayList<Image>,
    val category: SpotCategory,
    val groundOverlay: GroundOverlay?,
    val area: Area?,
    val tags: List<Tag>?,
    val keywords: List<Keyword>?) {

  /**
   * The empty companion lets extension functions be declared on SpotDetail.Companion and called as
   * SpotDetail.someFunction().
   */
  companion object
}
