/*
 * Shows each Image as a full-width ImageView in a RecyclerView and reports taps on it. Binding
 * puts the Image into the view's tag and makes the adapter the click listener. The shared onClick
 * reads the tag back and passes it to listener.onImageSelected. A view whose tag is not an Image
 * is ignored.
 */
package app.merch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.Image

class ImageAdapter(
    val images: List<Image>,
    val listener: ImageListener,
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context).apply {
            // Together with the WRAP_CONTENT height, adjustViewBounds lets each image's height
            // follow its aspect ratio.
            this@apply.adjustViewBounds = true
            this@apply.isClickable = true
            this@apply.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        return ImageViewHolder(imageView)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(viewHolder: ImageViewHolder, position: Int) {
        viewHolder.imageView.setImageOrDefault(
            image = images[position],
            placeholderDrawable = ColorDrawable(Color.WHITE),
        )
        // The tag and listener are set again on every bind, so a recycled view reports the image
        // at its current position.
        images[position].let {
            viewHolder.imageView.tag = it
            viewHolder.imageView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val imageView = v?.tag as? Image ?: return
        listener.onImageSelected(imageView)
    }

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
