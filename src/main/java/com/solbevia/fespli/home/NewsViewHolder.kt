/*
 * Shows the home screen's news section. Each bind puts the given news items into a vertical nested
 * list, and shows or hides a highlighted special item above that list. Clicks on the read-more
 * button and on the special item both reach this holder's onClick. onClick reads the special item
 * back from the adapter currently set on the list, so a click reports whatever data was bound
 * last.
 */
package com.solbevia.fespli.home

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.model.HomeItem

class NewsViewHolder(val view: View, val listener: HomeRecyclerViewListener) :
    HomeRecyclerViewHolder(view), View.OnClickListener {
    private val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
    private var recyclerView: RecyclerView = view.findViewById(R.id.home_news_recycler_view)
    private val readMoreButton: AppCompatButton = view.findViewById(R.id.home_news_read_more_button)
    private val specialNewsItemContainer: View = view.findViewById(R.id.home_news_special_item_container)
    private val specialNewsItem: View = view.findViewById(R.id.home_news_special_item)
    private val specialNewsItemTextView: TextView = view.findViewById(R.id.home_news_special_item_text)

    init {
        // The divider is added in the constructor rather than in bind, so recycling the holder
        // does not stack a second divider.
        recyclerView.addItemDecoration(DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL))

        readMoreButton.setOnClickListener(this)
        specialNewsItem.setOnClickListener(this)
    }

    fun bind(newsItems: HomeItem.NewsItems) {
        recyclerView.layoutManager = layoutManager
        // Each bind creates a new adapter, and onClick depends on it being a NewsItemsAdapter to
        // find the bound data.
        recyclerView.adapter = NewsItemsAdapter(newsItems, listener)
        recyclerView.isFocusable = false

        val specialItem = newsItems.data.special
        if (specialItem != null) {
            specialNewsItemContainer.visibility = View.VISIBLE
            specialNewsItemTextView.text = specialItem.title
        } else {
            specialNewsItemContainer.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        // Before the first bind the list has no NewsItemsAdapter, so clicks on both the button and
        // the special item are dropped here.
        val newsItemsAdapter = recyclerView.adapter as? NewsItemsAdapter ?: return
        val newsItems = newsItemsAdapter.newsItems
        when (id) {
            R.id.home_news_read_more_button -> {
                listener.onNewsReadMoreButtonClick()
            }
            R.id.home_news_special_item -> {
                // If the bound data has no special item, the click does nothing; in that case bind
                // has already hidden its container.
                val specialItem = newsItems.data.special ?: return
                listener.onSpecialNewsItemClick(specialItem)
            }
        }
    }
}
