/*
 * Binds a multi-line text question with a live character counter. bind sets the title, falling
 * back to the item name, and the same focus-based watcher as the single-line field, then a length
 * limit from the item's metadata, the stored answer, the hint and the counter. Each edit made
 * while focused refreshes the counter as "length/limit" and reports the new text to the listener.
 * maxLength is kept in a field so afterTextChanged uses the limit from the latest bind.
 */
package com.solbevia.fespli.questionnaire

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireViewItem

class TextareaViewHolder(val view: View, val listener: QuestionnaireRecyclerViewListener) : QuestionnaireRecyclerViewHolder(view), TextWatcher {

    private val titleTextView: TextView = view.findViewById(R.id.questionnaire_textarea_title)
    private val countTextView: TextView = view.findViewById(R.id.questionnaire_textarea_text_count)
    private val valueInput: TextInputEditText = view.findViewById(R.id.questionnaire_textarea_value)
    /**
     * Default limit until bind replaces it on every call.
     */
    private var maxLength: Int = 300

    fun bind(viewItem: QuestionnaireViewItem.Textarea) {
        val question = viewItem.item
        titleTextView.setTextOrNull(question.title(view.context) ?: viewItem.item.name)

        valueInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                valueInput.addTextChangedListener(this@TextareaViewHolder)
            } else {
                valueInput.removeTextChangedListener(this@TextareaViewHolder)
            }
        }

        val answer = listener.getAnswer(viewItem)
        // A null metadata or max falls back to 300; for example, a max of 120 caps input at 120
        // characters and the counter starts at "0/120".
        maxLength = viewItem.item.metadata?.max?.let { it.toInt() } ?: 300
        // LengthFilter stops input beyond maxLength, so the counter never exceeds it through
        // typing. It is set before the text, so a recycled row's old limit never cuts the answer.
        valueInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        valueInput.setText(answer?.value)

        valueInput.hint = question.placeHolder(view.context)

        view.tag = viewItem
        // Shown from the stored answer, so an answer "hello" with the default limit reads "5/300";
        // a null answer reads "0/300".
        updateCount(answer?.value ?: "", maxLength)
    }

    fun updateCount(value: String, maxLength: Int) {
        // Counts String.length, the same character unit LengthFilter limits.
        countTextView.setTextOrNull("${value.length}/${maxLength}")
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Edits made before any bind, when the row's tag is not an item, are ignored.
        val tag = view.tag
        if (tag is QuestionnaireViewItem) {
            val text = s.toString()
            updateCount(text, maxLength)
            listener.onValueChanged(tag, text)
        }
    }
}
