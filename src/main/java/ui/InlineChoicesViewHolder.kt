/*
 * Holds an inline-choices row's title view, its nested RecyclerView and the given listener, with
 * both views looked up once at construction.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R

class InlineChoicesViewHolder(val view: View, val listener: ChoiceInlineListener) : BaseViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.questionnaire_choices_inline_title)
    val recyclerView: RecyclerView = view.findViewById(R.id.questionnaire_choices_inline_recycler_view)
}
