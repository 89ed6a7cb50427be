/*
 * Opens a navigation dialog whose first page, tagged HELP_LIST, is a HelpFragment given the
 * "category_names" string list from this dialog's arguments, or an empty list when that argument
 * is missing.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class HelpListFragment : NavigationDialog() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        onTagSelected(HelpFragment().apply { setCategoryNames(this@HelpListFragment.arguments?.getStringArrayList("category_names")
                ?: ArrayList()) }, "HELP_LIST")
        applyScreenHeight()

        return v
    }
}
