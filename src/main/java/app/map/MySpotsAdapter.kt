/*
 * Shows saved spots and user spots as rows with a title and a thumbnail, and reports row taps to a
 * listener. Each bind stores the row's SearchResult as the tag of its background view. The one
 * shared click handler reads that tag back, so the item reaches the listener without any position
 * lookup.
 */
package app.map

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.MySpotsItemBindingBase
import app.ui.viewext.inflateBinding
import app.ui3.getAppState
import app.ui3.getNamedImage
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.ImageSource
import com.galritro.app.R

class MySpotsAdapter(private val items: List<SearchResult>, private val listener: QuestionnaireListener) : RecyclerView.Adapter<MySpotsAdapter.MySpotsViewHolder>(), View.OnClickListener {

    class MySpotsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.my_spots_item_image)
        val titleView: TextView = view.findViewById(R.id.my_spots_item_title)
        val backgroundView: View = view.findViewById(R.id.my_spots_item_background)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MySpotsViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = when(item) {
            is SearchResult.SpotItem -> item.spot.name
            is SearchResult.UserSpotItem -> item.userSpot.name
        }
        val context = holder.itemView.context
        // Spots use their thumbnail and user spots a bitmap loaded through the context; either may
        // be null, and then the no_image default below is shown.
        val imageSource = when(item) {
            is SearchResult.SpotItem -> item.spot.thumbnail?.let { ImageSource.ImageObject(it) }
            is SearchResult.UserSpotItem -> item.userSpot.loadBitmap(context)?.let { ImageSource.BitmapSource(it) }
        }
        when(imageSource) {
            is ImageSource.ImageObject -> holder.imageView.setImageOrDefault(imageSource.image, scaleType = ImageView.ScaleType.CENTER_CROP)
            is ImageSource.BitmapSource -> holder.imageView.setImageBitmap(imageSource.bitmap)
            else -> holder.imageView.setImageOrDefault(holder.itemView.context.getNamedImage("no_image"), scaleType = ImageView.ScaleType.CENTER_CROP)
        }
        // The tag is reset on every bind, so a recycled row reports the item it now shows, not the
        // one it first held.
        holder.backgroundView.setOnClickListener(this)
        holder.backgroundView.tag = item
    }

    override fun onClick(view: View?) {
        // A null view, or a view whose tag is not a SearchResult, is ignored.
        val item = view?.tag as? SearchResult ?: return
        listener.onItemClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySpotsViewHolder {
        val binding = parent.inflateBinding(R.layout.my_spots_item, false) as MySpotsItemBindingBase
        // Colours come from the app state, and a missing state leaves them null; pending bindings
        // run at once, so the row is styled before its first bind.
        binding.colors = (parent.context.getAppState<AppState>()?.state?.colors)
        binding.executePendingBindings()
        return MySpotsViewHolder(binding.root)
    }
}
