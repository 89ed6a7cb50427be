/*
 * Callbacks that the user edit row holders invoke. The result of onTextReturn becomes the Enter
 * key listener's consumed flag.
 */
package com.solbevia.fespli.user_edit

import android.text.Editable

import com.google.android.material.textfield.TextInputEditText

interface UserEditRecyclerViewListener {
    fun onImageButtonClick()
    fun onTextReturn(textField: TextInputEditText, item: UserEditItem.ProfileItem): Boolean
    fun onTextChange(editable: Editable, item: UserEditItem.ProfileItem)
    fun onIdentityClick(item: UserEditItem.SocialItem)
    fun onSignUpButtonClick()
    fun onSignInButtonClick()
}
