/*
 * Turns a list of News into RecyclerView rows and reports row taps through the listener. Each
 * row's binding gets the store's colors once, when it is created. The adapter itself handles
 * clicks for every row. onBindViewHolder stores the row's position in the row view's tag, and
 * onClick reads it back to find the tapped News in the same list.
 */
package com.solbevia.fespli.news

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.NewsListItemBinding
import com.solbevia.fespli.extension.elapsedTimeString
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.News

open class NewsListAdapter(private val items: List<News>, private val listener: NewsListRecyclerViewListener) : RecyclerView.Adapter<NewsListAdapter.ViewHolder>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsListAdapter.ViewHolder {
        val colors = parent.context.getStore()?.state?.colors
        val binding = parent.bindingInflate<NewsListItemBinding>(R.layout.news_list_item, false)
        binding.colors = colors
        // Applies the colors right away, because the binding is not kept after this method
        // returns.
        binding.executePendingBindings()
        val vh = ViewHolder(binding.root)
        vh.itemView.setOnClickListener(this)
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.run {
            itemView.tag = position
            dateTextView.text = item.publishedAt?.elapsedTimeString(imageView.context)
            titleTextView.text = item.title
            subtitleTextView.setTextOrNull(item.summary)
            // A missing thumbnail hides the image with GONE so no space is left for it; VISIBLE is
            // set again because a recycled holder may have been hidden before.
            if (item.thumbnail == null) { imageView.visibility = View.GONE }
            else {
                imageView.visibility = View.VISIBLE
                imageView.setImage(item.thumbnail)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onClick(v: View?) {
        // A click on a view whose tag is not an Int is ignored.
        val tag = v?.tag as? Int ?: return
        listener.onItemClick(items[tag])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.news_list_item_thumbnail)
        val dateTextView: TextView = view.findViewById(R.id.news_list_item_date)
        val titleTextView: TextView = view.findViewById(R.id.news_list_item_title)
        val subtitleTextView: TextView = view.findViewById(R.id.news_list_item_summary)
    }
}
