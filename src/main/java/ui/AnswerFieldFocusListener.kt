/*
 * Adds the holder as a text watcher on valueInput only while that field has focus, and removes it
 * when focus leaves.
 */
package ui

import android.view.View

class AnswerFieldFocusListener(private val holder: TextAreaViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = holder.valueInput
        if (hasFocus) {
            editText.addTextChangedListener(holder)
        } else {
            editText.removeTextChangedListener(holder)
        }
    }
}
