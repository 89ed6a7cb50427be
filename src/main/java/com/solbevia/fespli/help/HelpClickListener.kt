package com.solbevia.fespli.help

/**
 * Callback for taps on a help list item.
 */
interface HelpClickListener {
    fun onReservationHelpClick(item: HelpListRecyclerViewItem.Item)
}
