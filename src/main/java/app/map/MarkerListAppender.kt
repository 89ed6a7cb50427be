package app.map

import app.markers.MarkerData

/**
 * Turns marker data into overlays on the fragment's map and appends them to areaMarkers; nothing
 * is added while the map is null.
 */
class MarkerListAppender(private val fragment: MapFragment) : (ArrayList<MarkerData>) -> Unit {
    override fun invoke(markerDatas: ArrayList<MarkerData>) {
        val list = fragment.areaMarkers
        list.addAll(markerDatas.mapNotNull { markerData -> fragment.googleMap?.toOverlay(markerData) })
    }
}
