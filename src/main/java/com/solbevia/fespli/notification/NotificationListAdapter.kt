/*
 * Shows a fixed list of notifications as RecyclerView rows. Each row is inflated through data
 * binding and gets the store's colors once, at creation. Each bind fills the texts, hides the body
 * or image when it is null, and stores the row's position in the view tag. The adapter is the
 * click listener for every row: onClick reads that tag and passes the matching notification to the
 * listener.
 */
package com.solbevia.fespli.notification

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.NotificationListItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.elapsedTimeString
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.Notification

class NotificationListAdapter(
    private val items: List<Notification>,
    private val listener: NotificationListRecyclerViewListener
): RecyclerView.Adapter<NotificationListAdapter.ViewHolder>(), View.OnClickListener {

    class ViewHolder(v: View): RecyclerView.ViewHolder(v) {

        val dateTextView: TextView = v.findViewById(R.id.notification_list_item_date)
        val titleTextView: TextView = v.findViewById(R.id.notification_list_item_title)
        val imageView: ImageView = v.findViewById(R.id.notification_list_item_image)
        val bodyTextView: TextView = v.findViewById(R.id.notification_list_item_body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val store = context.getStore()
        val binding: NotificationListItemBinding = parent.bindingInflate(R.layout
            .notification_list_item)
        // When getStore returns null, the safe calls leave colors null. executePendingBindings
        // applies the colors right away, before the holder is returned.
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        val holder = ViewHolder(binding.root)
        // A single listener, the adapter itself, serves all rows, so the position must come from
        // the tag.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The tag is rewritten on every bind, so a recycled view reports its current row. For
        // example, a view rebound from position 0 to 7 sends items[7].
        holder.itemView.tag = position
        holder.dateTextView.text = item.publishedAt.elapsedTimeString(holder.imageView.context)
        holder.titleTextView.text = item.title
        when (item.body) {
            // Both branches set visibility, so a recycled row never keeps the state left by its
            // previous item.
            null -> holder.bodyTextView.visibility = View.GONE
            else -> {
                holder.bodyTextView.visibility = View.VISIBLE
                holder.bodyTextView.text = item.body
            }
        }
        when (item.image) {
            null -> holder.imageView.visibility = View.GONE
            else -> {
                holder.imageView.visibility = View.VISIBLE
                holder.imageView.setImage(item.image)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onClick(v: View?) {
        // Clicks on views without an Int tag are ignored.
        val position = v?.tag as? Int ?: return
        listener.onItemClick(items[position])
    }
}
