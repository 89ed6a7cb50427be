/*
 * Shows a list of ImageSource items as clickable ImageViews and passes a tapped image to the
 * host's openImage. Binding stores each source in its view's tag, and one shared click handler
 * reads the tag back. Each view's size is fixed when the view is created, from the screen width
 * and the number of images.
 */
package app.map

import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx
import app.ui3.screenWidthDp
import app.ui3.setImageOrDefault
import app.ui3.setSpotImageBackground
import com.solbevia.fespli.model.ImageSource
import kotlin.math.max
import kotlin.math.min

class ImageAdapter(
    private val images: List<ImageSource>,
    private val listener: QuestionnaireFragmentHost
) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>(), View.OnClickListener {
    companion object {
        const val MIN_COLUMNS = 1f
        const val IMAGE_SIZE_DP = 320f
    }

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val view = holder.imageView
        val source = images[position]
        // Object images go through setImageOrDefault, and bitmaps are set directly.
        when (source) {
            is ImageSource.ImageObject -> view.setImageOrDefault(source.image)
            is ImageSource.BitmapSource -> view.setImageBitmap(source.bitmap)
        }
        // The tag lets onClick find the source without knowing the adapter position.
        view.setTag(images[position])
        view.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        (v?.tag as? ImageSource)?.let {
            listener.openImage(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context)
        with(imageView) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setSpotImageBackground()
            isClickable = true
            // Takes 16 dp off each side of the screen width; for example, 392 dp becomes 360 dp.
            val screenWidthDp = context.screenWidthDp - 16 * 2
            // As many columns as fit at the base image width, but never more than there are images.
            val columns = min(max(MIN_COLUMNS, screenWidthDp / IMAGE_SIZE_DP), images.size.toFloat()).toInt()
            // For 360 dp and 3 images, 360/320 = 1.125, which stays at 1.125 after max and min and
            // becomes 1 column, so each image is 360 dp wide.
            val imageWidthDp = screenWidthDp / columns
            val size = Size(
                dpToPx(imageWidthDp, context).toInt(),
                dpToPx(imageWidthDp * 0.8f, context).toInt()
            )
            layoutParams = ViewGroup.LayoutParams(
                size.width,
                size.height
            )
        }
        return ImageViewHolder(imageView)
    }
}
