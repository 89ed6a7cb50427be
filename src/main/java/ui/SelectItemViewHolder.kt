/*
 * Holds a section row's title and its nested choice grid, along with the listener and a fixed
 * column count of 3 that the section adapter reads for every grid.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R

class SelectItemViewHolder(
    val root: View,
    val listener: QuestionnaireChoiceListener
) : RecyclerView.ViewHolder(root) {

    val columnCount = 3

    val titleView: TextView = root.findViewById(R.id.questionnaire_item_select_title)
    val recyclerView: RecyclerView = root.findViewById(R.id.questionnaire_choice_dialog_recycler_view)
}
