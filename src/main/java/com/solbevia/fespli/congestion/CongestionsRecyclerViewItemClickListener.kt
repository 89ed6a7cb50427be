/*
 * Callback through which the adapter hands a tapped entry's Congestion to its owner.
 */
package com.solbevia.fespli.congestion

import com.solbevia.fespli.model.Congestion

interface CongestionsRecyclerViewItemClickListener {
    fun onCongestionItemClick(item: Congestion)
}
