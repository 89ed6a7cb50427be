package com.solbevia.fespli.view.artist

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.fespli.artist.ArtistDetailItem
import com.solbevia.fespli.artist.ArtistDetailRecyclerViewListener

/**
 * Base for the timetable cell on the artist detail screen; subclasses decide the layout.
 */
abstract class ArtistDetailTimetableCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(item: ArtistDetailItem.Timetable, listener: ArtistDetailRecyclerViewListener?)
}
