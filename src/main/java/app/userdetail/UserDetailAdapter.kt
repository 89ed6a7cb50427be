/*
 * Builds a user's profile screen as a RecyclerView list with four row kinds: a profile header, an
 * edit button, a heading for the artist section and one row per artist. getItemViewType maps each
 * item's subclass to a ViewType code. onCreateViewHolder turns that code back into the enum,
 * inflates the matching data-binding layout with the store's current colors and wraps its root in
 * the matching holder. onBindViewHolder then fills that holder from the item at the same position
 * and sets the holder itself as click listener; the header, edit-button and artist holders are
 * also built with the shared listener.
 */
package app.userdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.TextBinder
import app.ui3.dpToPx
import app.ui3.getDrawableByName
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeInvisible
import app.ui3.makeVisible
import app.ui3.setImage
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import databinding.UserDetailArtistBinding
import databinding.UserDetailArtistHeaderBinding
import databinding.UserDetailEditButtonBinding
import databinding.UserDetailHeaderBinding
import redux.getStore

class UserDetailAdapter(items:ArrayList<UserDetailItem>, listener: UserDetailListener): RecyclerView.Adapter<UserDetailViewHolder>() {
    private val listener: UserDetailListener = listener
    /**
     * Holds the caller's list itself, not a copy, so the caller's later changes to it show up here
     * and must be followed by a notify call on the adapter.
     */
    private val items:List<UserDetailItem> = items

    /**
     * These are the codes getItemViewType returns, so each must be unique: onCreateViewHolder
     * finds the enum by its code with first(), which throws if no code matches.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        EDIT_BUTTON(1),
        ARTIST_HEADER(2),
        ARTIST(3);

        companion object
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else, so adding a UserDetailItem subclass will not
        // compile until it is given a ViewType here.
        return when (items[position]) {
            is UserDetailItem.HeaderItem -> ViewType.HEADER
            is UserDetailItem.EditButtonItem -> ViewType.EDIT_BUTTON
            is UserDetailItem.ArtistsHeaderItem -> ViewType.ARTIST_HEADER
            is UserDetailItem.ArtistItem -> ViewType.ARTIST
        }.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDetailViewHolder {
        // When no store is found, colors is null and every binding is given a null colors value.
        val store = parent.context.getStore()
        val colors = store?.state?.colors
        val v = when (ViewType.values().first { it.code == viewType }) {
            ViewType.HEADER -> DataBindingUtil.inflate<UserDetailHeaderBinding>(LayoutInflater.from(parent.context), R.layout.user_detail_header, parent, false).apply {
                this.colors = colors
            }.root.let { v -> UserDetailViewHolder.HeaderViewHolder(v, listener) }
            ViewType.EDIT_BUTTON -> DataBindingUtil.inflate<UserDetailEditButtonBinding>(LayoutInflater.from(parent.context), R.layout.user_detail_edit_button, parent, false).apply {
                this.colors = colors
            }.root.let{ v -> UserDetailViewHolder.EditButtonViewHolder(v, listener) }
            ViewType.ARTIST_HEADER -> DataBindingUtil.inflate<UserDetailArtistHeaderBinding>(LayoutInflater.from(parent.context), R.layout.user_detail_artist_header, parent, false).apply {
                this.colors = colors
                // executePendingBindings applies the colors at once; the header and edit-button
                // bindings skip this call and are left to the normal scheduled binding pass.
                this.executePendingBindings()
            }.root.let { v -> UserDetailViewHolder.ArtistsHeaderViewHolder(v) }
            ViewType.ARTIST -> DataBindingUtil.inflate<UserDetailArtistBinding>(LayoutInflater.from(parent.context), R.layout.user_detail_artist, parent, false).apply {
                this.colors = colors
                this.executePendingBindings()
            }.root.let { v -> UserDetailViewHolder.ArtistViewHolder(v, listener) }
        }
        return v
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: UserDetailViewHolder, position: Int) {
        fun bindHeader(holder: UserDetailViewHolder.HeaderViewHolder, item: UserDetailItem.HeaderItem) {
            val context = holder.itemView.context
            val user = item.user
            // Falls back to the no_user_image image when the user has none, and to the guest
            // string when there is no display name.
            holder.headerImage.setImage(user.image ?: context.getNamedImage("no_user_image"))
            TextBinder.setTextOrHide(holder.displayNameText, user.displayName ?: context.getStringResource("guest"))
            TextBinder.setTextOrHide(holder.statusText, user.status)
            holder.twitterButton.apply {
                // Each social button gets the holder as click listener and is set to GONE, taking
                // no space, when the user has no matching account.
                this.setOnClickListener(holder)
                if (user.twitter() == null) this.makeGone() else this.makeVisible()
            }
            holder.facebookButton.apply {
                this.setOnClickListener(holder)
                if (user.facebook() == null) this.makeGone() else this.makeVisible()
            }
            holder.spotifyButton.apply {
                this.setOnClickListener(holder)
                if (user.spotify() == null) this.makeGone() else this.makeVisible()
            }
            holder.instagramButton.apply {
                this.setOnClickListener(holder)
                if (user.instagram() == null) this.makeGone() else this.makeVisible()
            }
        }
        fun bindEditButton(holder: UserDetailViewHolder.EditButtonViewHolder, item: UserDetailItem.EditButtonItem) {
            val title = holder.itemView.context.getStringResource("user_detail_edit")

            holder.editButton.apply {
                this.text = title
                this.setOnClickListener(holder)
            }
        }
        fun bindArtistsHeader(holder: UserDetailViewHolder.ArtistsHeaderViewHolder, item: UserDetailItem.ArtistsHeaderItem) {
            val title = holder.itemView.context.getStringResource("user_detail_artists")
            TextBinder.setTextOrHide(holder.titleText, title)
        }
        fun bindArtist(holder: UserDetailViewHolder.ArtistViewHolder, item: UserDetailItem.ArtistItem) {
            val context = holder.itemView.context
            val artist = item.artist

            holder.container.apply {
                // The artist is put in the tag of both the row and the like button before the
                // holder is set as their click listener.
                this.tag = artist
                this.setOnClickListener(holder)
            }
            TextBinder.setTextOrHide(holder.nameText, artist.name)

            // Only the first timetable entry is shown; with no entries, both the time and stage
            // texts are given null.
            val firstTimetableItem = artist.timetableItems.firstOrNull()
            TextBinder.setTextOrHide(holder.startTimeText, firstTimetableItem?.time)
            TextBinder.setTextOrHide(holder.stageText, firstTimetableItem?.stage)

            holder.tagsLayout.apply {
                // Views are recycled, so tags from the artist bound before are removed first;
                // without this, tags from earlier binds would pile up.
                this.removeAllViews()
                // A null tag list leaves the layout empty; each tag becomes a wrap-content TagView
                // with 2dp start, top and bottom margins.
                artist.tags?.forEach { tag ->
                    TagView(context).apply {
                        this.bindTag(tag, context, true, TagSize.DEFAULT)
                    }.apply {
                        this.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            this.marginStart = dpToPx(2f, context).toInt()
                            this.topMargin = dpToPx(2f, context).toInt()
                            this.bottomMargin = dpToPx(2f, context).toInt()
                        }
                    }.run { this@apply.addView(this) }
                }
            }

            // INVISIBLE rather than GONE keeps the space reserved, so the row layout does not
            // shift; an artist with 3 timetable entries shows the more text, one with 1 entry does
            // not.
            if (artist.timetableItems.size > 1) holder.moreText.makeVisible() else holder.moreText.makeInvisible()

            // hasAnyFlagged picks the active or inactive like drawable; the button is hidden,
            // keeping its space, when the artist has no timetable entries.
            val selected = artist.hasAnyFlagged()
            holder.likeButton.apply {
                this.background = context.getDrawableByName(if (selected) "like_lineup_single_active" else "like_lineup_single_inactive")
                this.tag = artist
                this.setOnClickListener(holder)
                if (artist.timetableItems.isEmpty())
                    this.makeInvisible()
                else
                    this.makeVisible()
            }
            // The scale type is reset before loading because a recycled view may still carry one
            // from an earlier bind; the no_image drawable is passed along with the thumbnail.
            holder.thumbImage.apply {
                this.scaleType = ImageView.ScaleType.FIT_CENTER
            }.run {
                setImage(
                    artist.thumbnail,
                    context.getDrawableByName("no_image"),
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.CENTER_CROP,
                    false
                )
            }
        }

        // A holder whose kind does not match the item at this position is left unbound;
        // getItemViewType and onCreateViewHolder keep the two paired.
        val item = items[position]
        when (holder) {
            is UserDetailViewHolder.HeaderViewHolder -> if (item is UserDetailItem.HeaderItem) bindHeader(holder, item)
            is UserDetailViewHolder.EditButtonViewHolder -> if (item is UserDetailItem.EditButtonItem) bindEditButton(holder, item)
            is UserDetailViewHolder.ArtistsHeaderViewHolder -> if (item is UserDetailItem.ArtistsHeaderItem) bindArtistsHeader(holder, item)
            is UserDetailViewHolder.ArtistViewHolder -> if (item is UserDetailItem.ArtistItem) bindArtist(holder, item)
        }

    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(holder: UserDetailViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }
}
