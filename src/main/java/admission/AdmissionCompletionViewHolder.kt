/*
 * View holders for the three kinds of admission summary rows, each looking up its child views once
 * when it is constructed. The image holder also acts as a click listener: it expects the clicked
 * view's tag to hold the row's Image item, and it forwards that item's bitmap to the
 * AdmissionListener, which in the fragment opens the image viewer.
 */
package admission

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R

sealed class AdmissionCompletionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The status container, image, message, status and alert views are found by id when the holder
     * is created.
     */
    class HeaderViewHolder(val view: View) : AdmissionCompletionViewHolder(view) {

        val statusContainer = view.findViewById<LinearLayout>(R.id.admission_completion_header_status_container)

        val statusImage = view.findViewById<ImageView>(R.id.admission_completion_header_status_image)

        val messageView = view.findViewById<TextView>(R.id.admission_completion_header_message)

        val statusView = view.findViewById<TextView>(R.id.admission_completion_header_status)

        val alertView = view.findViewById<TextView>(R.id.admission_completion_header_alert)
    }

    class InfoViewHolder(val view: View) : AdmissionCompletionViewHolder(view) {

        val titleView = view.findViewById<TextView>(R.id.admission_completion_info_title)

        val detailView = view.findViewById<TextView>(R.id.admission_completion_info_detail)
    }

    /**
     * The listener is fixed at creation, so every tap on this holder goes to the same
     * AdmissionListener.
     */
    class ImageViewHolder(val view: View, val listener: AdmissionListener) : AdmissionCompletionViewHolder(view), View.OnClickListener {

        val titleView = view.findViewById<TextView>(R.id.admission_completion_image_title)

        val detailView = view.findViewById<TextView>(R.id.admission_completion_image_detail)

        val imageContainer = view.findViewById<View>(R.id.admission_completion_image_image_container)

        val imageView = view.findViewById<ImageView>(R.id.admission_completion_image_image_view)

        val dateView = view.findViewById<TextView>(R.id.admission_completion_image_date)

        /**
         * A null view, or a view whose tag is not an Image item, is ignored.
         */
        override fun onClick(v: View?) {
            (v?.tag as? AdmissionCompletionItem.Image)?.also {
                this.listener.showImage(it.bitmap)
            }
        }
    }
}
