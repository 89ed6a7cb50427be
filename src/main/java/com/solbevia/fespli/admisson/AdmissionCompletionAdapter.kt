/*
 * RecyclerView adapter that shows a list of completion items as header, info or image rows.
 * getItemViewType turns each item's subclass into a ViewType raw value, onCreateViewHolder turns
 * that value back into a ViewType and inflates the matching data-binding layout with the store's
 * current colors, and onBindViewHolder hands the item to its holder. Only image holders receive
 * the listener, so image clicks are the only events passed back. The items list is held by
 * reference, so its owner can change it and then call notifyDataSetChanged.
 */
package com.solbevia.fespli.admisson

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.AdmissionCompletionHeaderBinding
import com.solbevia.fespli.databinding.AdmissionCompletionImageBinding
import com.solbevia.fespli.databinding.AdmissionCompletionInfoBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store

open class AdmissionCompletionAdapter(
    private val items: List<AdmissionCompletionItem>,
    private val listener: AdmissionCompletionRecyclerViewListener
) : RecyclerView.Adapter<AdmissionCompletionRecyclerViewHolder>() {

    /**
     * RecyclerView receives these raw values as view types; each must stay unique because fromInt
     * takes the first constant that matches.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the value, so only values
             * produced by getItemViewType may reach it.
             */
            fun fromInt(value: Int) = ViewType.values().first {
                it.rawValue == value
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new AdmissionCompletionItem subclass needs its own
        // view type here before this compiles.
        return when (items[position]) {
            is AdmissionCompletionItem.Header -> ViewType.HEADER.rawValue
            is AdmissionCompletionItem.Info -> ViewType.INFO.rawValue
            is AdmissionCompletionItem.Image -> ViewType.IMAGE.rawValue
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdmissionCompletionRecyclerViewHolder {
        val context = parent.context
        // Colors are read once, when a row is created; a null store leaves them null, and recycled
        // rows keep the colors they were inflated with.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding =
                    parent.bindingInflate<AdmissionCompletionHeaderBinding>(
                        R.layout.admission_completion_header
                    ).apply {
                        setColors(store?.state?.colors)
                        // Applies the colors to the views right away instead of waiting for the
                        // next frame.
                        executePendingBindings()
                    }
                AdmissionCompletionRecyclerViewHolder.HeaderViewHolder(binding.root)
            }
            ViewType.INFO -> {
                val binding =
                    parent.bindingInflate<AdmissionCompletionInfoBinding>(
                        R.layout.admission_completion_info
                    ).apply {
                        colors = store?.state?.colors
                        executePendingBindings()
                    }
                AdmissionCompletionRecyclerViewHolder.InfoViewHolder(binding.root)
            }
            ViewType.IMAGE -> {
                val binding =
                    parent.bindingInflate<AdmissionCompletionImageBinding>(
                        R.layout.admission_completion_image
                    ).apply {
                        colors = store?.state?.colors
                        executePendingBindings()
                    }
                AdmissionCompletionRecyclerViewHolder.ImageViewHolder(binding.root, listener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: AdmissionCompletionRecyclerViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The type checks guard against a holder and an item that disagree; on a mismatch nothing
        // is bound and the row keeps its earlier content.
        when (holder) {
            is AdmissionCompletionRecyclerViewHolder.HeaderViewHolder -> {
                if (item is AdmissionCompletionItem.Header) {
                    holder.bind(item)
                }
            }
            is AdmissionCompletionRecyclerViewHolder.InfoViewHolder -> {
                if (item is AdmissionCompletionItem.Info) {
                    holder.bind(item)
                }
            }
            is AdmissionCompletionRecyclerViewHolder.ImageViewHolder -> {
                if (item is AdmissionCompletionItem.Image) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun getItemCount() = items.size
}
