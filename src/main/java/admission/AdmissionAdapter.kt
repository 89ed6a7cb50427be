/*
 * A RecyclerView adapter that renders an admission result screen from a list of items of three
 * kinds: a header with the overall pass or warning state, info rows and image rows.
 * getItemViewType turns each item's subtype into an integer ViewType code. onCreateViewHolder
 * turns that code back into the enum, inflates the matching data-binding layout with the app
 * state's colors and wraps it in a holder. onBindViewHolder then fills that holder from the item
 * at the same position. Each color is looked up by name first and falls back to a compiled color
 * resource.
 */
package admission

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import compat.ColorResolver
import databinding.AdmissionCompletionHeaderBinding
import databinding.AdmissionCompletionImageBinding
import databinding.AdmissionCompletionInfoBinding
import dates.DateFormatter
import textview.TextBinder
import theming.getAppState
import theming.getColorByName
import theming.getNamedImage
import theming.getStringResource
import theming.setImageOrDefault
import viewext.inflateBinding

class AdmissionAdapter(
    items: ArrayList<AdmissionCompletionItem>,
    val listener: AdmissionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The public property exposes the constructor's list only through the read-only List
     * interface.
     */
    val items: List<AdmissionCompletionItem> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new item subtype will not compile until it is mapped
        // to a ViewType here.
        return when (items[position]) {
            is AdmissionCompletionItem.HeaderItem -> AdmissionAdapter.ViewType.HEADER
            is AdmissionCompletionItem.InfoItem -> AdmissionAdapter.ViewType.INFO
            is AdmissionCompletionItem.ImageItem -> AdmissionAdapter.ViewType.IMAGE
        }.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come from onCreateViewHolder, which only builds the nested
        // AdmissionCompletionViewHolder types, so this cast matches them.
        val viewHolder = holder as AdmissionCompletionViewHolder
        val item = items[position]
        when (viewHolder) {
            is AdmissionCompletionViewHolder.HeaderViewHolder -> {
                // If the item at this position does not match the holder's kind, the bind returns
                // early and leaves the holder as it was instead of throwing.
                if (item !is AdmissionCompletionItem.HeaderItem) return
                // An empty message list means success, and any message switches to the warning
                // state. Both branches set the container, image, message, status text, status
                // color and alert view, so a recycled header holder keeps nothing from its earlier
                // state.
                if (item.messages.isEmpty()) {
                    // The named theme color is used when it resolves; otherwise the elvis falls
                    // back to R.color.colorSuccess.
                    viewHolder.statusContainer.setBackgroundColor(
                        getColorByName(viewHolder.itemView.context, "colorSuccess")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.colorSuccess)
                    )
                    setImageOrDefault(
                        viewHolder.statusImage,
                        getNamedImage(viewHolder.itemView.context, "admission_ok")
                    )
                    TextBinder.setOptionalText(
                        viewHolder.messageView,
                        getStringResource(
                            viewHolder.itemView.context,
                            "admission_status_ok_message"
                        )
                    )
                    TextBinder.setOptionalText(
                        viewHolder.statusView,
                        getStringResource(
                            viewHolder.itemView.context,
                            "admission_status_ok"
                        )
                    )
                    viewHolder.statusView.setTextColor(
                        getColorByName(viewHolder.itemView.context, "textColorSecondary")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.textColorSecondary)
                    )
                    TextBinder.setOptionalText(viewHolder.alertView, null)
                } else {
                    viewHolder.statusContainer.setBackgroundColor(
                        getColorByName(viewHolder.itemView.context, "colorWarning")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.colorWarning)
                    )
                    setImageOrDefault(
                        viewHolder.statusImage,
                        getNamedImage(viewHolder.itemView.context, "admission_ng")
                    )
                    TextBinder.setOptionalText(
                        viewHolder.messageView,
                        getStringResource(
                            viewHolder.itemView.context,
                            "admission_status_ng_message"
                        )
                    )
                    TextBinder.setOptionalText(
                        viewHolder.statusView,
                        getStringResource(
                            viewHolder.itemView.context,
                            "admission_status_ng"
                        )
                    )
                    viewHolder.statusView.setTextColor(
                        getColorByName(viewHolder.itemView.context, "colorAlert")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.colorAlert)
                    )
                    // Messages are separated by a blank line, so ["A", "B"] is shown as "A\n\nB".
                    TextBinder.setOptionalText(
                        viewHolder.alertView,
                        item.messages.joinToString("\n\n")
                    )
                }
            }

            is AdmissionCompletionViewHolder.InfoViewHolder -> {
                if (item !is AdmissionCompletionItem.InfoItem) return
                viewHolder.titleView.setText(item.title)
                viewHolder.detailView.setText(item.detail)
                // Detail text uses the secondary text color when item.ok is true and the alert
                // color otherwise.
                viewHolder.detailView.setTextColor(
                    if (item.ok) {
                        getColorByName(viewHolder.itemView.context, "textColorSecondary")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.textColorSecondary)
                    } else {
                        getColorByName(viewHolder.itemView.context, "colorAlert")
                            ?: ColorResolver.getColor(viewHolder.itemView.context, R.color.colorAlert)
                    }
                )
            }

            is AdmissionCompletionViewHolder.ImageViewHolder -> {
                if (item !is AdmissionCompletionItem.ImageItem) return
                viewHolder.titleView.setText(item.title)
                viewHolder.detailView.setText(item.detail)
                viewHolder.imageView.setImageBitmap(item.bitmap)
                // The date is copied to a local so the null check smart-casts it. A missing date
                // passes null for the date text.
                val date = item.takenAt
                TextBinder.setOptionalText(
                    viewHolder.dateView,
                    if (date != null) {
                        DateFormatter.formatDate(date, viewHolder.itemView.context)
                    } else {
                        null
                    }
                )
                // The tag is reset to the current item on every bind, so a recycled container
                // holds the item it now shows and not an earlier one.
                viewHolder.imageContainer.tag = item
                viewHolder.imageContainer.setOnClickListener(viewHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When no app state is found, colors is null and null is what setColors receives.
        val appState = getAppState(parent.context)
        val colors = appState?.state?.colors
        // The enum deliberately shadows the Int parameter, so the when below checks the enum
        // exhaustively.
        @Suppress("NAME_SHADOWING")
        val viewType = ViewType.from(viewType)

        return when (viewType) {
            AdmissionAdapter.ViewType.HEADER -> {
                val viewBinding = parent.inflateBinding<AdmissionCompletionHeaderBinding>(R.layout.admission_completion_header, false)
                viewBinding.setColors(colors)
                // Forces the bound colors onto the views now, so they are themed before the first
                // onBindViewHolder instead of on a later frame.
                viewBinding.executePendingBindings()
                AdmissionCompletionViewHolder.HeaderViewHolder(viewBinding.root)
            }

            AdmissionAdapter.ViewType.INFO -> {
                val viewBinding = parent.inflateBinding<AdmissionCompletionInfoBinding>(R.layout.admission_completion_info, false)
                viewBinding.setColors(colors)
                viewBinding.executePendingBindings()
                AdmissionCompletionViewHolder.InfoViewHolder(viewBinding.root)
            }

            AdmissionAdapter.ViewType.IMAGE -> {
                val viewBinding = parent.inflateBinding<AdmissionCompletionImageBinding>(R.layout.admission_completion_image, false)
                viewBinding.setColors(colors)
                viewBinding.executePendingBindings()
                // Only image holders receive the adapter's listener, and each one is set as the
                // click handler of its image container on bind.
                AdmissionCompletionViewHolder.ImageViewHolder(viewBinding.root, listener)
            }
        }
    }

    /**
     * Each code must be distinct, because from() returns the first constant whose code matches.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2);

        companion object {
            /**
             * An unknown code makes first throw NoSuchElementException. Every call to values()
             * also creates a new array.
             */
            fun from(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }
}
