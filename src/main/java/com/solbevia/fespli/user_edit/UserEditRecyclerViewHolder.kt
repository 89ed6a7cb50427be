/*
 * Binds each kind of row on the user edit screen (profile image, editable text field, linked
 * identity, account sign-up and sign-in, spacer) from UserEditItem values and forwards user
 * actions to the UserEditRecyclerViewListener passed into each holder. Each holder looks up its
 * child views once, at construction. bind then fills those views and registers the holder itself
 * as the click, key or text listener. The text and identity rows keep the bound item in a view
 * tag, so a callback reports whichever item the reused holder shows at that moment.
 */
package com.solbevia.fespli.user_edit

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.view.HidableDividerItemDecoration

/**
 * Because the class is sealed, a when over a holder's subtype can be exhaustive over these five
 * nested classes.
 */
sealed class UserEditRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * ImageViewHolder, AccountViewHolder and SpaceViewHolder carry the NoDivider marker, while
     * TextViewHolder and IdentityViewHolder do not.
     */
    class ImageViewHolder(val view: View, val listener: UserEditRecyclerViewListener) :
        UserEditRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider, View.OnClickListener {

        private val imageView = view.findViewById<ImageView>(R.id.user_edit_image_thumb)
        private val button = view.findViewById<Button>(R.id.user_edit_image_button)

        fun bind(item: UserEditItem.Img) {
            // A bitmap held in memory takes priority over item.img. When both are absent, the
            // image looked up by the name no_user_image is shown.
            if (item.bitmap != null) {
                imageView.setImageBitmap(item.bitmap)
            } else {
                var drawable = item.img
                if (drawable == null) {
                    var context = view.context
                    if (context != null) {
                        drawable = context.getImageByName("no_user_image")
                    }
                }
                imageView.setImage(drawable)
            }
            // setOnClickListener replaces any earlier listener, so repeated binds still produce
            // only one onImageButtonClick per tap.
            button.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            listener.onImageButtonClick()
        }
    }

    class TextViewHolder(val view: View, val listener: UserEditRecyclerViewListener):
        UserEditRecyclerViewHolder(view), TextWatcher, View.OnKeyListener {

        private val labelTextView = view.findViewById<TextView>(R.id.user_edit_text_label)
        private val inputEditText = view.findViewById<TextInputEditText>(R.id.user_edit_text_input)

        fun bind(item: UserEditItem.ProfileItem) {
            val context = view.context
            // The label is found by key, so the key display_name reads the string named
            // user_edit_display_name.
            labelTextView.text = context.getStringByName("user_edit_${item.key}")

            inputEditText.tag = item
            inputEditText.setText(item.value ?: "")
            // Only display_name uses the guest string as its hint. Every other key uses
            // user_edit_<key>_placeholder.
            if (item.key == "display_name") {
                inputEditText.hint = context.getStringByName("guest")
            } else {
                inputEditText.hint = context.getStringByName("user_edit_${item.key}_placeholder")
            }
            // If the colour lookup by name yields null, the bundled textColorQuarternary resource
            // is used instead.
            inputEditText.setHintTextColor(context.getColorByName("textColorQuarternary") ?: context.getColorWithCompat(R.color.textColorQuarternary))
            // addTextChangedListener adds rather than replaces. Each bind registers this watcher
            // again; the setText above reaches those added by earlier binds, which file the text
            // under the tag, so the tag is set first.
            inputEditText.addTextChangedListener(this)
            inputEditText.setOnKeyListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // The tag decides which item the text is filed under, so after a rebind, edits go to
            // the newly bound item. A null Editable or a tag of another type drops the change.
            val item = inputEditText.tag as? UserEditItem.ProfileItem ?: return
            listener.onTextChange(s, item)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Enter reaches onTextReturn only on key release, and only for a tagged TextInputEditText.
         * The listener's Boolean then tells Android whether the key was consumed. The key press
         * itself, other keys and untagged views return false, so default handling continues.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event?.action == KeyEvent.ACTION_UP) {
                    if (v is TextInputEditText) {
                        val item = v.tag as? UserEditItem.ProfileItem ?: return false
                        return listener.onTextReturn(v, item)
                    }
                }
            }
            return false
        }
    }

    class IdentityViewHolder(val view: View, val listener: UserEditRecyclerViewListener) :
        UserEditRecyclerViewHolder(view), View.OnClickListener {

        private val container = view.findViewById<View>(R.id.user_edit_identity_background)
        private val statusTextView = view.findViewById<TextView>(R.id.user_edit_identity_status)
        private val iconImageView = view.findViewById<ImageView>(R.id.user_edit_identity_icon)
        private val actionTextView = view.findViewById<TextView>(R.id.user_edit_identity_action)

        fun bind(item: UserEditItem.SocialItem) {
            val context = view.context
            iconImageView.setImage(context.getImageByName(item.key))

            // A non-null identity counts as linked: the status shows as linked and the action
            // offers unlink. Otherwise the row shows not linked and offers link.
            if (item.identity != null) {
                // linked
                statusTextView.text = context.getStringByName("user_edit_linked")
                actionTextView.text = context.getStringByName("user_edit_unlink")
            } else {
                // not linked
                statusTextView.text = context.getStringByName("user_edit_not_linked")
                actionTextView.text = context.getStringByName("user_edit_link")
            }

            // The container is both the click target and the holder of the tag, so the v passed to
            // onClick carries the item from the last bind.
            container.tag = item
            container.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val item = v?.tag as? UserEditItem.SocialItem ?: return
            listener.onIdentityClick(item)
        }

    }

    class AccountViewHolder(val view: View, val listener: UserEditRecyclerViewListener): UserEditRecyclerViewHolder(view),
        HidableDividerItemDecoration.NoDivider, View.OnClickListener {
        private val messageTextView = view.findViewById<TextView>(R.id.user_edit_account_message)
        private val signUpButton = view.findViewById<Button>(R.id.user_edit_account_signup_button)
        private val signInButton = view.findViewById<Button>(R.id.user_edit_account_signin_button)

        fun bind() {
            val context = view.context
            messageTextView.setTextOrNull(context.getStringByName("user_edit_account_message"))
            signUpButton.text = context.getStringByName("user_edit_registration_button")
            signInButton.text = context.getStringByName("user_edit_signin_button")
            signUpButton.setOnClickListener(this)
            signInButton.setOnClickListener(this)
        }

        /**
         * Both buttons share this holder as their listener, so the clicked view's id picks the
         * callback. Any other id is ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.user_edit_account_signup_button -> listener.onSignUpButtonClick()
                R.id.user_edit_account_signin_button -> listener.onSignInButtonClick()
            }
        }
    }

    /**
     * This holder has nothing to fill; it only takes up space and carries NoDivider.
     */
    class SpaceViewHolder(val view: View):
        UserEditRecyclerViewHolder(view), HidableDividerItemDecoration.NoDivider {
        fun bind() {

        }
    }
}
