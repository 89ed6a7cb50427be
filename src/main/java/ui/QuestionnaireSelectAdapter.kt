/*
 * Lists the sections of a choices-dialog field, each row showing a title above a grid of that
 * section's choices. Every bind builds a fresh grid layout manager and a nested
 * QuestionnaireChoiceAdapter for the section. It hands on the same listener, so selection checks
 * and clicks from all grids reach one place, and notifying this adapter redraws every nested grid.
 */
package ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.GridSpanDecoration
import app.binding3.AbstractColorsTextBinding
import extensions.dpToPx
import extensions.getHostInterface
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import app.ui.viewext.inflateBinding
import text.bindText

class QuestionnaireSelectAdapter(
    private val item: QuestionnaireField.ChoicesDialog,
    private val listener: QuestionnaireChoiceListener
) : RecyclerView.Adapter<SelectItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemViewHolder {
        val context = parent.context.getHostInterface()
        val binding = parent.inflateBinding<AbstractColorsTextBinding>(R.layout.questionnaire_item_select, false)
        binding.colors = context?.state?.colors
        binding.executePendingBindings()
        return SelectItemViewHolder(binding.root, listener)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemId(position: Int): Long {
        // The id is simply the position, so it changes whenever a row's position does.
        return position.toLong()
    }

    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        val section = item.sections[position]
        // True only for the final section row, which is the one that receives extra bottom padding
        // below.
        val lastPosition = position == item.sections.size - 1

        val prefix = item.item.key
        val context = holder.root.context
        // The field key serves as the prefix for resolving the section title.
        holder.titleView.bindText(section.title(context, prefix))

        val columnCount = holder.columnCount
        holder.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        // Removes the decoration left by an earlier bind before adding a new one, so a recycled
        // row does not stack spacing.
        if (holder.recyclerView.itemDecorationCount > 0) {
            holder.recyclerView.removeItemDecorationAt(0)
        }
        holder.recyclerView.addItemDecoration(GridSpanDecoration(columnCount))
        // A new nested adapter is created on every bind, so its rows always reflect the current
        // selections.
        holder.recyclerView.adapter = QuestionnaireChoiceAdapter(item, section.choices, holder.listener)
        if (lastPosition) {
            holder.itemView.setPadding(
                holder.itemView.paddingStart,
                holder.itemView.paddingTop,
                holder.itemView.paddingEnd,
                dpToPx(16f, holder.root.context).toInt()
            )
        }
    }

    override fun getItemCount(): Int {
        return item.sections.size
    }
}
