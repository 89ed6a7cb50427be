/*
 * Binds the three kinds of admission completion rows to their layouts: a pass or fail header, a
 * title and detail row, and a captured image row. Each holder looks up its child views once when
 * it is created, and its bind method then fills them from the matching item type. Colors are
 * looked up by name first and fall back to compiled color resources. The header also reads the
 * optional color names kept in the Header companion, which all headers share, so a name set there
 * applies to every header bound after it. When an image row is tapped, its bitmap is read back
 * from the view tag and passed to the listener.
 */
package com.solbevia.fespli.admisson

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asQuestionnaireImageTakenAtString
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull

/**
 * Being sealed, a when over these holders can cover all three subclasses without an else branch.
 */
sealed class AdmissionCompletionRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(val view: View): AdmissionCompletionRecyclerViewHolder(view) {
        private val statusContainer: LinearLayout = view.findViewById(R.id.admission_completion_header_status_container)
        private val statusImageView: ImageView = view.findViewById(R.id.admission_completion_header_status_image)
        private val messageTextView: TextView = view.findViewById(R.id.admission_completion_header_message)
        private val statusTextView: TextView = view.findViewById(R.id.admission_completion_header_status)
        private val alertTextView: TextView = view.findViewById(R.id.admission_completion_header_alert)

        /**
         * An empty message list shows the success state, and any message at all switches to the
         * warning state.
         */
        fun bind(item: AdmissionCompletionItem.Header) {
            val context = view.context
            val messages = item.messages
            if (messages.isEmpty()) {
                // Each elvis step runs only when the lookup before it returned null: first the
                // override name, then the color named colorSuccess, and last the compiled
                // resource.
                statusContainer.setBackgroundColor(
                    AdmissionCompletionItem.Header.okColorName?.let { context.getColorByName(it) }
                        ?: context.getColorByName("colorSuccess")
                        ?: context.getColorWithCompat(R.color.colorSuccess)
                )
                statusImageView.setImage(context.getImageByName("admission_ok"))
                messageTextView.setTextOrNull(context.getStringByName("admission_status_ok_message"))
                statusTextView.setTextOrNull(context.getStringByName("admission_status_ok"))
                statusTextView.setTextColor(
                    context.getColorByName("textColorSecondary")
                        ?: context.getColorWithCompat(R.color.textColorSecondary)
                )
                // The alert text is cleared explicitly because holders are reused, so a row that
                // last showed warnings would otherwise keep the old messages.
                alertTextView.setTextOrNull(null)
            } else {
                statusContainer.setBackgroundColor(
                    AdmissionCompletionItem.Header.ngColorName?.let { context.getColorByName(it) }
                        ?: context.getColorByName("colorWarning")
                        ?: context.getColorWithCompat(R.color.colorWarning)
                )
                statusImageView.setImage(context.getImageByName("admission_ng"))
                messageTextView.setTextOrNull(context.getStringByName("admission_status_ng_message"))
                statusTextView.setTextOrNull(context.getStringByName("admission_status_ng"))
                statusTextView.setTextColor(
                    context.getColorByName("colorAlert")
                        ?: context.getColorWithCompat(R.color.colorAlert)
                )
                // Messages are separated by a blank line, so ["a", "b"] is shown as "a\n\nb".
                alertTextView.setTextOrNull(messages.joinToString("\n\n"))
            }
            // There is no else branch, so if the override is unset or cannot be resolved, the
            // message text keeps whatever color it already had.
            AdmissionCompletionItem.Header.messageLabelColorName?.let { context.getColorByName(it) }?.let { color ->
                messageTextView.setTextColor(color)
            }
        }
    }

    class InfoViewHolder(val view: View): AdmissionCompletionRecyclerViewHolder(view) {
        private val titleTextView: TextView = view.findViewById(R.id.admission_completion_info_title)
        private val detailTextView: TextView = view.findViewById(R.id.admission_completion_info_detail)

        fun bind(item: AdmissionCompletionItem.Info) {
            titleTextView.text = item.title
            detailTextView.text = item.detail
            // Both branches set the color, so a reused row never keeps the alert color from an
            // earlier item.
            if (item.ok) {
                detailTextView.setTextColor(
                    view.context.getColorByName("textColorSecondary")
                        ?: view.context.getColorWithCompat(R.color.textColorSecondary)
                )
            } else {
                detailTextView.setTextColor(
                    view.context.getColorByName("colorAlert")
                        ?: view.context.getColorWithCompat(R.color.colorAlert)
                )
            }
        }
    }

    class ImageViewHolder(
        val view: View,
        val listener: AdmissionCompletionRecyclerViewListener
    ): AdmissionCompletionRecyclerViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = view.findViewById(R.id.admission_completion_image_title)
        private val detailTextView: TextView = view.findViewById(R.id.admission_completion_image_detail)
        private val container: View = view.findViewById(R.id.admission_completion_image_image_container)
        private val imageView: ImageView = view.findViewById(R.id.admission_completion_image_image_view)
        private val dateTextView: TextView = view.findViewById(R.id.admission_completion_image_date)

        fun bind(item: AdmissionCompletionItem.Image) {
            titleTextView.text = item.title
            detailTextView.text = item.detail
            imageView.setImageBitmap(item.bitmap)
            dateTextView.setTextOrNull(item.takenAt.asQuestionnaireImageTakenAtString(view.context))
            // The item is stored on the view itself, so onClick sees the item from the latest bind
            // rather than one captured earlier.
            container.tag = item
            // The holder is its own click listener, so setting it again on every bind adds no new
            // objects.
            container.setOnClickListener(this)
        }

        /**
         * The click is ignored when the view is null or its tag is not an Image item.
         */
        override fun onClick(v: View?) {
            when (val tag = v?.tag) {
                is AdmissionCompletionItem.Image -> listener.onImageClick(tag.bitmap)
            }
        }
    }
}
