/*
 * Shows a list of images as full-width ImageViews in a RecyclerView and reports taps through a
 * MerchDetailImageListener. The adapter is the single click listener for every row. Binding stores
 * each image in its view's tag, and onClick reads that tag back to learn which image was tapped.
 */
package com.solbevia.fespli.merch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.Image

class MerchDetailImagesAdapter(
    private val images: List<Image>,
    val listener: MerchDetailImageListener
) : RecyclerView.Adapter<MerchDetailImagesAdapter.ViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int {
        return this.images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ImageView(parent.context).apply {
            // With a wrap-content height, this lets each row's height follow the image's aspect
            // ratio at full width.
            adjustViewBounds = true
            isClickable = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageView.setImage(image = images[position],
            placeholder = ColorDrawable(Color.WHITE))
        // The tag is rewritten on every bind, so a recycled view reports the image it currently
        // shows.
        holder.imageView.tag = images[position]
        holder.imageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from views without an Image tag are ignored.
        val image = v?.tag as? Image ?: return
        this.listener.onMerchDetailImageClick(image)
    }

    class ViewHolder(
        val imageView: ImageView
    ) : RecyclerView.ViewHolder(imageView)
}
