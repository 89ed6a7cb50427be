/*
 * Holds one text-area row of a questionnaire: a title, the input field and a character counter. As
 * a TextWatcher it acts only after edits. When the view's tag is a QuestionnaireField it refreshes
 * the counter and passes the new text to the FooterListener; while the tag is anything else, edits
 * are ignored.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import widget.TextBinder

internal class TextAreaViewHolder(val view: View, val listener: FooterListener) :
    BaseViewHolder(view), TextWatcher {

    private val title: TextView = view.findViewById(R.id.questionnaire_textarea_title)
    private val textCount: TextView = view.findViewById(R.id.questionnaire_textarea_text_count)
    val valueInput: TextInputEditText = view.findViewById(R.id.questionnaire_textarea_value)

    /**
     * Shown only as the counter's denominator, so 42 typed characters display as "42/300".
     */
    private var maxLength = 300

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/* no-op */}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/* no-op */}

    override fun afterTextChanged(editable: Editable?) {
        (view.tag as? QuestionnaireField)?.let { field ->
            val value = editable.toString()
            updateCount(maxLength, value)
            listener.onValueChanged(field, value)
        }
    }

    private fun updateCount(maxLength: Int, value: String) {
        // String length counts UTF-16 units, so a character outside the Basic Multilingual Plane
        // adds 2 to the count.
        val v = value.length
        TextBinder.setText(textCount, "${v}/${maxLength}")
    }
}
