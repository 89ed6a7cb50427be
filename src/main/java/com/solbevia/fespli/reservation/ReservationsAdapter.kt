/*
 * Shows a fixed list of ReservationItem entries in a RecyclerView, with one row layout per item
 * subtype. getItemViewType maps the item at a position to a ViewType raw value, onCreateViewHolder
 * turns that value back into a ViewType and builds the matching holder, and onBindViewHolder then
 * pairs that holder with the item at the same position. Data-binding rows take their colors from
 * the store state when the holder is created, while the two pass rows are inflated without
 * binding. The listener, carousel direction and SimpleHtmlable are passed only to the holders that
 * use them.
 */
package com.solbevia.fespli.reservation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.ReservationsCategoryBinding
import com.solbevia.fespli.databinding.ReservationsInfoBinding
import com.solbevia.fespli.databinding.ReservationsReservationBinding
import com.solbevia.fespli.databinding.ReservationsSpaceBinding
import com.solbevia.fespli.databinding.ReservationsTaskBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * Nothing in this class changes items or calls a notify method, so getItemViewType and
 * onBindViewHolder read the same entries for a given position.
 */
class ReservationsAdapter(
    private val items: List<ReservationItem>,
    private val passCarouselDirection: Int,
    private val listener: ReservationRecyclerViewListener,
    private val simpleHtmlable: SimpleHtmlable
) : RecyclerView.Adapter<ReservationRecyclerViewHolder>() {
    /**
     * The raw values are the integers RecyclerView passes from getItemViewType to
     * onCreateViewHolder, so each one must be unique.
     */
    enum class ViewType(val rawValue: Int) {
        CATEGORY(0),
        RESERVATION(1),
        PASS(2),
        SPACE_PASS(3),
        TASK(4),
        INFO(5),
        SPACE(6);

        companion object {
            /**
             * Searches the seven constants in order; first throws NoSuchElementException for a
             * value with no constant, for example 7.
             */
            fun fromInt(rawValue: Int) = values().first { it.rawValue == rawValue }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationRecyclerViewHolder {
        val context = parent.context
        // store may be null, and then every binding below gets null colors.
        val store = context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.CATEGORY -> {
                val binding = parent.bindingInflate<ReservationsCategoryBinding>(
                    R.layout.reservations_category
                )
                // Colors are read once here, so a recycled holder keeps the colors that were
                // current when it was created, not the ones current at bind time.
                binding.colors = store?.state?.colors
                // Applies the pending colors at once, so the views show them before the holder is
                // returned instead of on a later frame.
                binding.executePendingBindings()
                ReservationRecyclerViewHolder.CategoryViewHolder(binding.root)
            }
            ViewType.RESERVATION -> {
                val binding = parent.bindingInflate<ReservationsReservationBinding>(
                    R.layout.reservations_reservation
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationRecyclerViewHolder.ReservationViewHolder(binding.root, listener)
            }
            ViewType.PASS -> {
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // this layout uses no binding, so no colors are set.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.reservations_pass_carousel, parent, false)
                // passCarouselDirection reaches only this holder type.
                ReservationRecyclerViewHolder.PassCarouselViewHolder(
                    view,
                    passCarouselDirection,
                    listener
                )
            }
            ViewType.SPACE_PASS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.reservations_space_pass, parent, false)
                ReservationRecyclerViewHolder.SpacePassViewHolder(view, listener)
            }
            ViewType.TASK -> {
                val binding =
                    parent.bindingInflate<ReservationsTaskBinding>(R.layout.reservations_task)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationRecyclerViewHolder.TaskViewHolder(binding.root, listener)
            }
            ViewType.INFO -> {
                val binding = parent.bindingInflate<ReservationsInfoBinding>(
                    R.layout.reservations_info
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationRecyclerViewHolder.InfoViewHolder(binding.root, listener)
            }
            ViewType.SPACE -> {
                val binding = parent.bindingInflate<ReservationsSpaceBinding>(
                    R.layout.reservations_space
                )
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ReservationRecyclerViewHolder.SpaceViewHolder(binding.root)
            }
        }
    }

    /**
     * Every branch binds only when the item subtype matches the holder, so a mismatch would leave
     * the holder showing its previous content.
     */
    override fun onBindViewHolder(holder: ReservationRecyclerViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ReservationRecyclerViewHolder.CategoryViewHolder -> {
                // ensure binding correct view holder and item
                if (item is ReservationItem.Category)
                    // Category is the only row that also receives its adapter position.
                    holder.bind(item, position)
            }
            is ReservationRecyclerViewHolder.ReservationViewHolder -> if (item is ReservationItem.ReservationCard) holder.bind(
                item
            )
            is ReservationRecyclerViewHolder.PassCarouselViewHolder -> if (item is ReservationItem.PassCarousel) holder.bind(
                item
            )
            is ReservationRecyclerViewHolder.SpacePassViewHolder -> if (item is ReservationItem.SpacePass) holder.bind(
                item
            )
            is ReservationRecyclerViewHolder.TaskViewHolder ->
                if (item is ReservationItem.Task) holder.bind(item, simpleHtmlable)
            is ReservationRecyclerViewHolder.InfoViewHolder ->
                if (item is ReservationItem.Info) holder.bind(item)
            is ReservationRecyclerViewHolder.SpaceViewHolder -> {
            }
            else -> {}// do nothing
        }
    }

    /**
     * For example, a ReservationItem.Task at position 3 yields 4, which onCreateViewHolder maps
     * back to TASK and a TaskViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a ReservationItem subtype stops this from
        // compiling until it is given a ViewType.
        return when (items[position]) {
            is ReservationItem.Category -> ViewType.CATEGORY.rawValue
            is ReservationItem.ReservationCard -> ViewType.RESERVATION.rawValue
            is ReservationItem.PassCarousel -> ViewType.PASS.rawValue
            is ReservationItem.SpacePass -> ViewType.SPACE_PASS.rawValue
            is ReservationItem.Task -> ViewType.TASK.rawValue
            is ReservationItem.Info -> ViewType.INFO.rawValue
            is ReservationItem.Space -> ViewType.SPACE.rawValue
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows, and getItemViewType and onBindViewHolder are never called
        // for it.
        return items.count()
    }
}
