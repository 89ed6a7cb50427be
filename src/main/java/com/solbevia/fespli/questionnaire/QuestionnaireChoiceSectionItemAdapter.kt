/*
 * A grid of one section's choices, each shown as a button. Every button's tag holds its choice,
 * and the adapter itself is the single click listener for all the buttons. onClick gets the choice
 * back from the tag and passes it to the listener. The selected state is asked from the listener
 * each time a button is bound.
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

open class QuestionnaireChoiceSectionItemAdapter(
    private val viewItem: QuestionnaireViewItem.ChoicesDialog,
    private val choices: ArrayList<QuestionnaireChoice>,
    private val listener: QuestionnaireChoiceSectionRecyclerViewListener
) : RecyclerView.Adapter<QuestionnaireChoiceSectionItemAdapter.ViewHolder>(),
    View.OnClickListener {
    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: QuestionnaireChoiceBinding = parent.bindingInflate(
            R.layout.questionnaire_choice)
        binding.setColors(parent.context.store?.state?.colors)
        binding.executePendingBindings()
        return ViewHolder(
            binding.root
        ).apply {
            // The click listener is attached once, when the holder is created. Reused holders keep
            // it, and only the tag and text change on bind.
            button.setOnClickListener(this@QuestionnaireChoiceSectionItemAdapter)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = choices[position]
        // The tag must be set on every bind, because a recycled button still carries the previous
        // choice's tag.
        holder.button.tag = choice
        holder.button.text =
            choice.title(viewItem.item.name, holder.itemView.context)
        // The selected state is read only at bind time. A button already on screen shows a new
        // state only after it is bound again.
        holder.button.isSelected = listener.isChoiceSelected(choice)
    }

    /**
     * A click from a view whose tag is not a QuestionnaireChoice is ignored.
     */
    override fun onClick(v: View?) {
        (v?.tag as? QuestionnaireChoice)?.run {
            listener.onChoiceClick(this)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.questionnaire_choice_button)
    }
}
