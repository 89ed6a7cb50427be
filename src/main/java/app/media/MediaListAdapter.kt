/*
 * Shows media thumbnails and titles in a RecyclerView and forwards taps to a MediaClickListener.
 * Each row's background view stores its position as a tag, and the adapter handles clicks itself
 * by reading that tag back to find the tapped item in the list it was given.
 */
package app.media

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.AbstractColorsAppTextBinding
import app.ui.viewext.obtainViewModel
import app.ui3.setImageOrDefault
import app.viewbinding.inflateBinding
import com.solbevia.fespli.model.Media
import com.galritro.app.R

class MediaListAdapter(
    private val items: ArrayList<Media>,
    private val listener: MediaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).let { vh ->
            vh.background.tag = position
            vh.image.setImageOrDefault(items[position].thumbnail)
            vh.title.text = items[position].title
        }
    }

    override fun onClick(v: View?) {
        (v?.tag as? Int)?.let { position ->
            items[position].let(listener::openMedia)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Colors come from the app state's view model and stay null when there is no store or
        // state.
        val colors = obtainViewModel(parent, "parent", "getContext(...)")?.let { store ->
            store.state as AppState?
        }?.colors
        val b = parent.inflateBinding<AbstractColorsAppTextBinding>(R.layout.media_list_item, false)
                .apply {
                    setColors(colors)
                    e()
                }
                .e
        return MediaViewHolder(b).apply {
            // One listener instance serves every row.
            background.setOnClickListener(this@MediaListAdapter)
        }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = itemView.findViewById<ImageView>(R.id.media_list_item_image)
        val title = itemView.findViewById<TextView>(R.id.media_list_item_title)
        val background = itemView.findViewById<View>(R.id.media_list_item_background)
    }
}
