/*
 * Shows a capped number of photo thumbnails from a HomeItem.Photos in a RecyclerView and reports
 * taps to a HomeRecyclerViewListener. The adapter itself is the click listener for every row:
 * binding stores the row position in the background view's tag, and onClick reads that position
 * back to look up the photo.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.HomeItem

class PhotosAdapter(
    private val photos: HomeItem.Photos,
    private val maxItemCount: Int,
    val listener: HomeRecyclerViewListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<PhotosAdapter.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        // Caps the rows at maxItemCount: with 10 photos and a cap of 6, six rows show, and with 3
        // photos, three rows show.
        return Math.min(photos.data.size, maxItemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_photo_item, parent, false)
        return ViewHolder(view).apply {
            backgroundView.setOnClickListener(this@PhotosAdapter)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.backgroundView.tag = position
        holder.imageView.setImage(photos.data[position].thumbnail, scaleType = ImageView.ScaleType.CENTER_CROP)
    }

    override fun onClick(v: View?) {
        val position = v?.tag as? Int ?: return
        listener.onPhotoClick(photos.data[position])
    }

    class ViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.home_photo_item_image)
        val backgroundView: View = view.findViewById(R.id.home_photo_item_background)
    }
}
