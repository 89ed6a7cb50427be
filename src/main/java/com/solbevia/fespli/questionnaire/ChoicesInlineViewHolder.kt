/*
 * Renders an inline-choice question as a title above a nested grid of choice buttons. Each bind
 * rebuilds the grid's layout manager, spacing decoration and adapter for the given column count,
 * so a recycled holder shows only the new item's choices.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.view.GridSpaceItemDecoration

class ChoicesInlineViewHolder(
    val view: View,
    val listener: QuestionnaireChoiceInlineListener,
) : QuestionnaireRecyclerViewHolder(view) {

    /**
     * Gap between grid cells in dp, converted to pixels at bind time.
     */
    private val spaceHeight = 8f
    private val titleTextView: TextView = view.findViewById(R.id.questionnaire_choices_inline_title)
    private val recyclerView: RecyclerView =
        view.findViewById(R.id.questionnaire_choices_inline_recycler_view)


    fun bind(
        viewItem: QuestionnaireViewItem.ChoicesInline,
        numberOfColumn: Int
    ) {
        titleTextView.setTextOrNull(viewItem.item.title(view.context) ?: viewItem.item.name)
        recyclerView.layoutManager = GridLayoutManager(view.context, numberOfColumn)
        // Holders are recycled, so the decoration added by an earlier bind is removed first;
        // without this the spacing would stack up on every rebind.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                view.context.dpToPx(spaceHeight).toInt(),
                numberOfColumn
            )
        )
        // A new adapter per bind ties the grid to this view item.
        recyclerView.adapter = ChoicesInlineAdapter(viewItem, listener)
    }
}
