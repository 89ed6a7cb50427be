/*
 * Row holders for the profile edit list: a text field, an image picker, identity status, account
 * sign-up and sign-in, and an empty row. Each finds its child views once at construction and
 * forwards user actions to its AdmissionRepository listener. Text field and identity rows read
 * their item from a view tag, so the binding code must set that tag and attach the holder as the
 * view's listener.
 */
package app.useredit

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.home.ConditionalDividerDecoration.NoDividerMarker

import com.google.android.material.textfield.TextInputEditText
import com.galritro.app.R

abstract class EditItemViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    internal class TextFieldViewHolder(
        val view: View,
        private val listener: AdmissionRepository
    ) : EditItemViewHolder(view), TextWatcher, View.OnKeyListener {

        val label : TextView = view.findViewById(R.id.user_edit_text_label)

        val input : TextInputEditText = view.findViewById(R.id.user_edit_text_input)

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // A null editable or an input whose tag is not a ProfileItem is ignored, so nothing is
            // reported for an unbound field.
            editable ?: return
            val item = input.tag as? ProfileItem ?: return
            listener.onItemTextChanged(editable, item)
        }

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the release of Enter on a TextInputEditText is handled, so one key press
            // triggers the done action once; any other key returns false and reaches the field
            // normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP && v is TextInputEditText) {
                val item = v.tag as? ProfileItem ?: return false
                // The listener's result decides whether the key event counts as consumed.
                return listener.handleTextFieldDone(v, item)
            }
            return false
        }
    }

    internal class ImageViewHolder(
        val view: View,
        private val listener: AdmissionRepository
    ) : EditItemViewHolder(view), NoDividerMarker, View.OnClickListener {

        val thumbnail: ImageView = view.findViewById(R.id.user_edit_image_thumb)
        val button: Button = view.findViewById(R.id.user_edit_image_button)

        override fun onClick(v: View?) {
            // The clicked view is not checked, so any view using this listener opens the picker.
            listener.openImagePicker()
        }
    }

    internal class IdentityViewHolder(
        val view: View,
        private val listener: AdmissionRepository
    ) : EditItemViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.user_edit_identity_background)
        val statusText: TextView = view.findViewById(R.id.user_edit_identity_status)
        val iconView: ImageView = view.findViewById(R.id.user_edit_identity_icon)
        val actionText: TextView = view.findViewById(R.id.user_edit_identity_action)

        override fun onClick(v: View?) {
            // The tag is read from the clicked view, so that view must carry the IdentityItem.
            val item = v?.tag as? IdentityItem ?: return
            listener.onIdentityClicked(item)
        }
    }

    internal class AccountViewHolder(
        val view: View,
        private val listener: AdmissionRepository
    ) : EditItemViewHolder(view), NoDividerMarker, View.OnClickListener {

        val messageText: TextView = view.findViewById(R.id.user_edit_account_message)
        val signUpButton: Button = view.findViewById(R.id.user_edit_account_signup_button)
        val signInButton: Button = view.findViewById(R.id.user_edit_account_signin_button)

        override fun onClick(v: View?) {
            // Clicks on views with any other id do nothing.
            when (v?.id) {
                R.id.user_edit_account_signup_button -> listener.showRegistrationPrompt()
                R.id.user_edit_account_signin_button -> listener.showSignInPrompt()
            }
        }
    }

    internal class EmptyViewHolder(itemView: View) : EditItemViewHolder(itemView), NoDividerMarker
}
