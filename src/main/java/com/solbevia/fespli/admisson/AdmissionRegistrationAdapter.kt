/*
 * Builds a RecyclerView list of registration rows, followed by one footer action row while the row
 * count stays within the companion limit. getItemViewType treats positions below items.count() as
 * rows and the next position as the footer, while getItemCount decides whether that footer
 * position exists. Both holder kinds receive the store's colors once, at creation.
 */
package com.solbevia.fespli.admisson

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.AdmissionRegistrationActionBinding
import com.solbevia.fespli.databinding.AdmissionRegistrationItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

open class AdmissionRegistrationAdapter(
    private val items: List<AdmissionRegistrationItem>,
    private val maxCompanions: Int,
    private val listener: AdmissionRegistrationRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<AdmissionRegistrationRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdmissionRegistrationRecyclerViewHolder {
        val context = parent.context
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.ITEM -> {
                val binding = parent.bindingInflate<AdmissionRegistrationItemBinding>(R.layout.admission_registration_item)
                // Colors are read only at creation, so recycled holders keep the colors they were
                // built with. executePendingBindings applies them before the holder is returned.
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                AdmissionRegistrationRecyclerViewHolder.ItemViewHolder(binding.root, listener)
            }
            ViewType.FOOTER -> {
                val binding = parent.bindingInflate<AdmissionRegistrationActionBinding>(R.layout.admission_registration_action)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                AdmissionRegistrationRecyclerViewHolder.ActionViewHolder(binding.root, listener, simpleHtmlable)
            }
        }
    }

    override fun onBindViewHolder(holder: AdmissionRegistrationRecyclerViewHolder, position: Int) {
        if (holder is AdmissionRegistrationRecyclerViewHolder.ItemViewHolder) {
            // Indexing is in range because getItemViewType gives ITEM only to positions below
            // items.count().
            holder.bind(items[position])
        } else if (holder is AdmissionRegistrationRecyclerViewHolder.ActionViewHolder) {
            holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.count()) {
            ViewType.ITEM.rawValue
        } else {
            ViewType.FOOTER.rawValue
        }
    }

    override fun getItemCount(): Int {
        val count = items.count()
        // With maxCompanions 3, three items give 4 positions, the last one being the footer. Four
        // items also give 4, so the footer disappears once the list exceeds the limit.
        return if (count <= maxCompanions) count + 1 else count
    }

    enum class ViewType(val rawValue: Int) {
        ITEM(0),
        FOOTER(1);

        companion object {
            fun fromInt(value: Int): ViewType {
                // first throws NoSuchElementException for an unknown value, but getItemViewType
                // only ever returns 0 or 1.
                return ViewType.values().first { it.rawValue == value }
            }
        }
    }
}
