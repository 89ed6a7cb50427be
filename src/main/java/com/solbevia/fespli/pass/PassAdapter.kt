/*
 * Turns a list of PassItem rows into RecyclerView rows for one pass screen. getItemViewType maps
 * each item's subclass to a ViewType code, onCreateViewHolder builds the matching view and holder
 * for that code, and onBindViewHolder fills the holder from the item and the shared passBundle.
 * Most row types receive the same listener for user actions, and message rows also get
 * simpleHtmlable. items and passBundle are public and mutable, and the adapter never notifies
 * itself, so whoever reassigns them must call the RecyclerView notify methods.
 */
package com.solbevia.fespli.pass

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.PassHeaderForSpaceBinding
import com.solbevia.fespli.databinding.PassImageBinding
import com.solbevia.fespli.databinding.PassMessageBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.view.SimpleHtmlable

internal class PassAdapter(
    var passBundle: PassBundle?,
    var items: List<PassItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: PassRecyclerViewListener
) : RecyclerView.Adapter<PassRecyclerViewHolder>() {
    /**
     * rawValue is the integer handed to RecyclerView as the view type; getItemViewType produces it
     * and onCreateViewHolder converts it back, so each code must stay unique.
     */
    internal enum class ViewType constructor(val rawValue: Int) {
        HEADER(0),
        HEADER_FOR_SPACE(1),
        PASS(2),
        IMAGE(3),
        MESSAGE(4),
        SPOT_BUTTON(5),
        ACTION_BUTTON(6),
        SLIDER(7),
        TICKET(8),
        SPACE(9);

        companion object {
            /**
             * Linear search over the constants; a value that matches none makes first throw
             * NoSuchElementException, so only codes produced by getItemViewType may reach it.
             */
            fun fromInt(value: Int): ViewType {
                return values().first {
                    it.rawValue == value
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassRecyclerViewHolder {
        // May be null; the data-bound rows then receive null colors and strings.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val view =
                    FESPLIKit.viewFactory.passHeaderView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                PassRecyclerViewHolder.HeaderViewHolder(view)
            }
            ViewType.HEADER_FOR_SPACE -> {
                val binding = parent.bindingInflate<PassHeaderForSpaceBinding>(
                    R.layout.pass_header_for_space
                )
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                // executePendingBindings applies colors and strings at once, so the row is styled
                // before its holder is built and first bound.
                binding.executePendingBindings()
                PassRecyclerViewHolder.HeaderForSpaceViewHolder(binding.root)
            }
            ViewType.PASS -> {
                // The pass row starts as an empty FrameLayout with no layout params set here; what
                // it shows is left to PassViewHolder.
                PassRecyclerViewHolder.PassViewHolder(FrameLayout(parent.context))
            }
            ViewType.IMAGE -> {
                val binding = parent.bindingInflate<PassImageBinding>(R.layout.pass_image)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PassRecyclerViewHolder.ImageViewHolder(binding.root, listener)
            }
            ViewType.MESSAGE -> {
                val binding = parent.bindingInflate<PassMessageBinding>(R.layout.pass_message)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PassRecyclerViewHolder.MessageViewHolder(binding.root, listener, simpleHtmlable)
            }
            ViewType.TICKET -> {
                val ticketView = FESPLIKit.viewFactory.ticketView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.context.dpToPx(64f).toInt()
                    )
                }
                PassRecyclerViewHolder.TicketViewHolder(ticketView, listener)
            }
            ViewType.SPOT_BUTTON -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.pass_spot_button,
                    parent,
                    false
                )
                // When windowBackground cannot be resolved the color falls back to 0, which as an
                // ARGB value is fully transparent.
                v.setBackgroundColor(parent.context.getColorByName("windowBackground") ?: 0)
                PassRecyclerViewHolder.SpotButtonViewHolder(v, listener)
            }
            ViewType.ACTION_BUTTON -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.pass_action_button,
                    parent,
                    false
                )
                v.setBackgroundColor(parent.context.getColorByName("windowBackground") ?: 0)
                PassRecyclerViewHolder.ActionButtonViewHolder(v, listener)
            }
            ViewType.SLIDER -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.pass_slider,
                    parent,
                    false
                )
                v.setBackgroundColor(parent.context.getColorByName("windowBackground") ?: 0)
                PassRecyclerViewHolder.SliderViewHolder(v, listener)
            }
            ViewType.SPACE -> {
                // Spacer rows are plain views 24 dp tall, painted with the same window background
                // as the button rows.
                val v = View(parent.context).apply {
                    setBackgroundColor(parent.context.getColorByName("windowBackground") ?: 0)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.context.dpToPx(24f).toInt()
                    )
                }
                PassRecyclerViewHolder.SpaceViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: PassRecyclerViewHolder, position: Int) {
        // With no bundle nothing is bound, so recycled holders keep whatever they last showed
        // until passBundle is set and the rows are refreshed.
        val passBundle = passBundle ?: return
        val item = items[position]
        when (holder) {
            is PassRecyclerViewHolder.HeaderViewHolder -> {
                // Each branch checks the item type again; an item that does not match its holder
                // is skipped silently rather than failing.
                if (item is PassItem.Header) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.HeaderForSpaceViewHolder -> {
                if (item is PassItem.HeaderForSpace) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.PassViewHolder -> {
                if (item is PassItem.PassView) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.ImageViewHolder -> {
                if (item is PassItem.Image) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.MessageViewHolder -> {
                if (item is PassItem.Message) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.TicketViewHolder -> {
                // Ticket rows bind from the item's own ticket and pass and never read passBundle,
                // though the early return above still skips them when it is null.
                if (item is PassItem.TicketItem) holder.bind(item)
            }
            is PassRecyclerViewHolder.SpotButtonViewHolder -> {
                if (item is PassItem.SpotButton) holder.bind(item, passBundle)
            }
            is PassRecyclerViewHolder.ActionButtonViewHolder -> {
                // Cancel and use share the action button layout; the item's type selects bind or
                // bindForUse.
                if (item is PassItem.CancelButton) holder.bind(item, passBundle)
                else if (item is PassItem.UseButton) holder.bindForUse(item, passBundle)
            }
            is PassRecyclerViewHolder.SliderViewHolder -> {
                if (item is PassItem.Slider) holder.bind(item, passBundle)
            }
            else -> {
            }
        }
    }

    /**
     * Slider rows treat any non-empty payload as a request to reset only the seekbar, skipping a
     * full rebind; empty payloads and all other holders go through the superclass, which calls the
     * two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: PassRecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is PassRecyclerViewHolder.SliderViewHolder -> {
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads)
                } else {
                    holder.resetSeekbar()
                }
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when is an expression over a sealed class, so adding a PassItem subclass without a
        // branch here fails to compile.
        return when (item) {
            is PassItem.Header -> ViewType.HEADER.rawValue
            is PassItem.HeaderForSpace -> ViewType.HEADER_FOR_SPACE.rawValue
            is PassItem.PassView -> ViewType.PASS.rawValue
            is PassItem.Image -> ViewType.IMAGE.rawValue
            is PassItem.SpotButton -> ViewType.SPOT_BUTTON.rawValue
            is PassItem.Message -> ViewType.MESSAGE.rawValue
            is PassItem.CancelButton,
            is PassItem.UseButton -> ViewType.ACTION_BUTTON.rawValue
            is PassItem.Slider -> ViewType.SLIDER.rawValue
            is PassItem.TicketItem -> ViewType.TICKET.rawValue
            is PassItem.Space -> ViewType.SPACE.rawValue
        }
    }

    override fun getItemCount(): Int = items.size
}
