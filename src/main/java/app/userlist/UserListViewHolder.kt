/*
 * Holds one profile row and looks up its views once when created. bind fills the name, status and
 * image, using fallbacks for missing values, and shows only the social buttons the user has. bind
 * also tags each clickable view with the current item. The holder is the single click listener for
 * all five views, and onClick reads the tag back and routes by view id to the matching listener
 * method.
 */
package app.userlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import extensions.getNamedImage
import extensions.getStringResource
import extensions.makeGone
import extensions.makeVisible
import extensions.setImageOrDefault
import com.solbevia.fespli.model.PublicUser
import com.galritro.app.R
import p0.j0_2

sealed class UserListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class UserProfileViewHolder(val root: View, val listener: UserListListener):
        UserListViewHolder(root), View.OnClickListener {

        /**
         * The views are found once per holder, not on every bind.
         */
        val background: View = root.findViewById(R.id.user_list_user_profile_background)
        val displayName: TextView = root.findViewById(R.id.user_list_user_profile_display_name)
        val statusText: TextView = root.findViewById(R.id.user_list_user_profile_status_text)
        val image: ImageView = root.findViewById(R.id.user_list_user_profile_image)
        val twitterButton: ImageView = root.findViewById(R.id.user_list_user_profile_twitter)
        val facebookButton: ImageView = root.findViewById(R.id.user_list_user_profile_facebook)
        val spotifyButton: ImageView = root.findViewById(R.id.user_list_user_profile_spotify)
        val instagramButton: ImageView = root.findViewById(R.id.user_list_user_profile_instagram)

        /**
         * Called again each time a row is reused, so every button's visibility is set both ways,
         * and otherwise a recycled row could keep a button from the previous user.
         */
        fun bind(item: UserListItem, user: PublicUser) {
            val context = this.root.context
            // The tag holds the item bound now, so a click reports the user currently shown rather
            // than an earlier one.
            this.background.tag = item
            this.background.setOnClickListener(this)
            // A null display name falls back to the string resource named "guest".
            j0_2.d(this.displayName, user.displayName ?: context.getStringResource("guest"))
            j0_2.d(this.statusText, user.statusText)
            setImageOrDefault(
                this.image,
                user.image ?: context.getNamedImage("no_user_image")
            )
            this.twitterButton.tag = item
            this.twitterButton.setOnClickListener(this)
            if (user.twitterIdentity() == null) {
                this.twitterButton.makeGone()
            } else {
                this.twitterButton.makeVisible()
            }
            this.facebookButton.tag = item
            this.facebookButton.setOnClickListener(this)
            if (user.facebookIdentity() == null) {
                this.facebookButton.makeGone()
            } else {
                this.facebookButton.makeVisible()
            }
            this.spotifyButton.tag = item
            this.spotifyButton.setOnClickListener(this)
            if (user.spotifyIdentity() == null) {
                this.spotifyButton.makeGone()
            } else {
                this.spotifyButton.makeVisible()
            }
            this.instagramButton.tag = item
            this.instagramButton.setOnClickListener(this)
            if (user.instagramUrl() == null) {
                this.instagramButton.makeGone()
            } else {
                this.instagramButton.makeVisible()
            }
        }

        /**
         * A null view or a view without an item tag does nothing, and so does a click on any id
         * not listed.
         */
        override fun onClick(view: View?) {
            val view2 = view ?: return
            val item = view2.tag as? UserListItem ?: return
            val id = view2.id
            if (id == R.id.user_list_user_profile_twitter) {
                this.listener.openTwitterProfile(item)
            } else if (id == R.id.user_list_user_profile_facebook) {
                this.listener.openFacebookProfile(item)
            } else if (id == R.id.user_list_user_profile_spotify) {
                this.listener.openSpotifyProfile(item)
            } else if (id == R.id.user_list_user_profile_instagram) {
                this.listener.openInstagramProfile(item)
            } else if (id == R.id.user_list_user_profile_background) {
                this.listener.showUserDetail(item)
            }
        }
    }
}
