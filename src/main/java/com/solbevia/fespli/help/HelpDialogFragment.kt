/*
 * A dialog that shows a help topic. prepare puts the Help into the arguments, and onCreateView
 * embeds a HelpFragment built from it as a child.
 */
package com.solbevia.fespli.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.model.Help

class HelpDialogFragment : NavigationDialogFragment() {

    fun prepare(help: Help): HelpDialogFragment {
        Bundle()
            .also { it.putParcelable(HelpFragment.HELP_KEY, help) }
            .also { arguments = it }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The same key as HelpFragment is used. Without a Help argument, no child fragment is
        // added.
        arguments?.getParcelable<Help>(HelpFragment.HELP_KEY)
            ?.let { addChildFragment(HelpFragment().prepare(it), "HELP") }
        return view
    }
}
