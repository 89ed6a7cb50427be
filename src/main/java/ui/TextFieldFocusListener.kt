/*
 * Adds the holder as a watcher on valueField while it has focus, so only the focused field reports
 * its text changes.
 */
package ui

import android.view.View

class TextFieldFocusListener(private val textHolder: QuestionnaireTextFieldHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            textHolder.valueField.addTextChangedListener(textHolder)
        } else {
            textHolder.valueField.removeTextChangedListener(textHolder)
        }
    }
}
