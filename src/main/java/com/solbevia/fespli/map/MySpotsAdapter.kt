/*
 * Shows a fixed list of MySpotItem rows in a RecyclerView, each with a title and a picture, and
 * reports taps to a MySpotsClickListener. The adapter itself is the click handler for every row.
 * Binding stores the item in the row's background view tag, and onClick reads it back, so the tag
 * and the listener are set together.
 */
package com.solbevia.fespli.map

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.MySpotsItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.ImageOrBitmap

class MySpotsAdapter(private val items: List<MySpotItem>, val listener: MySpotsClickListener) :
    RecyclerView.Adapter<MySpotsAdapter.ViewHolder>(),
    View.OnClickListener {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.bindingInflate<MySpotsItemBinding>(R.layout.my_spots_item)
        // Colors are applied once, when a row view is created, not on each bind; a missing store
        // or state passes null.
        binding.setColors(parent.context.store?.state?.colors)
        binding.executePendingBindings()
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.titleTextView.text = item.title

        // A null result, meaning no thumbnail or bitmap, falls through to the else branch and
        // shows the "no_image" drawable.
        when (val imageOrBitmap = item.imageOrBitmap(holder.view.context)) {
            is ImageOrBitmap.I ->
                holder.imageView.setImage(imageOrBitmap.image, scaleType = ImageView.ScaleType.CENTER_CROP)
            is ImageOrBitmap.B -> holder.imageView.setImageBitmap(imageOrBitmap.bitmap)
            else -> {
                val drawable = holder.view.context.getImageByName("no_image")
                holder.imageView.setImage(drawable, scaleType = ImageView.ScaleType.CENTER_CROP)
            }
        }
        // Done on every bind because rows are recycled; without resetting the tag, a reused row
        // would report the item it showed before.
        holder.backgroundView.setOnClickListener(this)
        holder.backgroundView.tag = item
    }

    override fun onClick(v: View?) {
        // Clicks from views whose tag is not a MySpotItem are ignored.
        val item = v?.tag as? MySpotItem ?: return
        listener.onMySpotsItemClick(item)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.my_spots_item_image)
        val titleTextView: TextView = view.findViewById(R.id.my_spots_item_title)
        val backgroundView: View = view.findViewById(R.id.my_spots_item_background)
    }
}
