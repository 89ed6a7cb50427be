/*
 * Supplies the notice rows of the notice board, showing at most maxItemCount notices in list
 * order, each as a title, subtitle and message. Rows are inflated through data binding, so they
 * pick up colors from the store's state when each row view is created.
 */
package com.solbevia.fespli.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.NoticeBoardNoticeItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Notice

import java.util.ArrayList

import kotlin.math.min

open class NoticesAdapter(
        private val notices: ArrayList<Notice>,
        private val maxItemCount: Int,
        val listener: HomeRecyclerViewListener
) : RecyclerView.Adapter<NoticesAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // For example, 5 notices with a cap of 3 show the first three.
        return min(notices.size, maxItemCount)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView = view.findViewById<TextView>(R.id.notice_board_notice_item_title)
        val subtitleTextView = view.findViewById<TextView>(R.id.notice_board_notice_item_subtitle)
        val messageTextView = view.findViewById<TextView>(R.id.notice_board_notice_item_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.bindingInflate<NoticeBoardNoticeItemBinding>(R.layout.notice_board_notice_item)
        // Colors are set once per created row, not on each bind; if the store or its state is
        // missing, null is bound.
        binding.colors = parent.context.getStore()?.state?.colors
        // Applies the colors right away, before the view is returned to the RecyclerView.
        binding.executePendingBindings()
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleTextView.setTextOrNull(notices[position].title)
        holder.subtitleTextView.setTextOrNull(notices[position].subtitle)
        holder.messageTextView.setTextOrNull(notices[position].message)
    }
}
