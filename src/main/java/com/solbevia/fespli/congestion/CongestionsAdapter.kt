/*
 * Binds a list of rows to a RecyclerView, where each row is either a status header or a tappable
 * congestion entry. getItemViewType passes each row's raw view type, onCreateViewHolder turns that
 * number back into a ViewHolder kind, and onBindViewHolder fills a holder only when the row at
 * that position has the matching kind. Taps on an entry's background reach onClick, which reads
 * the row back from the view's tag and forwards its Congestion to the listener. The items list is
 * read by position on every call, so whoever owns it must call a notify method after changing it.
 */
package com.solbevia.fespli.congestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.congestion.CongestionStatusView

open class CongestionsAdapter(private val items: List<CongestionsRecyclerViewItem>, private val listener: CongestionsRecyclerViewItemClickListener): RecyclerView.Adapter<CongestionsAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Sealed, so the when in onBindViewHolder covers both holder kinds without an else branch.
     */
    sealed class ViewHolder(open val view: View): RecyclerView.ViewHolder(view) {
        class StatusesViewHolder(override val view: CongestionStatusView): ViewHolder(view), HidableDividerItemDecoration.NoDivider

        class ItemViewHolder(view: View): ViewHolder(view) {
            val background: View = view.findViewById(R.id.congestions_item_background)
            val imageView: ImageView = view.findViewById(R.id.congestions_item_image)
            val titleTextView: TextView = view.findViewById(R.id.congestions_item_title)
            val subtitleTextView: TextView = view.findViewById(R.id.congestions_item_subtitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(CongestionsRecyclerViewItem.ViewType.fromInt(viewType)) {
            CongestionsRecyclerViewItem.ViewType.STATUSES -> ViewHolder.StatusesViewHolder(CongestionStatusView(parent.context))
            CongestionsRecyclerViewItem.ViewType.ITEM -> ViewHolder.ItemViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.congestions_item, parent, false)).apply {
                // The adapter is the single click listener for every entry, so the listener is
                // attached once per holder rather than on each bind.
                background.setOnClickListener(this@CongestionsAdapter)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.StatusesViewHolder -> if (item is CongestionsRecyclerViewItem.Statuses) holder.view.update(item.statuses, null)
            is ViewHolder.ItemViewHolder -> if (item is CongestionsRecyclerViewItem.Item) {
                // This tag is how onClick recovers which row was tapped after the holder has been
                // reused for another position.
                holder.background.tag = item
                holder.itemView.tag = position
                holder.imageView.setImageDrawable(item.item.iconDrawable(holder.itemView.context))
                holder.titleTextView.text = item.item.title
                holder.subtitleTextView.setTextOrNull(item.item.subtitle)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or a view whose tag is not an Item row, falls through and the click is
        // ignored.
        when (val tag = v?.tag) {
            is CongestionsRecyclerViewItem.Item -> listener.onCongestionItemClick(tag.item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.rawValue
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
