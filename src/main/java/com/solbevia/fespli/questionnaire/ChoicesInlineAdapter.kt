/*
 * Lays out the choices of one inline questionnaire question as buttons in a nested list. Each
 * button carries its QuestionnaireChoice in its tag, and the adapter itself is the shared click
 * handler. A click reports the choice to the listener and then rebinds every row, so each button's
 * selected state is read again from listener.isChoiceSelected. Selection state therefore lives in
 * the listener, not in this adapter.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.QuestionnaireChoiceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireViewItem

open class ChoicesInlineAdapter(
    private val viewItem: QuestionnaireViewItem.ChoicesInline,
    val listener: QuestionnaireChoiceInlineListener
) : RecyclerView.Adapter<ChoicesInlineAdapter.ViewHolder>(), View.OnClickListener {


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.questionnaire_choice_button)
    }


    override fun getItemCount(): Int {
        return viewItem.choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The store may be null, in which case null colors are passed to the binding.
        val store = parent.context.store
        val binding = parent.bindingInflate<QuestionnaireChoiceBinding>(R.layout.questionnaire_choice)
            .also { binding ->
                binding.setColors(store?.state?.colors)
                // Applies the colors at once so the button is styled before its first bind.
                binding.executePendingBindings()
            }
        return ViewHolder(binding.root).also {
            // The listener is set once per holder; the tag set in onBindViewHolder tells which
            // choice was clicked.
            it.button.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = viewItem.choices[position]
        holder.button.tag = choice
        // Falls back to the raw choice value when no title resolves.
        holder.button.text = choice.title(viewItem.item.name, holder.itemView.context) ?: choice.value
        holder.button.isSelected = listener.isChoiceSelected(viewItem, choice)
    }

    override fun onClick(v: View?) {
        (v?.tag as? QuestionnaireChoice)?.let {
            listener.onChoiceClick(viewItem, it)
            // A full refresh is used because picking one choice may change the selected state of
            // other buttons too.
            notifyDataSetChanged()
        }
    }
}
