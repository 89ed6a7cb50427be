/*
 * Shows photo thumbnails, capped at maxCount cells, and passes the tapped photo to the
 * HomeActionListener. Each cell's position is kept as a tag on its background view during binding.
 * onClick uses that tag to look up the photo.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.recyclerview.widget.RecyclerView
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R

class PhotoAdapter(
    private val photos: HomeItem.Photos,
    private val maxCount: Int,
    private val listener: HomeActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        // The cap keeps the list at most maxCount long: 12 photos with maxCount 6 give 6 cells, 3
        // photos give 3, and maxCount 0 gives an empty list.
        return minOf(photos.data.size, maxCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.home_photo_item, parent, false)

        return PhotoViewHolder(view).apply {
            background.setOnClickListener(this@PhotoAdapter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PhotoViewHolder
        // This tag is the only link onClick has back to the photo, so it is set before anything
        // else on bind.
        vh.background.tag = position

        val photo = photos.data[position]
        vh.image.setImageOrDefault(
            imageUrl = photo.thumbnail,
            scaleType = ScaleType.CENTER_CROP
        )
    }

    override fun onClick(view: View?) {
        // Returns quietly when the view is null or its tag is not an Int.
        val index = view?.tag as? Int ?: return
        val photo = photos.data[index]
        listener.onPhotoClicked(photo)
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.home_photo_item_image)
        val background = view.findViewById<View>(R.id.home_photo_item_background)
    }
}
