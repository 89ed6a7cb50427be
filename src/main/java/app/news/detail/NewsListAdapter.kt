/*
 * Binds a list of News items to recycled rows and forwards row clicks to a NewsClickListener.
 * onCreateViewHolder inflates and colours each row and makes the adapter itself the click handler
 * for it. onBindViewHolder fills the row's cached views and stores the row's position in the row
 * view's tag. onClick reads that tag back to pick the item from the same list.
 */
package app.news.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TripleTextBinding2
import app.format.DateFormatter
import app.text.setTextOrHide
import app.ui.viewext.inflateBinding
import app.ui.viewstore.viewModel
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.News
import app.api2.AppState
import com.galritro.app.R

/**
 * items is read on every bind and click, so whoever owns this list must change it only together
 * with a notify call.
 */
class NewsListAdapter(
    val items: List<News>,
    val listener: NewsClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NewsViewHolder
        val item = items[position]
        // The tag is rewritten on each bind so that a recycled row reports its current position.
        // onClick relies on this.
        viewHolder.itemView.tag = position
        viewHolder.date.text = DateFormatter.format(item.date, viewHolder.thumbnail.context)
        viewHolder.title.text = item.title
        viewHolder.summary.setTextOrHide(item.summary)
        val imageUrl = item.thumbnail
        // The view is set back to VISIBLE in the else branch because a recycled holder may still
        // be hidden from an earlier item that had no thumbnail.
        if (imageUrl == null) {
            viewHolder.thumbnail.visibility = View.GONE
        } else {
            viewHolder.thumbnail.visibility = View.VISIBLE
            viewHolder.thumbnail.setImageOrDefault(imageUrl)
        }
    }

    override fun onClick(v: View?) {
        // A null or non-Int tag is ignored. An Int tag indexes items directly, so the list must
        // still hold that position when the click arrives.
        val position = v?.tag
        if (position is Int) {
            listener.onNewsClicked(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.inflateBinding<TripleTextBinding2>(R.layout.news_list_item, false)
        // colors is null when no AppState view model is found, and it is passed on as null.
        val colors = parent.viewModel<AppState>()?.state?.colors
        binding.setColors(colors)
        binding.executePendingBindings()
        return NewsViewHolder(binding.root).apply {
            // One adapter instance handles clicks for all rows.
            itemView.setOnClickListener(this@NewsListAdapter)
        }
    }

    /**
     * Looks up the four child views once per holder so that binding does not search the view tree
     * again.
     */
    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.news_list_item_thumbnail)
        val date: TextView = view.findViewById(R.id.news_list_item_date)
        val title: TextView = view.findViewById(R.id.news_list_item_title)
        val summary: TextView = view.findViewById(R.id.news_list_item_summary)
    }
}
