/*
 * Opens a multiple-choice dialog for the lineup filter when clicked. The fragment's filterState is
 * replaced first with a new LineupFilter built from a clone of the clicked filter's choices, so
 * the dialog is seeded with that state. The dialog's items come from the fragment's filter
 * sections, and the dialog is shown through the fragment's childFragmentManager.
 */
package app.lineup

import android.view.View
import android.os.Bundle
import app.binding.LineupFilter
import app.binding.LineupFilterSection
import app.ui3.getStringByName
import app.questionnaire.choice.ChoicesDialogFragment
import com.solbevia.fespli.model.LineupFilterChoice
import java.util.ArrayList
import java.util.HashMap

internal class FilterClickListener(private val fragment: LineupFragment,
								   private val filter: LineupFilter) : View.OnClickListener {

    override fun onClick(v: View?) {
		fragment.run {
			// Must run before current is read below, which passes this new state to the dialog.
			filterState = filter.run { LineupFilter(choicesForSection.clone() as HashMap<String, ArrayList<LineupFilterChoice>>) }
			val fs = getFilterSections()
			val dialog = ChoicesDialogFragment()
			val current = filterState
			val title = getStringByName(this, "filter")
			val items = ArrayList(LineupFilterSection.getChoicesListItems(requireContext(), fs))
			dialog.arguments = Bundle().apply {
				putString("mode", "MULTIPLE")
				putParcelable("is_hidden_toolbar", current)
				putString("is_full_screen", title)
				putParcelableArrayList("completion_url", items)
			}
			dialog.show(childFragmentManager, null)
		}
    }
}
