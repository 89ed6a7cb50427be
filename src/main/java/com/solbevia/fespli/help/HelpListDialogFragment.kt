/*
 * Wraps the help list in a navigation dialog. prepare stores the category names in the arguments,
 * and onCreateView hosts a HelpListFragment built with those names as a child tagged HELP_LIST.
 */
package com.solbevia.fespli.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solbevia.fespli.NavigationDialogFragment

class HelpListDialogFragment : NavigationDialogFragment() {

    fun prepare(categoryNames: ArrayList<String>): HelpListDialogFragment = this.apply {
        arguments = Bundle().apply {
            putStringArrayList(HelpListFragment.CATEGORY_NAMES_KEY, categoryNames)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val fragment = HelpListFragment()
        // Missing arguments become an empty list, so the child lists every category with a
        // positive priority.
        val categoryNames = arguments?.getStringArrayList(HelpListFragment.CATEGORY_NAMES_KEY) ?: arrayListOf()
        addChildFragment(fragment.prepare(categoryNames), "HELP_LIST")
        return view
    }
}
