/*
 * Callback a caller implements to react when a congestion row is clicked.
 */
package com.solbevia.fespli.notice_board

import com.solbevia.fespli.model.Congestion

interface NoticeBoardRecyclerViewItemClickListener {
    fun onCongestionItemClick(item: Congestion)
}
