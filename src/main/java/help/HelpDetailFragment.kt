/*
 * Opens a navigation dialog whose first page, tagged HELP, is a HelpFragment2 for the Help
 * parcelable under the "name" argument; without that argument no page is pushed.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog
import com.solbevia.fespli.model.Help

class HelpDetailFragment : NavigationDialog() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        (arguments?.getParcelable<Help?>("name"))?.let {
            onTagSelected(HelpFragment2().apply { setHelpArguments(it) }, "HELP")
        }
        applyScreenHeight()

        return v
    }
}
