/*
 * The outer list of the choice dialog, with one row for each section of the ChoicesDialog item.
 * Each row holds its own grid of that section's choices. Rows are inflated with the store's colors
 * and given three columns and a spacing of 10f. Only the last row asks for extra bottom padding.
 */
package com.solbevia.fespli.questionnaire

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.QuestionnaireItemSelectBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.QuestionnaireViewItem

open class QuestionnaireChoiceSectionAdapter(
    private val item: QuestionnaireViewItem.ChoicesDialog,
    private val listener: QuestionnaireChoiceSectionRecyclerViewListener
) :
    RecyclerView.Adapter<QuestionnaireChoiceSectionViewHolder>() {

    /**
     * There is one row layout, so every position reports the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return item.sections.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionnaireChoiceSectionViewHolder {
        val binding: QuestionnaireItemSelectBinding = parent.bindingInflate(
            R.layout.questionnaire_item_select)
        binding.setColors(parent.context.store?.state?.colors)
        binding.executePendingBindings()
        // The arguments are the column count (3) and the spacing value (10f) that the view holder
        // passes through dpToPx.
        return QuestionnaireChoiceSectionViewHolder(
            binding.root,
            3,
            10f,
            listener
        )
    }

    override fun onBindViewHolder(holder: QuestionnaireChoiceSectionViewHolder, position: Int) {
        val section = item.sections[position]
        // The flag is true only for the final section. With 4 sections, only position 3 gets the
        // bottom padding.
        holder
            .bind(item, section, position == item.sections.size - 1)
    }
}
