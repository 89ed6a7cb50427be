/*
 * Lists news rows from HomeItem.NewsItems, each with a date, a title and a link indicator. Each
 * row view gets this adapter as its click listener when created. onBindViewHolder stores the row
 * position in the view tag, and onClick reads it back to pass the matching item to
 * listener.onNewsClicked. Colors, drawables and strings come from the app state once per created
 * row, not per bind.
 */
package app.home3

import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DrawableLabelBinding
import app.format.DateFormatter
import app.ui.viewext.inflateBinding
import app.ui3.getAppState
import app.ui3.makeGone
import app.ui3.makeVisible
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import kotlin.math.min

class NewsAdapter(
    val newsItems: HomeItem.NewsItems,
    val listener: HomeActionListener
) : RecyclerView.Adapter<NewsAdapter.NewsItemViewHolder>(), OnClickListener {

  override fun getItemCount(): Int {
    // When a special item exists, at most 3 rows show, otherwise at most 4. With 10 items and a
    // special item the count is 3, and with 2 items it is 2.
    val specialCount = if (newsItems.data.special != null) 3 else 4
    return min(specialCount, newsItems.data.items.size)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
    val binding = parent.inflateBinding<DrawableLabelBinding>(
        R.layout.home_news_item, false
    ).apply {
      // If no app state is found, null is passed to each bind call.
      val appState = parent.context.getAppState()?.state
      bindColors(appState?.colors)
      bindDrawables(appState?.drawables)
      bindStrings(appState?.strings)
    }
    return NewsItemViewHolder(
        binding.root.apply { setOnClickListener(this@NewsAdapter) }
    )
  }

  override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
    // The position tag lets the shared onClick find the item without per-view state.
    holder.itemView.tag = position
    val context = holder.itemView.context
    val item = newsItems.data.items[position]
    holder.dateText.text = DateFormatter.formatDate(date = item.date, context = context)
    holder.titleText.text = item.title
    // url が無く webUrl か appUrl だけがある場合はインジケータを隠す
    holder.indicatorImage.apply {
      // Branch order matters. A non-blank url shows the indicator whatever else is set. Otherwise
      // a non-empty webUrl hides it, and otherwise it is hidden only for a non-empty appUrl. So an
      // item with no link of any kind still shows it.
      when {
        !item.url.isNullOrBlank() -> makeVisible()
        !item.webUrl.isNullOrEmpty() -> makeGone()
        else -> {
          val appUrl = item.appUrl
          if (appUrl == null || appUrl.isEmpty()) {
            makeVisible()
          } else {
            makeGone()
          }
        }
      }
    }
  }

  override fun onClick(v: View?) {
    // A null view or a tag that is not an Int makes the click a no-op.
    val position = v?.tag as? Int
    if (position != null) {
      val item = newsItems.data.items[position]
      listener.onNewsClicked(item)
    }
  }

  class NewsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText = view.findViewById<TextView>(R.id.home_news_item_date)
    val titleText = view.findViewById<TextView>(R.id.home_news_item_title)
    val indicatorImage = view.findViewById<ImageView>(R.id.home_news_item_indicator)
  }
}
