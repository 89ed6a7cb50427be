/*
 * Defines view holders for the four row kinds of the user detail list. Each holder looks up its
 * child views by id once, at construction, and keeps them as fields for binding. Holders that take
 * a UserDetailListener also implement View.OnClickListener and turn a click into a listener call.
 * The header, edit button and artists header holders carry NoDividerMarker, while ArtistViewHolder
 * does not.
 */
package app.userdetail

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LineupItem
import app.home.ConditionalDividerDecoration.NoDividerMarker
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

sealed class UserDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(
        val rootView: View,
        val listener: UserDetailListener
    ) : UserDetailViewHolder(rootView), NoDividerMarker, View.OnClickListener {
        val headerImage: ImageView = itemView.findViewById(R.id.user_detail_header_image)
        val displayNameText: TextView = itemView.findViewById(R.id.user_detail_header_display_name)
        val statusText: TextView = itemView.findViewById(R.id.user_detail_header_status_text)
        val twitterButton: ImageView = itemView.findViewById(R.id.user_detail_header_twitter)
        val facebookButton: ImageView = itemView.findViewById(R.id.user_detail_header_facebook)
        val spotifyButton: ImageView = itemView.findViewById(R.id.user_detail_header_spotify)
        val instagramButton: ImageView = itemView.findViewById(R.id.user_detail_header_instagram)

        /**
         * Dispatches on the clicked view's id; a null view or any other id is ignored.
         */
        override fun onClick(v: View?) {
            val id = v?.id
            when (id) {
                R.id.user_detail_header_twitter -> listener.openTwitter()
                R.id.user_detail_header_facebook -> listener.openFacebook()
                R.id.user_detail_header_spotify -> listener.openSpotify()
                R.id.user_detail_header_instagram -> listener.openInstagram()
            }
        }
    }

    class EditButtonViewHolder(
        val rootView: View,
        val listener: UserDetailListener
    ) : UserDetailViewHolder(rootView), View.OnClickListener, NoDividerMarker {
        val editButton: MaterialButton = itemView.findViewById(R.id.user_detail_edit_button)

        /**
         * The view's id is not checked, so any view whose clicks are routed to this holder opens
         * the editor.
         */
        override fun onClick(v: View?) {
            listener.onEditClick()
        }
    }

    class ArtistsHeaderViewHolder(
        val rootView: View
    ) : UserDetailViewHolder(rootView), NoDividerMarker {
        /**
         * This holder takes no listener, so its row does not route clicks anywhere.
         */
        val titleText: TextView = itemView.findViewById(R.id.user_detail_artist_header_title)
    }

    class ArtistViewHolder(
        val rootView: View,
        val listener: UserDetailListener
    ) : UserDetailViewHolder(rootView), View.OnClickListener {
        val container: View = itemView.findViewById(R.id.user_detail_artist_container)
        val nameText: TextView = itemView.findViewById(R.id.user_detail_artist_name_text)
        val startTimeText: TextView =
                itemView.findViewById(R.id.user_detail_artist_start_time_text)
        val stageText: TextView = itemView.findViewById(R.id.user_detail_artist_stage_text)
        val moreText: TextView = itemView.findViewById(R.id.user_detail_artist_more_text)
        val tagsLayout: LinearLayout = itemView.findViewById(R.id.user_detail_artist_tags)
        val likeButton: ImageButton = itemView.findViewById(R.id.user_detail_artist_like_image_button)
        val thumbImage: ImageView = itemView.findViewById(R.id.user_detail_artist_thumb_image)

        override fun onClick(v: View?) {
            // The LineupItem comes from the clicked view's tag, so binding must set the tag on
            // both the container and the like button; a view without it is dropped here.
            val item = v?.tag as? LineupItem ?: return
            // v is known to be non-null here, because a null view would have returned at the tag
            // check above.
            when (v.id) {
                R.id.user_detail_artist_container -> {
                    listener.onArtistClick(item)
                }
                R.id.user_detail_artist_like_image_button -> {
                    listener.onArtistLikeClick(item)
                }
            }
        }
    }
}
