/*
 * Shows a loaded bitmap in the fragment's zoomable view, scaled so its width fills the view (a
 * 1080 px view with a 2160 px image gives 0.5), centred on the source origin, then hides the
 * progress bar.
 */
package app.timetable

import android.graphics.Bitmap
import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.ImageSource
import app.ui3.makeInvisible

internal class ImageBitmapHandler(
  private val fragment: ImageTimetableFragment
) : (Bitmap) -> Unit {

  override fun invoke(bitmap: Bitmap) {
    fragment.scaleImageView.setImage(ImageSource.bitmap(bitmap))
    fragment.scaleImageView.maxScale = 4f
    fragment.scaleImageView.setScaleAndCenter(
        fragment.scaleImageView.width.toFloat() / fragment.scaleImageView.sWidth.toFloat(),
        PointF(0f, 0f)
    )
    fragment.progressBar.makeInvisible()
  }
}
