/*
 * Binds the home screen's notice board: a vertical list of notices and a horizontal strip of
 * congestion tiles. Each has its own title, hidden when its list is empty. Every bind builds new
 * adapters from the NoticeBoard data, using the caps given at construction, and rebuilds the
 * strip's spacing decoration. The read-more button reports to the listener.
 */
package com.solbevia.fespli.home

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.HorizontalSpaceItemDecoration

class NoticeBoardViewHolder(
        val view: View,
        private val maxNoticeItemCount: Int,
        private val maxCongestionItemCount: Int?,
        val listener: HomeRecyclerViewListener
) : HomeRecyclerViewHolder(view), View.OnClickListener {
    private val noticeTitleTextView = view.findViewById<TextView>(R.id.home_notice_board_notice_title)
    private val noticeLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
    private val noticeRecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_notice_recycler_view).apply {
        // Added once while the holder is built, so the divider is not duplicated when the holder
        // is rebound.
        addItemDecoration(DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL))
    }

    private val congestionTitleTextView = view.findViewById<TextView>(R.id.home_notice_board_congestion_title)
    private val congestionLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    private val congestionRecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_congestion_recycler_view)
    private var congestionDecoration: HorizontalSpaceItemDecoration? = null
    private val readMoreButton = view.findViewById<AppCompatButton>(R.id.home_notice_board_read_more_button)

    /**
     * Both are dp values, converted to pixels only when bind creates a decoration.
     */
    private val leftMargin = 7f
    private var spaceWidth = 0f

    init {
        readMoreButton.setOnClickListener(this)
    }

    fun bind(noticeBoard: HomeItem.NoticeBoard) {
        if (noticeBoard.data.notices.isEmpty()) {
            noticeTitleTextView.gone()
            noticeRecyclerView.gone()
        } else {
            noticeTitleTextView.show()
            noticeRecyclerView.show()
        }
        noticeRecyclerView.setHasFixedSize(true)
        noticeRecyclerView.layoutManager = noticeLayoutManager
        // The adapter is set even when the list is hidden; with no notices it simply yields no
        // rows.
        noticeRecyclerView.adapter = NoticesAdapter(noticeBoard.data.notices, maxNoticeItemCount, listener)

        if (noticeBoard.data.congestions.isEmpty()) {
            congestionTitleTextView.gone()
            congestionRecyclerView.gone()
        } else {
            congestionTitleTextView.show()
            congestionRecyclerView.show()
        }
        congestionRecyclerView.setHasFixedSize(true)
        congestionRecyclerView.layoutManager = congestionLayoutManager
        // Drop the decoration from a previous bind so spacing isn't stacked on recycled views
        congestionDecoration?.let { congestionRecyclerView.removeItemDecoration(it) }
        congestionDecoration = null
        // Spacing is added only above four congestions, the same case in which
        // NoticeBoardCongestionsAdapter switches from screen-shared widths to fixed 80 dp tiles.
        if (noticeBoard.data.congestions.size > 4) {
            // Inside run, spaceWidth still refers to the dp property, because the local of the
            // same name is not in scope until its initializer ends; the result is in pixels.
            val spaceWidth = itemView.context.run { this.dpToPx(spaceWidth).toInt() }
            val leftMargin = itemView.context.run { this.dpToPx(leftMargin).toInt() }
            HorizontalSpaceItemDecoration(spaceWidth, leftMargin).let {
                congestionRecyclerView.addItemDecoration(it)
                congestionDecoration = it
            }
        }
        congestionRecyclerView.adapter = NoticeBoardCongestionsAdapter(
                noticeBoard.data.congestions,
                maxCongestionItemCount,
                listener
        )
    }

    override fun onClick(v: View?) {
        // v is not checked because the read-more button is the only view given this listener.
        listener.onNoticeBoardMoreButtonClick()
    }
}
