/*
 * Hosts an InfoListFragment inside a navigation dialog. A "category_names" argument, even an empty
 * list, is forwarded to a new list fragment shown under the tag "info". Without the argument no
 * list is pushed, but the dialog height is still applied.
 */
package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog

class InfoListHostFragment : NavigationDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        arguments?.getStringArrayList("category_names")?.also { categoryNames ->
            InfoListFragment().also { fragment ->
                fragment.setCategoryNames(categoryNames)
                onTagSelected(fragment, "info")
            }
        }
        applyScreenHeight(this)
        return view
    }
}
