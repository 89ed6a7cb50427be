/*
 * Shows a questionnaire question whose choices are picked in a dialog: a title plus a button
 * labelled with the currently selected choice. The selection is read from the listener at bind
 * time, and a click hands the bound view item back to the listener.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireViewItem

class ChoicesDialogViewHolder(
    val view: View,
    val listener: QuestionnaireRecyclerViewListener
) : QuestionnaireRecyclerViewHolder(view), View.OnClickListener {

    private val titleTextView: TextView = view.findViewById(R.id.questionnaire_choices_dialog_title)
    private val button: AppCompatButton = view.findViewById(R.id.questionnaire_choices_dialog_button)


    fun bind(viewItem: QuestionnaireViewItem.ChoicesDialog) {
        // Falls back to the item's name when no title resolves for this context.
        titleTextView.setTextOrNull(viewItem.item.title(view.context) ?: viewItem.item.name)
        val title = listener.selectedChoice(viewItem)?.title(viewItem.item.name, view.context)
        // With nothing selected, the button shows a placeholder string instead.
        button.text = title ?: view.context.getString(R.string.questionnaire_unselected)
        // The view item is kept in the tag so the one shared onClick handler knows which row was
        // tapped after the holder is recycled.
        button.tag = viewItem
        button.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        (v?.tag as? QuestionnaireViewItem.ChoicesDialog)?.let {
            listener.onDialogButtonClick(it)
        }
    }
}
