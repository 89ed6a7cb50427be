/*
 * Builds the rows of a user detail list: a profile header with social links, an edit button, an
 * artist section title, and artist rows with tags, first timetable slot and a like button. Each
 * holder looks up its child views once, at construction, and then bind fills them from a
 * UserDetailItem or from named string and drawable resources. Taps go to the
 * UserDetailRecyclerViewListener passed in. Holders are reused for new rows, so bind sets every
 * view it touches both ways, such as showing or hiding icons and clearing old tags. The three
 * non-artist holders carry HidableDividerItemDecoration.NoDivider, and artist rows do not.
 */
package com.solbevia.fespli.user_detail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.TagView

/**
 * Sealed, so the four nested holders are the only subclasses and a when over them needs no else
 * branch.
 */
sealed class UserDetailRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(val view: View, val listener: UserDetailRecyclerViewListener)
        : UserDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider, View.OnClickListener {

        private val imageView = view.findViewById<ImageView>(R.id.user_detail_header_image)
        private val displayNameTextView = view.findViewById<TextView>(R.id.user_detail_header_display_name)
        private val statusTextView = view.findViewById<TextView>(R.id.user_detail_header_status_text)
        private val twitterImageView = view.findViewById<ImageView>(R.id.user_detail_header_twitter)
        private val facebookImageView = view.findViewById<ImageView>(R.id.user_detail_header_facebook)
        private val spotifyImageView = view.findViewById<ImageView>(R.id.user_detail_header_spotify)
        private val instagramImageView = view.findViewById<ImageView>(R.id.user_detail_header_instagram)

        /**
         * A null user image falls back to the "no_user_image" resource and a null display name
         * falls back to the "guest" string. Each social icon appears only when the matching
         * identity or profile is non-null.
         */
        fun bind(item: UserDetailItem.Header) {
            val context = view.context
            val user = item.user
            imageView.setImage(user.image ?: context.getImageByName("no_user_image"))
            displayNameTextView.setTextOrNull(user.displayName ?: context.getStringByName("guest"))
            statusTextView.setTextOrNull(user.statusText)
            // All four icons share this holder as their click listener, and onClick tells them
            // apart by view id.
            twitterImageView.setOnClickListener(this)
            // Both branches are needed because a reused row may have hidden this icon for an
            // earlier user.
            if (user.twitterIdentity == null) twitterImageView.gone() else twitterImageView.show()
            facebookImageView.setOnClickListener(this)
            if (user.facebookIdentity == null) facebookImageView.gone() else facebookImageView.show()
            spotifyImageView.setOnClickListener(this)
            if (user.spotifyIdentity == null) spotifyImageView.gone() else spotifyImageView.show()
            instagramImageView.setOnClickListener(this)
            if (user.instagramProfile == null) instagramImageView.gone() else instagramImageView.show()
        }

        /**
         * A null view or any other id falls through to Unit, so the tap is ignored.
         */
        override fun onClick(v: View?) = when (v?.id) {
            R.id.user_detail_header_twitter -> listener.onTwitterLinkClick()
            R.id.user_detail_header_facebook -> listener.onFacebookLinkClick()
            R.id.user_detail_header_spotify -> listener.onSpotifyLinkClick()
            R.id.user_detail_header_instagram -> listener.onInstagramLinkClick()
            else -> Unit
        }
    }

    class EditButtonViewHolder(val view: View, val listener: UserDetailRecyclerViewListener)
        : UserDetailRecyclerViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {

        val button = view.findViewById<MaterialButton>(R.id.user_detail_edit_button)

        fun bind() {
            val context = view.context
            // The label is read by resource name on every bind, not kept in the layout.
            button.text = context.getStringByName("user_detail_edit")
            button.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            listener.onEditButtonClick()
        }
    }

    class ArtistHeaderViewHolder(val view: View)
        : UserDetailRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {

        val titleTextView = view.findViewById<TextView>(R.id.user_detail_artist_header_title)

        fun bind() {
            val context = view.context
            titleTextView.setTextOrNull(context.getStringByName("user_detail_artists"))
        }
    }

    class ArtistItemViewHolder(val view: View, val listener: UserDetailRecyclerViewListener)
        : UserDetailRecyclerViewHolder(view), View.OnClickListener {

        private val container: View = view.findViewById(R.id.user_detail_artist_container)
        private val nameTextView = view.findViewById<TextView>(R.id.user_detail_artist_name_text)
        private val startTimeTextView = view.findViewById<TextView>(R.id.user_detail_artist_start_time_text)
        private val stageTextView = view.findViewById<TextView>(R.id.user_detail_artist_stage_text)
        private val moreTextView = view.findViewById<TextView>(R.id.user_detail_artist_more_text)
        private val tagsView: LinearLayout = view.findViewById(R.id.user_detail_artist_tags)
        private val likeImageButton: ImageButton = view.findViewById(R.id.user_detail_artist_like_image_button)
        private val thumbImage: ImageView = view.findViewById(R.id.user_detail_artist_thumb_image)

        /**
         * The artist is stored as the tag of both the container and the like button, so onClick
         * can get it back from whichever view was tapped.
         */
        fun bind(artistItem: UserDetailItem.ArtistItem) {
            val artist = artistItem.value
            val context = view.context
            container.tag = artist
            container.setOnClickListener(this)
            nameTextView.setTextOrNull(artist.name)
            // Only the first timetable entry is shown. An artist with no entries passes null for
            // both time and stage.
            startTimeTextView.setTextOrNull(artist.timetableItems.firstOrNull()?.time)
            stageTextView.setTextOrNull(artist.timetableItems.firstOrNull()?.stage)
            // Without this, a reused row would keep the previous artist's tags and add the new
            // ones after them. Null tags leave the row empty.
            tagsView.removeAllViews()
            artist.tags?.forEach {
                val tag = TagView(context).apply { bind(it, context) }
                // Each tag gets a 2dp margin at the start, top and bottom. toInt drops any
                // fraction of the pixel value.
                tag.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = context.dpToPx(2f).toInt()
                    topMargin = context.dpToPx(2f).toInt()
                    bottomMargin = context.dpToPx(2f).toInt()
                }
                tagsView.addView(tag)
            }
            // The "more" label marks extra slots: two or more timetable entries show it, and one
            // or none hides it.
            if (artist.timetableItems.size > 1)
                moreTextView.show()
            else
                moreTextView.hide()
            // The like state is shown only through the button's background drawable.
            if (artist.isLiked) {
                likeImageButton.background = context.getDrawableByName("like_lineup_single_active")
            } else {
                likeImageButton.background = context.getDrawableByName("like_lineup_single_inactive")
            }
            likeImageButton.tag = artist
            likeImageButton.setOnClickListener(this)
            // Liking is only possible for artists that appear in the timetable
            if (artist.timetableItems.isEmpty())
                likeImageButton.hide()
            else
                likeImageButton.show()
            // The scale type is set on every bind, so a reused view starts from FIT_CENTER before
            // setImage runs.
            thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER)
            thumbImage.setImage(
                    artist.thumbnail,
                    context.getDrawableByName("no_image"),
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.CENTER_CROP,
                    false
            )
        }

        override fun onClick(v: View?) {
            // A null view or a tag that is not a LineupItem ends the call. Otherwise the view id
            // picks the callback, and any other id does nothing.
            val item = v?.tag as? LineupItem ?: return
            when (v?.id) {
                R.id.user_detail_artist_container -> listener.onArtistClick(item)
                R.id.user_detail_artist_like_image_button -> listener.onArtistLikeButtonClick(item)
            }
        }
    }
}
