package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.solbevia.fespli.R
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.entity.UserSpotEntity
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.service.MyResourceItem
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A spot the user placed on the map (where they parked, where they meet). name is the key of its
 * photo in the user spot store.
 */
@Serializable
@Parcelize
data class UserSpot(
    val id: Int,
    val userId: String,
    val name: String,
    var title: String,
    var description: String? = null,
    val location: Location,
    @Serializable(with = DateSerializer::class) val createdAt: Date,
    @Serializable(with = DateSerializer::class) override val updatedAt: Date,
    override val isDeleted: Boolean = false,
) : Parcelable, MyResourceItem {
    /** A stored row; a row kept with a false flag is a removed spot. */
    constructor(entity: UserSpotEntity) : this(
        entity.id, entity.userId, entity.name, entity.title, entity.description,
        Location(entity.lat, entity.lng), entity.createdAt, entity.updatedAt, !entity.isLiked)

    override val resourceId: String
        get() = id.toString()

    /** The photo saved for this spot: the local copy, else the uploaded one. */
    fun getBitmap(context: Context): Bitmap? =
        context.store?.state?.stores?.userSpot?.fetchBitmap(context, name)

    /**
     * The spot's marker: the bookmark icon on the location marker frame, drawn larger when this
     * spot is the selected one. Markers are cached by size.
     */
    fun retrieveMarkerOption(context: Context, mode: MapMode): Observable<Pair<UserSpot, MarkerOptions>> {
        val selected = ((mode as? MapMode.Selected)?.item as? SpotListItem.UserSpotItem)?.userSpot?.name == name
        val width = context.dpToPx(if (selected) 36f else 22.4f).toInt()
        val height = context.dpToPx(if (selected) 53f else 33f).toInt()
        val key = "${width}x${height}"
        val marker = markerCache[key]?.let { Observable.just(it) } ?: run {
            val frame = context.getDrawableWithCompat(R.drawable.location_marker_icon_frame)?.toBitmap()
            val content = context.getDrawableWithCompat(R.drawable.location_marker_icon_content)?.toBitmap()
            context.getImageByName("map_icon_bookmark").retrieveBitmap(context).map { icon ->
                val color = context.getColorByName("spotColor_location") ?: android.graphics.Color.parseColor("#CCCCCC")
                createLocationMarkerBitmap(context, width, height, color, frame, content, icon.orElse(null))
                    .also { markerCache[key] = it }
            }
        }
        return marker.map { bitmap ->
            Pair(this, MarkerOptions()
                .position(location.asLatLng())
                .title(title)
                .zIndex(if (selected) 10f else 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        }
    }

    companion object {
        val markerCache = HashMap<String, Bitmap>()
    }
}
