/*
 * Binds one Choices item as a localized title above a grid of option buttons, with the column
 * count chosen by the caller.
 */
package playlistmaker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import extensions.getStringResource
import app.home.GridSpanDecoration
import text.TextBinder
import java.util.Locale

class ChoicesViewHolder(
    val view: View,
    private val listener: ParameterListener,
) : ParameterViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.playlist_maker_parameter_choices_title)
    private val recyclerView: RecyclerView = view.findViewById(R.id.playlist_maker_parameter_choices_recycler_view)

    fun bindChoices(choice: ParameterItem.Choices, columns: Int) {
        // The title key is built from the type name. For example, type LANGUAGE looks up
        // playlist_maker_language, and if no such string exists the raw name LANGUAGE is shown.
        TextBinder.bindText(
            titleView,
            view.context.getStringResource("playlist_maker_${choice.type.name.lowercase(Locale.ROOT)}")
                ?: choice.type.name,
        )
        recyclerView.run {
            layoutManager = GridLayoutManager(view.context, columns)
            // Only the first decoration is removed before a new one is added. Rebinding a recycled
            // holder therefore keeps a single GridSpanDecoration instead of stacking spacing.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridSpanDecoration(columns))
            // A new ChoiceAdapter is created on every bind, so a holder never keeps options from
            // an earlier item.
            adapter = ChoiceAdapter(choice, listener)
        }
    }
}
