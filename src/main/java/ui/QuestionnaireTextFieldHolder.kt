/*
 * Holds the title and value views of one questionnaire text field and reports input to the
 * FooterListener. Text changes are sent with the QuestionnaireField stored in the root view's tag.
 * An Enter release is sent with the edit view and the TextField in that view's own tag.
 * TextFieldFocusListener adds this watcher only while the field has focus.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R

class QuestionnaireTextFieldHolder(private val rootView: View, private val listener: FooterListener)
    : BaseViewHolder(rootView), TextWatcher, View.OnKeyListener {
    val titleView: TextView = rootView.findViewById(R.id.questionnaire_text_field_title)
    val valueField: TextInputEditText = rootView.findViewById(R.id.questionnaire_text_field_value)

    override fun afterTextChanged(value: Editable?) {
        // Changes are dropped when the root view's tag is not a QuestionnaireField.
        val field = rootView.tag
        if (field is QuestionnaireField) {
            listener.onTextChanged(field, value.toString())
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Handling only ACTION_UP reports each Enter press once. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_UP) {
            if (v !is TextInputEditText) return false
            // Only text fields tagged with a TextField are handled. Otherwise the key falls
            // through.
            val field = v.tag as? QuestionnaireField.TextField ?: return false
            listener.onEnterPressed(v, field)
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
