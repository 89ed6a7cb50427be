/*
 * Shows the options of one inline-choice questionnaire field as buttons and reports taps to a
 * ChoiceInlineListener, which owns the selection state. Each button's tag holds its
 * QuestionnaireChoice, so the adapter itself is the single click listener for all rows. After a
 * tap it tells the listener, then rebinds every row, so each row's selected flag and text color
 * are read again from the listener.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import databinding.QuestionnaireChoiceBinding
import extensions.getViewModel
import extensions.primaryColor
import extensions.textSecondaryColor
import app.api2.AppState

class ChoiceAdapter(
    val choices: QuestionnaireField.ChoicesInline,
    val listener: ChoiceInlineListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {
    override fun getItemCount(): Int {
        return choices.choices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ChoiceViewHolder
        val choiceItem = choices.choices[position]
        vh.choiceButton.run {
            tag = choiceItem

            // Selection is not stored here but read from the listener on each bind, which is why
            // onClick rebinds every row.
            isSelected = listener.isChoiceSelected(choices, choiceItem)
        }
        val key = choices.item.key
        val colors = holder.itemView.context
        // Falls back to the plain label when no localized text exists for this field key.
        vh.choiceText.text = choiceItem.localizedText(colors, key) ?: choiceItem.label
        // The color follows the selection just set on the button, so the two always match.
        val textColor = if (vh.choiceButton.isSelected) {
            Colors.primaryColor(colors)
        } else {
            Colors.textSecondaryColor(colors)
        }
        vh.choiceText.setTextColor(textColor)
    }

    override fun onClick(view: View?) {
        val choice = (view?.tag ?: return) as? QuestionnaireChoice ?: return
        listener.onChoiceClicked(choices, choice)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val colors = parent.getContext().getViewModel()
        return DataBindingUtil.inflate<QuestionnaireChoiceBinding>(
            LayoutInflater.from(parent.context),
            R.layout.questionnaire_choice,
            parent,
            false
        ).run {
            // The binding takes its colors from the AppState held by the context's view model, or
            // null when either is missing.
            this.colors = (colors?.value as AppState?)?.colors
            executePendingBindings()
            ChoiceAdapter.ChoiceViewHolder(root)
        }.apply {
            choiceButton.setOnClickListener(this@ChoiceAdapter)
        }
    }

    class ChoiceViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val choiceButton: MaterialButton = view.findViewById<MaterialButton>(R.id.questionnaire_choice_button)
        val choiceText: TextView = view.findViewById<TextView>(R.id.questionnaire_choice_text)
    }
}
