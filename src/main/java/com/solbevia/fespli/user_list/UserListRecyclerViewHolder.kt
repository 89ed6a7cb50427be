/*
 * Binds one user-profile row of a RecyclerView and routes its clicks to a
 * UserListRecyclerViewListener. bind must run before clicks mean anything: it stores the list item
 * in the tag of each clickable view and registers the holder as their click listener. onClick
 * reads that tag back and uses the clicked view's id to pick which listener callback receives the
 * item. Each social icon gets show() when the matching identity or URL on the user is non-null and
 * gone() otherwise.
 */
package com.solbevia.fespli.user_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.PublicUser

sealed class UserListRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class UserProfileViewHolder(val view: View,
            val listener: UserListRecyclerViewListener) : UserListRecyclerViewHolder(view), View.OnClickListener {
        val backgroundView: View = view.findViewById(R.id.user_list_user_profile_background)
        val displayNameTextView: TextView = view.findViewById(R.id.user_list_user_profile_display_name)
        val statusTextView: TextView = view.findViewById(R.id.user_list_user_profile_status_text)
        val imageView: ImageView = view.findViewById(R.id.user_list_user_profile_image)
        val twitterImageView: ImageView = view.findViewById(R.id.user_list_user_profile_twitter)
        val facebookImageView: ImageView = view.findViewById(R.id.user_list_user_profile_facebook)
        val spotifyImageView: ImageView = view.findViewById(R.id.user_list_user_profile_spotify)
        val instagramImageView: ImageView = view.findViewById(R.id.user_list_user_profile_instagram)

        /**
         * user supplies every displayed field, while item is only stored as a tag for the click
         * callbacks; bind does not check that user is item.userProfile.
         */
        fun bind(item: UserListItem, user: PublicUser) {
            val context = view.context
            // The tag is rewritten on every bind, so a recycled holder reports the item it
            // currently shows rather than an earlier one.
            backgroundView.tag = item
            backgroundView.setOnClickListener(this)
            // A null displayName falls back to the string looked up by the name guest.
            displayNameTextView.setTextOrNull(user.displayName ?: context.getStringByName("guest"))
            statusTextView.setTextOrNull(user.statusText)
            // A null image falls back to the image looked up by the name no_user_image.
            imageView.setImage(user.image ?: context.getImageByName("no_user_image"))

            twitterImageView.tag = item
            twitterImageView.setOnClickListener(this)
            // Visibility is set in both branches, so a recycled row never keeps the icon state of
            // a previous user.
            if (user.twitterIdentity == null) twitterImageView.gone() else twitterImageView.show()

            facebookImageView.tag = item
            facebookImageView.setOnClickListener(this)
            if (user.facebookIdentity == null) facebookImageView.gone() else facebookImageView.show()

            spotifyImageView.tag = item
            spotifyImageView.setOnClickListener(this)
            if (user.spotifyIdentity == null) spotifyImageView.gone() else spotifyImageView.show()

            instagramImageView.tag = item
            instagramImageView.setOnClickListener(this)
            // Instagram is keyed on a URL rather than an identity, but it follows the same null
            // check.
            if (user.instagramUrl == null) instagramImageView.gone() else instagramImageView.show()
        }

        override fun onClick(v: View?) {
            // A null view, or a tag that is not a UserListItem, ends the click with no callback.
            val item = v?.tag as? UserListItem ?: return
            // Any other id is ignored, even if that view's tag holds an item.
            when (v?.id) {
                R.id.user_list_user_profile_background -> this.listener.onItemClick(item)
                R.id.user_list_user_profile_twitter -> this.listener.onTwitterItemClick(item)
                R.id.user_list_user_profile_facebook -> this.listener.onFacebookItemClick(item)
                R.id.user_list_user_profile_spotify -> this.listener.onSpotifyItemClick(item)
                R.id.user_list_user_profile_instagram -> this.listener.onInstagramItemClick(item)
            }
        }
    }
}
