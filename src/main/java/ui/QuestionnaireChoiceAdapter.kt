/*
 * Shows the choices of one section as a list of buttons, each colored by whether the listener
 * reports it as selected. The adapter keeps no selection state of its own. onBindViewHolder asks
 * the listener for each choice and tags the button with it. onClick reads that tag back and hands
 * the choice to the listener, which decides what changes and triggers the redraw.
 */
package ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import binding.MaterialButtonColorsBinding
import extensions.getHostInterface
import extensions.primaryColor
import extensions.spToPx
import extensions.textSecondaryColor
import app.ui.viewext.inflateBinding

class QuestionnaireChoiceAdapter(
    private val item: QuestionnaireField.ChoicesDialog,
    private val choices: ArrayList<QuestionnaireChoice>,
    private val listener: QuestionnaireChoiceListener
) : RecyclerView.Adapter<QuestionnaireChoiceAdapter.ChoiceViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val context = parent.context.getHostInterface()
        val binding = parent.inflateBinding<MaterialButtonColorsBinding>(R.layout.questionnaire_choice, false)
        binding.colors = context?.state?.colors
        binding.executePendingBindings()
        val holder = ChoiceViewHolder(binding.root)
        // One shared click listener serves every row, which works because each button carries its
        // own choice in its tag.
        holder.button.setOnClickListener(this)
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val choice = choices[position]
        // onClick depends on this tag, so it must be set on every bind, since a row can be rebound
        // with a different choice.
        holder.button.tag = choice
        holder.button.isSelected = listener.isChoiceSelected(choice)

        val prefix = item.item.key
        val context = holder.itemView.context
        // If no localized name resolves for the field key prefix, the raw choice id is shown
        // instead.
        val choiceName = choice.localizedName(context, prefix) ?: choice.id
        holder.titleView.text = choiceName
        // Selected choices use the primary color for their text and the rest use the secondary
        // text color, so a redraw after a selection change updates both states.
        val color = if (holder.button.isSelected) {
            Colors.primaryColor(context)
        } else {
            Colors.textSecondaryColor(context)
        }
        holder.titleView.setTextColor(color)
        // The 72 is in sp, so the row height grows with the user's font scale.
        val height = spToPx(72f, context).toInt()
        holder.button.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onClick(v: View?) {
        // Clicks on views that carry no QuestionnaireChoice tag are ignored.
        val choice = v?.tag as? QuestionnaireChoice ?: return
        listener.onChoiceClicked(choice)
    }

    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: MaterialButton = view.findViewById(R.id.questionnaire_choice_button)
        val titleView: TextView = view.findViewById(R.id.questionnaire_choice_text)
    }
}
