/*
 * Shows a spot's images as clickable ImageViews of one shared size fitted to the screen width. A
 * tap on an image forwards it to SpotDetailRecylerViewListener. Each entry is either a loaded
 * image or a bitmap, and binding tags the view with its entry so onClick can hand it back.
 */
package com.solbevia.fespli.map

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.screenWidthInDP
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.ImageOrBitmap

import kotlin.math.max
import kotlin.math.min

class SpotDetailImagesAdapter(private val images: List<ImageOrBitmap>, val listener: SpotDetailRecylerViewListener) :
    RecyclerView.Adapter<SpotDetailImagesAdapter.ViewHolder>(), View.OnClickListener {
    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    companion object {
        /**
         * Example: on a 700dp screen the available width is 668dp, and 668 / 320 = 2.09. With 3
         * images this gives 2 columns, each 334dp wide and 267.2dp high, converted to pixels. On a
         * 360dp screen it gives 1 column, 328dp wide.
         */
        fun calculateImageSize(context: Context, imageSize: Int): Size {
            // This leaves a 16dp margin on each side.
            val availableWidth = context.screenWidthInDP() - (16f * 2)
            // Gives at least one column, columns about 320dp wide where the screen allows, and
            // never more columns than images; toInt truncates the fraction.
            val counts = min(max(1f, availableWidth / 320f), imageSize.toFloat()).toInt()
            val itemWidth = availableWidth / counts
            // The height is 80% of the width.
            val itemHeight = itemWidth * 0.8f

            return Size(context.dpToPx(itemWidth).toInt(), context.dpToPx(itemHeight).toInt())
        }
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(parent.context.getColorByName("spotImageBackground") ?: Color.TRANSPARENT)
            isClickable = true
            // Every cell uses the same size, computed from the total number of images rather than
            // the position.
            val size = calculateImageSize(parent.context, images.size)
            layoutParams = ViewGroup.LayoutParams(size.width, size.height)
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val imageOrBitmap = images[position]) {
            is ImageOrBitmap.I -> holder.imageView.setImage(imageOrBitmap.image)
            is ImageOrBitmap.B -> holder.imageView.setImageBitmap(imageOrBitmap.bitmap)
        }
        // The entry is stored as the tag so onClick can recover it without a position lookup.
        holder.imageView.tag = images[position]
        holder.imageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val item = v?.tag as? ImageOrBitmap ?: return
        listener.onSpotDetailImageClick(item)
    }
}
