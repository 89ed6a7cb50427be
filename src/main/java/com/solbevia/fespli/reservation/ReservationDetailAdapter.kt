/*
 * Feeds a fixed list of reservation-detail items to a RecyclerView, mapping section headers and
 * orderables to two view types. getItemViewType picks the type from the item's subclass,
 * onCreateViewHolder inflates the matching data-binding layout with colors from the context's
 * store, and onBindViewHolder casts the item back to bind it. Orderable holders receive the
 * supplied listener; the optional SimpleHtmlable is passed only to section headers.
 */
package com.solbevia.fespli.reservation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationDetailOrderableBinding
import com.solbevia.fespli.databinding.ReservationDetailSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

class ReservationDetailAdapter(
    items: List<ReservationDetailItem>,
    private val listener: ReservationDetailRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable?
) : RecyclerView.Adapter<ReservationDetailRecyclerViewHolder>() {

    enum class ViewType(val rawValue: Int) {
        SECTION_HEADER(0),
        ORDERABLE(1);

        companion object {
            /**
             * Maps a raw view type back to its enum; an unknown value throws
             * NoSuchElementException because first finds no match.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    private val items: List<ReservationDetailItem> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationDetailRecyclerViewHolder {
        // When no store is available, colors are bound as null.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.SECTION_HEADER -> {
                val view = parent.bindingInflate<ReservationDetailSectionHeaderBinding>(R.layout.reservation_detail_section_header)
                view.colors = store?.state?.colors

                // Evaluates the colors binding now rather than on the next frame, so the view is
                // styled before its first bind.
                view.executePendingBindings()
                ReservationDetailRecyclerViewHolder.SectionHeaderViewHolder(view.root)
            }
            ViewType.ORDERABLE -> {
                val view = parent.bindingInflate<ReservationDetailOrderableBinding>(R.layout.reservation_detail_orderable)
                view.colors = store?.state?.colors

                view.executePendingBindings()
                ReservationDetailRecyclerViewHolder.OrderableViewHolder(view.root, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: ReservationDetailRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ReservationDetailRecyclerViewHolder.SectionHeaderViewHolder -> {
                // If the item and holder kinds disagree, the row is left unbound and keeps
                // whatever it showed before.
                val sectionHeaderItem = item as? ReservationDetailItem.SectionHeader ?: return
                holder.bind(sectionHeaderItem, simpleHtmlable)
            }
            is ReservationDetailRecyclerViewHolder.OrderableViewHolder -> {
                val orderableItem = item as? ReservationDetailItem.Orderable ?: return
                holder.bind(orderableItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ReservationDetailItem.SectionHeader -> ViewType.SECTION_HEADER.rawValue
            is ReservationDetailItem.Orderable -> ViewType.ORDERABLE.rawValue
        }
    }

    override fun getItemCount(): Int = items.size
}
