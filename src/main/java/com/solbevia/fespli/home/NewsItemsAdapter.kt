/*
 * Adapter that lists every entry of a NewsItems group, with no item cap, as rows showing a date
 * and a title. Rows are inflated through data binding and receive the colors, drawables and
 * strings from the app store's state when they are created. The row root carries the position tag
 * that onClick uses to pass the tapped news entry to the listener.
 */
package com.solbevia.fespli.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.HomeNewsItemBinding
import com.solbevia.fespli.extension.elapsedTimeString
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.model.HomeItem

open class NewsItemsAdapter(
    val newsItems: HomeItem.NewsItems,
    val listener: HomeRecyclerViewListener
) :
    RecyclerView.Adapter<NewsItemsAdapter.ViewHolder>()
    , View.OnClickListener {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateTextView: TextView = view.findViewById(R.id.home_news_item_date)
        val titleTextView: TextView = view.findViewById(R.id.home_news_item_title)
    }

    override fun getItemCount(): Int {
        // Unlike the media and merch adapters, there is no maxItemCount here, so all news entries
        // are shown.
        return newsItems.data.news.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.getStore()
        // If getStore returns null, or its state is null, all three binding variables are set to
        // null.
        val binding = (parent.bindingInflate(R.layout.home_news_item) as HomeNewsItemBinding).apply {
            colors = store?.state?.colors
            drawables = store?.state?.drawables
            strings = store?.state?.strings
        }
        val holder = ViewHolder(binding.root)
        binding.root.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tag = position
        // A null publishedAt sets the date text to null, which the TextView shows as empty.
        holder.dateTextView.text =
            newsItems.data.news[position].publishedAt?.elapsedTimeString(holder.itemView.context)
        holder.titleTextView.text = newsItems.data.news[position].title
    }

    override fun onClick(v: View?) {
        // A null view, or one without an Int tag, is ignored.
        val position = v?.tag as? Int ?: return
        listener.onNewsItemClick(newsItems.data.news[position])
    }

}
