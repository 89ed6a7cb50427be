/*
 * Shows media items, up to a limit, as thumbnail-and-title cells and reports which item was
 * tapped. The adapter is the single click listener for every cell's background view.
 * onCreateViewHolder attaches it, onBindViewHolder writes the position into that view's tag, and
 * onClick reads the tag back to find the item.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import kotlin.math.min
import ui.setImageOrDefault

class HomeMediaAdapter(
    private val mediaItems: HomeItem.MediaItems,
    private val limit: Int,
    private val listener: HomeActionListener
) :
    RecyclerView.Adapter<HomeMediaAdapter.MediaViewHolder>(),
    View.OnClickListener {
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView =
            view.findViewById(R.id.home_media_item_image)
        val title: TextView =
            view.findViewById(R.id.home_media_item_title)
        val background: View = view.findViewById(R.id.home_media_item_background)
    }

    override fun getItemCount(): Int {
        // Shows the smaller of the data size and the limit, so 20 items with a limit of 12 show
        // 12.
        return min(mediaItems.data.size, limit)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val mediaItem = mediaItems.data[position]
        // Set on every bind because recycled holders change position; onClick depends on this
        // value.
        holder.background.tag = position
        holder.title.text = mediaItem.title
        holder.image.setImageOrDefault(mediaItem.thumbnail)
    }

    override fun onClick(view: View?) {
        val position = view?.tag
        // A tag that is not an Int, such as null before any bind, is ignored.
        if (position is Int) {
            listener.onMediaClicked(mediaItems.data[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MediaViewHolder {
        val holder = MediaViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.home_media_item,
                    parent,
                    false
                )
        )
        holder.background.setOnClickListener(this)
        return holder
    }

}
