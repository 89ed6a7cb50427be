/*
 * Shows the header of an artist detail screen: the artist image, name and a row of tag chips. The
 * constructor inflates the layout into this frame and caches its child views, and bind fills them
 * from an ArtistDetailItem.Header. Bind can run again on the same view, so it replaces the tag
 * chips each time and reuses any drawable already on the image.
 */
package com.solbevia.fespli.view.artist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.artist.ArtistDetailItem
import com.solbevia.fespli.extension.artistImageBackground
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.TagView

open class ArtistDetailHeaderView : FrameLayout {
    val imageView: ImageView
    private val nameTextView: TextView
    private val tagsView: LinearLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // With attachToRoot set to true, the layout's views become children of this frame, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.artist_detail_header, this, true)
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        imageView = findViewById(R.id.artist_detail_header_image)
        nameTextView = findViewById(R.id.artist_detail_header_name_text)
        tagsView = findViewById(R.id.artist_detail_header_tags)
    }

    open fun bind(item: ArtistDetailItem.Header) {
        val context = context
        imageView.setBackgroundColor(Colors.artistImageBackground(context))
        // The detail image is used when present, otherwise the lineup thumbnail; on the first load
        // the "no_image" drawable is the fallback.
        if (imageView.drawable == null) {
            imageView.setImage(
                item.detail.image ?: item.lineupItem.thumbnail,
                fallbackImage = context.getDrawableByName("no_image")
            )
        } else {
            // Keep the current drawable as placeholder while the new image loads
            imageView.setImage(
                item.detail.image ?: item.lineupItem.thumbnail,
                imageView.drawable,
                ImageView.ScaleType.FIT_CENTER,
                imageView.scaleType
            )
        }
        nameTextView.text = item.detail.name
        nameTextView.setTextColorSecondary()
        // When the store's tenant gives an aspect ratio, it becomes the image's ConstraintLayout
        // dimension ratio, for example 1.5 becomes "1.5". A null at any step leaves the layout
        // ratio unchanged. The cast requires the image to sit inside a ConstraintLayout.
        context.getStore()?.state?.tenant?.artistImageAspectRatio?.let {
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = it.toString()
            imageView.layoutParams = params
        }
        // Old chips are removed first so that binding a reused view does not stack up tags. Null
        // tags leave the row empty.
        tagsView.removeAllViews()
        item.detail.tags?.forEach { tag ->
            val tagView = TagView(context)
            tagView.bind(tag, context)
            tagView.forArtistDetail()
            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Each chip gets 2dp margins at the start, top and bottom, converted to pixels and
            // truncated toward zero.
            params.marginStart = context.dpToPx(2f).toInt()
            params.topMargin = context.dpToPx(2f).toInt()
            params.bottomMargin = context.dpToPx(2f).toInt()
            tagView.layoutParams = params
            tagsView.addView(tagView)
            tagsView.invalidate()
        }

    }

}
