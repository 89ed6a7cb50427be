/*
 * Builds the artist detail header by inflating its layout into this FrameLayout and keeping the
 * image, name and tag grid views for callers to fill.
 */
package artist.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.view.TagGridView
import com.galritro.app.R

internal class ArtistDetailHeaderView(context: Context) :
    FrameLayout(context, null, 0) {
    val imageView: ImageView
    val nameTextView: TextView
    val tagsGridView: TagGridView

    init {
        LayoutInflater.from(context).inflate(R.layout.artist_detail_header, this, true)
        // The view is constructed in code, so it sets its own params here: full parent width and
        // the height of its content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView = findViewById(R.id.artist_detail_header_image)
        nameTextView = findViewById(R.id.artist_detail_header_name_text)
        tagsGridView = findViewById(R.id.artist_detail_header_tags)
    }
}
