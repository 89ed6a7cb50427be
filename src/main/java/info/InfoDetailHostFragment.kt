/*
 * Hosts an InfoDetailFragment inside a navigation dialog. An "info" argument, if present, is
 * passed to a new detail fragment shown under the tag "info_detail", and the dialog height is
 * applied either way.
 */
package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog
import com.solbevia.fespli.model.Information

class InfoDetailHostFragment : NavigationDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        arguments?.getParcelable<Information>("info")?.also { information ->
            InfoDetailFragment().also { fragment ->
                fragment.setInformation(information)
                onTagSelected(fragment, "info_detail")
            }
        }
        applyScreenHeight(this)
        return view
    }
}
