package com.solbevia.fespli.extension

import android.view.View
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

// Zoom level at which these bounds fit into the measured size of the view
fun LatLngBounds.zoomForView(view: View): Double {
    // Both axes reserve the same 256 dp value as the world size in pixels.
    val worldPx = view.context.dpToPx(256f).toDouble()
    val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / PI
    var lngDiff = northeast.longitude - southwest.longitude
    // Bounds crossing the antimeridian have a negative difference; adding 360 gives the real span,
    // e.g. 170 to -170 becomes 20.
    if (lngDiff < 0) {
        lngDiff += 360
    }
    val lngFraction = lngDiff / 360
    val latZoom = zoom(view.measuredHeight.toDouble(), worldPx, latFraction)
    val lngZoom = zoom(view.measuredWidth.toDouble(), worldPx, lngFraction)
    // The smaller zoom keeps both dimensions inside the view.
    return min(latZoom, lngZoom)
}

// Mercator-projected latitude, clamped to [-PI, PI] before halving
private fun latRad(lat: Double): Double {
    val sin = sin(lat * PI / 180)
    val radX2 = ln((1 + sin) / (1 - sin)) / 2
    return max(min(radX2, PI), -PI) / 2
}

private fun zoom(mapPx: Double, worldPx: Double, fraction: Double): Double {
    // Base-2 logarithm, since each zoom level doubles the scale: a ratio of 4 gives zoom 2.
    return ln((mapPx / worldPx) / fraction) / ln(2.0)
}
