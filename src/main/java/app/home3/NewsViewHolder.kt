/*
 * Home view holder for the news section. It sets up a vertical list with a divider and routes
 * clicks from the read-more button and the special item. The list's adapter is not set here.
 * onClick returns early unless recyclerView holds a NewsAdapter, even for the read-more button,
 * because the special item is read from that adapter's data.
 */
package app.home3

import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.ui3.getDrawableById
import com.galritro.app.R

class NewsViewHolder(
    view: View, private val listener: HomeActionListener
) : HomeViewHolder(view), OnClickListener {

  val layoutManager = LinearLayoutManager(itemView.context, VERTICAL, false)
  val recyclerView: RecyclerView

  val specialItemContainer: View
  val specialItemText: TextView

  init {
    recyclerView = view.findViewById<RecyclerView>(R.id.home_news_recycler_view).apply {
      val dividerItemDecoration = DividerItemDecoration(itemView.context, VERTICAL)
      // When the divider drawable is not found, the decoration is still added and keeps its
      // default drawable.
      view.context.getDrawableById(R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
      addItemDecoration(dividerItemDecoration)
    }

    // The button and the special item share this holder as their listener, and onClick tells them
    // apart by view id.
    view.findViewById<AppCompatButton>(R.id.home_news_read_more_button)
        .setOnClickListener(this)
    specialItemContainer = view.findViewById(R.id.home_news_special_item_container)
    view.findViewById<View>(R.id.home_news_special_item).setOnClickListener(this)
    specialItemText = view.findViewById(R.id.home_news_special_item_text)
  }

  override fun onClick(v: View?) {
    if (v == null) {
      return
    }
    val id = v.id
    val newsAdapter = recyclerView.adapter as? NewsAdapter ?: return

    if (id == R.id.home_news_read_more_button) {
      listener.onLoadingStarted()
    } else if (id == R.id.home_news_special_item) {
      // A click on the special item does nothing when the data has no special item.
      val specialItem = newsAdapter.newsItems.data.special ?: return

      listener.onSpecialNewsClicked(specialItem)
    }
  }
}
