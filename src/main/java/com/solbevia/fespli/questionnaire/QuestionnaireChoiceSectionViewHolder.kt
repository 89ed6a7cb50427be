/*
 * One row of the choice dialog, showing a section title above a nested grid of that section's
 * choices. Because rows are recycled across sections, bind rebuilds the nested list's layout
 * manager, spacing decoration and adapter every time. The shared listener is handed down to each
 * nested adapter, so clicks and selection queries reach the dialog fragment.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireChoiceSection
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.view.GridSpaceItemDecoration

class QuestionnaireChoiceSectionViewHolder(
    val view: View,
    val numberOfColumn: Int,
    private val spaceHeight: Float,
    val listener: QuestionnaireChoiceSectionRecyclerViewListener
) : RecyclerView.ViewHolder(view) {
    val titleTextView: TextView = view.findViewById(R.id.questionnaire_item_select_title)

    val recyclerView: RecyclerView =
        view.findViewById(R.id.questionnaire_choice_dialog_recycler_view)

    fun bind(
        viewItem: QuestionnaireViewItem.ChoicesDialog,
        section: QuestionnaireChoiceSection,
        needBottomPadding: Boolean
    ) {

        titleTextView.setTextOrNull(section.title(viewItem.item.name, view.context))
        // A fresh grid is made on each bind. With 3 columns and 7 choices, the buttons fill rows
        // of 3, 3 and 1.
        recyclerView.layoutManager =
            GridLayoutManager(view.context, numberOfColumn)
        // bind only ever adds one decoration, so removing the one at index 0 stops spacing from
        // piling up when a row is bound again.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                view.context.dpToPx(spaceHeight).toInt(),
                numberOfColumn
            )
        )
        val choices = section.choices
        recyclerView.adapter = QuestionnaireChoiceSectionItemAdapter(
            viewItem,
            choices,
            listener
        )
        // Only a row flagged as the last section gets this bottom padding. Its start, top and end
        // padding are kept as they are.
        if (needBottomPadding) {
            itemView.setPadding(
                itemView.paddingStart,
                itemView.paddingTop,
                itemView.paddingEnd,
                view.context.dpToPx(16f).toInt()
            )
        }
    }
}
