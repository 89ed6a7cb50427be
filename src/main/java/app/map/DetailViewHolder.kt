/*
 * Builds the view holders for the detail list rows. The images and description holders create
 * their own child views inside the given FrameLayout when they are constructed. The action holder
 * looks up two buttons in an already inflated view and sends their clicks to the host. The images
 * holder starts with an empty ImageAdapter, and that adapter's list is fixed, so showing images
 * means setting a new adapter.
 */
package app.map

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.EdgeSpacingItemDecoration
import app.home.HtmlTextHost
import app.ui3.dpToPx
import com.google.android.material.button.MaterialButton
import com.galritro.app.R

sealed class DetailViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    class ImagesViewHolder(
        layout: FrameLayout,
        private val listener: QuestionnaireFragmentHost
    ) : DetailViewHolder(layout) {

        val recyclerView = RecyclerView(itemView.context)

        init {
            val context = layout.context
            // The strip height is 80% of the screen width in pixels; for example, a screen 1080 px
            // wide gives an 864 px tall strip.
            val heightPx = (0.8f * context.resources.displayMetrics.widthPixels).toInt()

            // The height is fixed in pixels here, which is what makes setHasFixedSize below valid.
            layout.addView(recyclerView, FrameLayout.LayoutParams(MATCH_PARENT, heightPx))
            recyclerView.addItemDecoration(
                EdgeSpacingItemDecoration(
                    dpToPx(5f, context).toInt(),
                    dpToPx(16f, context).toInt(),
                    0
                )
            )
            // Content changes do not re-measure the RecyclerView, because its size never depends
            // on the number of images.
            recyclerView.setHasFixedSize(true)
            // Images scroll sideways in one row.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.isFocusable = false
            // Starts empty; ImageAdapter's list cannot change, so the images are shown by
            // assigning another adapter.
            recyclerView.adapter = ImageAdapter(images = emptyList(), listener = listener)
        }
    }

    class DescriptionViewHolder(
        layout: FrameLayout,
        val simpleHtmlable: HtmlTextHost
    ) : DetailViewHolder(layout) {

        val textView = TextView(layout.context)

        init {
            val context = layout.context
            // Full-width text with a 16 dp margin on each side and 30 dp of space below.
            layout.addView(textView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                marginStart = dpToPx(16f, context).toInt()
                marginEnd = dpToPx(16f, context).toInt()
                bottomMargin = dpToPx(30f, context).toInt()
            })
        }
    }

    class ActionViewHolder(val view: View, private val listener: QuestionnaireFragmentHost) :
        DetailViewHolder(view), View.OnClickListener {
        /**
         * Both buttons are looked up by id in the view passed in, so that view must contain both
         * ids.
         */
        val saveButton = view.findViewById<MaterialButton>(R.id.spot_detail_action_save)
        val shareButton = view.findViewById<MaterialButton>(R.id.spot_detail_action_share)

        override fun onClick(v: View?) {
            // A null view, or a view whose id matches neither button, is ignored.
            when (v?.id) {
                R.id.spot_detail_action_save -> listener.onSpotAction()
                R.id.spot_detail_action_share -> listener.shareLocation()
            }
        }
    }
}
