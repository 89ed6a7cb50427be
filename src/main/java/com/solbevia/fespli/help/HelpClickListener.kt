/*
 * Callback invoked when an item in the help list is clicked.
 */
package com.solbevia.fespli.help

interface HelpClickListener {
    fun onHelpClick(item: HelpListRecyclerViewItem.Item)
}
