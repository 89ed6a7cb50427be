/*
 * Binds a single-line text question in the questionnaire list: its title, falling back to the item
 * name, the stored answer from the listener, and a placeholder hint. The text watcher is added
 * when the field gains focus and removed when it loses it, so only edits made while focused reach
 * listener.onValueChanged. Releasing Enter is passed to onTextFieldReturn, and the bound item is
 * kept in view tags for both callbacks.
 */
package com.solbevia.fespli.questionnaire

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireViewItem

class TextFieldViewHolder(val view: View, val listener: QuestionnaireRecyclerViewListener) : QuestionnaireRecyclerViewHolder(view), TextWatcher, View.OnKeyListener {

    private val titleTextView: TextView = view.findViewById(R.id.questionnaire_text_field_title)
    private val valueInput: TextInputEditText = view.findViewById(R.id.questionnaire_text_field_value)

    fun bind(viewItem: QuestionnaireViewItem.TextField) {
        val question = viewItem.item
        titleTextView.setTextOrNull(question.title(view.context) ?: viewItem.item.name)
        val answer = listener.getAnswer(viewItem)
        // While the field is unfocused no watcher is attached, so this text is not reported as an
        // edit.
        valueInput.setText(answer?.value)
        valueInput.hint = question.placeHolder(view.context)

        valueInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                valueInput.addTextChangedListener(this)
            } else {
                valueInput.removeTextChangedListener(this)
            }
        }
        valueInput.setOnKeyListener(this)
        // Both tags are reset on every bind, so a recycled row reports its current item: onKey
        // reads the input's tag and afterTextChanged reads the row's tag.
        valueInput.tag = viewItem
        this.view.tag = viewItem
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val tag = view.tag
        if (tag is QuestionnaireViewItem) {
            listener.onValueChanged(tag, s.toString())
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the Enter key's release is handled; key down and all other keys return false so
        // default handling continues.
        return if (
            keyCode == KeyEvent.KEYCODE_ENTER &&
            event?.action == KeyEvent.ACTION_UP &&
            v is TextInputEditText
        ) {
            // A missing or differently typed tag leaves the event unconsumed; otherwise the
            // listener's result decides whether it is consumed.
            val tag = v.tag as? QuestionnaireViewItem.TextField ?: return false
            listener.onTextFieldReturn(v, tag)
        } else {
            false
        }
    }
}
