/*
 * Feeds a RecyclerView with the rows of a pass screen, built from a PassBundle and a flat list of
 * PassListItem values. getItemViewType maps each item subtype to a ViewType code.
 * onCreateViewHolder turns that code back into a ViewType and builds the matching PassViewHolder
 * from data-binding layouts, inflated layouts, views made by AppConstants.logger or plain views.
 * onBindViewHolder then fills each holder from the bundle, mostly from its last pass, and only
 * when the item has the subtype that getItemViewType paired with that holder's view type, so the
 * two mappings must change together. Clickable rows get the item as their view tag and the holder
 * as their click listener.
 */
package app.pass.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import app.ui2.AppConstants
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.secondaryBackgroundColor
import app.ui3.setImageOrDefault
import app.ui3.styleTertiaryButton
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTintedPrimaryButton
import app.ui3.windowBackgroundColor
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import com.galritro.app.R
import databinding.PassHeaderForSpaceBinding
import databinding.PassImageBinding
import databinding.PassMessageBinding
import inflation.inflateBinding
import store.Store
import style.applyBackgroundColor
import textbinding.TextBinder
import ui.ticket.TicketAccessoryType
import widget.BlockView
import java.text.SimpleDateFormat
import java.util.Locale

class PassListAdapter(
    bundle: PassBundle?,
    items: ArrayList<PassListItem>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: PassListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and both bind methods read these fields on every call, so after reassigning
     * them the RecyclerView must be notified before it shows the new content.
     */
    var bundle: PassBundle? = bundle
    var items: List<PassListItem> = items

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned code must match a ViewType code, because onCreateViewHolder looks the type up
     * by code. For example, a FooterItem gives MESSAGE (4), which builds a PassMessageViewHolder,
     * and that holder is only filled when its item is a FooterItem. LoadingItem and AddPassItem
     * share ACTION_BUTTON.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is PassListItem.ErrorItem -> ViewType.HEADER.code
            is PassListItem.EmptyItem -> ViewType.HEADER_FOR_SPACE.code
            is PassListItem.HeaderItem -> ViewType.PASS.code
            is PassListItem.SpacerItem -> ViewType.IMAGE.code
            is PassListItem.BannerItem -> ViewType.SPOT_BUTTON.code
            is PassListItem.FooterItem -> ViewType.MESSAGE.code
            is PassListItem.LoadingItem -> ViewType.ACTION_BUTTON.code
            is PassListItem.DividerItem -> ViewType.SLIDER.code
            is PassListItem.TicketItem -> ViewType.TICKET.code
            is PassListItem.AddPassItem -> ViewType.ACTION_BUTTON.code
            is PassListItem.ButtonItem -> ViewType.SPACE.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder is a PassViewHolder subclass; any other holder
        // throws ClassCastException here.
        holder as PassViewHolder
        // Without a bundle nothing is bound, so a recycled holder keeps whatever it showed before.
        val bundle = bundle ?: return
        val item = items[position]
        val passes = bundle.passes
        when (holder) {
            is PassViewHolder.PassHeaderViewHolder -> {
                if (item is PassListItem.EmptyItem) {
                    val context = holder.rootView.context
                    // The header describes only the last pass in the bundle; with no passes the
                    // row is left unbound.
                    val pass = passes.lastOrNull() ?: return
                    TextBinder.bindText(holder.spaceTitle, bundle.localizedString(context, "space_subtitle"))
                    TextBinder.bindText(holder.areaName, pass.title)
                    TextBinder.bindText(holder.areaLabel, bundle.localizedString(context, "space_area"))
                    val icon = pass.icon
                    // The image is looked up by the name "map_icon_" followed by the pass icon,
                    // e.g. "map_icon_gate". A null icon or a name that is not found hides the icon
                    // view.
                    val image = icon?.let { context.getNamedImage("map_icon_$it") }
                    with(holder.spaceIcon) {
                        if (image != null) {
                            makeVisible()
                            setImageOrDefault(image)
                        } else {
                            makeGone()
                        }
                    }
                    val blocks = bundle.blocksByName(context)
                    with(holder.blocksContainer) {
                        // Rows are cleared first so a recycled container does not keep the block
                        // rows of an earlier bind.
                        removeAllViews()
                        var index = 0
                        // Block names are shown in sorted order. For blocks {"B": [3, 1], "A":
                        // [2]}, row "A" shows "2", then row "B" shows "3,1".
                        blocks.keys.sorted().forEach { blockName ->
                            val blockView = BlockView(context)
                            val formatting = bundle.localizedString(context, "block_format")
                            // The localized format gets the block name as its only argument.
                            val str = String.format(formatting, blockName)
                            blockView.bind(str, blocks[blockName]?.joinToString(",") ?: "")
                            val lp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                            // Only rows after the first get a 2dp top margin, which spaces rows
                            // apart without padding the top of the container.
                            if (index > 0) {
                                lp.topMargin = dpToPx(2F, context).toInt()
                            }
                            blockView.layoutParams = lp
                            addView(blockView)
                            index++
                        }
                    }
                }
            }
            is PassViewHolder.PassContentViewHolder -> if (item is PassListItem.ErrorItem) {
                // This holder's view comes from AppConstants.logger.createHeaderView and is given
                // the whole bundle.
                holder.content.bind(bundle)
            }
            is PassViewHolder.PassFrameViewHolder -> {
                if (item is PassListItem.HeaderItem) {
                    val container = holder.frameContainer
                    val context = container.context
                    val pass = passes.lastOrNull()
                    // With no passes the frame view falls back to the SMARTLANE type.
                    val type = pass?.passType ?: PassType.SMARTLANE
                    val frameView = AppConstants.logger.createPassView(context, type)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from
                    // content.
                    frameView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                    frameView.bind(bundle)
                    with(container) {
                        layoutParams = ViewGroup.LayoutParams(-1, -2)
                        // A fresh frame view is created on each bind and replaces the previous one
                        // in the container.
                        removeAllViews()
                        addView(frameView)
                        frameView.bind(bundle)
                    }
                }
            }
            is PassViewHolder.PassImageViewHolder -> {
                if (item is PassListItem.SpacerItem) {
                    // The image and zoom button are only set when there is a last pass; a null
                    // pass image keeps the previous image.
                    val pass = passes.lastOrNull() ?: return
                    pass.image?.let {
                        holder.imageView.setImageOrDefault(it)
                    }
                    val context = holder.rootView.context
                    val text = bundle.localizedString(context, "zoom_button")
                    with(holder.zoomButton) {
                        TextBinder.bindText(this, text)
                        tag = item
                        setOnClickListener(holder)
                    }
                }
            }
            is PassViewHolder.PassMessageViewHolder -> {
                if (item is PassListItem.FooterItem) {
                    val pass = passes.lastOrNull()
                    // With no pass the message is empty and, since the type is then null, the
                    // non-SPACE background is used.
                    val message = pass?.message ?: ""
                    holder.htmlSource.setHtmlText(holder.messageText, message)
                    val type = pass?.passType
                    val context = holder.rootView.context
                    // SPACE passes get centred text on a transparent background; every other type,
                    // and no pass, gets the secondary background colour.
                    if (type == PassType.SPACE) {
                        with(holder.messageText) {
                            gravity = Gravity.CENTER
                        }
                        applyBackgroundColor(Color.TRANSPARENT, holder.messageContainer)
                    } else {
                        val backgroundColor = Colors.secondaryBackgroundColor(context)
                        applyBackgroundColor(backgroundColor, holder.messageContainer)
                    }
                }
            }
            is PassViewHolder.PassTicketViewHolder -> {
                if (item is PassListItem.TicketItem) {
                    with(holder.ticketView) {
                        tag = item
                        var accessoryType = TicketAccessoryType.CHECKED
                        var text = ""
                        val pass = item.pass
                        // Status and pass type are matched by their declaration order
                        when (pass.currentStatus.ordinal) {
                            // For status ordinals 0 and 1 the row shows a disclosure accessory.
                            // Pass type ordinals 2 to 4 get the "use" text, other types get the
                            // "cancel" text when cancelable, and otherwise no accessory and no
                            // text.
                            0, 1 -> {
                                accessoryType = TicketAccessoryType.DISCLOSURE
                                when (pass.passType.ordinal) {
                                    2, 3, 4 -> {
                                        text = bundle.localizedString(context, "ticket_cell_use")
                                    }
                                    else -> {
                                        if (pass.cancelable) {
                                            text = bundle.localizedString(
                                                context, "ticket_cell_cancel"
                                            )
                                        } else {
                                            accessoryType = TicketAccessoryType.NONE
                                        }
                                    }
                                }
                            }
                            // Status ordinal 3 shows the "used" text with no accessory. All other
                            // ordinals keep empty text and no accessory.
                            3 -> {
                                text = bundle.localizedString(context, "ticket_cell_used")
                                accessoryType = TicketAccessoryType.NONE
                            }
                            else -> {
                                accessoryType = TicketAccessoryType.NONE
                            }
                        }
                        // Example: status ordinal 1, pass type ordinal 5 and not cancelable gives
                        // accessory NONE and empty text.
                        bindWithDetail(item.ticket, accessoryType, text, holder)
                    }
                }
            }
            is PassViewHolder.PassSpotViewHolder -> {
                if (item is PassListItem.BannerItem) {
                    with(holder.spotButton) {
                        tag = item
                        setOnClickListener(holder)
                        val context = holder.rootView.context
                        val label = bundle.localizedString(context, "spot_button")
                        TextBinder.bindText(this, label)
                    }
                }
            }
            is PassViewHolder.PassActionViewHolder -> {
                // The LoadingItem row is always an enabled cancel button with alert-coloured text
                // on a transparent background tint.
                if (item is PassListItem.LoadingItem) {
                    val context = holder.rootView.context
                    with(holder.actionButton) {
                        tag = item
                        setOnClickListener(holder)
                        isEnabled = true
                        TextBinder.bindText(this, bundle.localizedString(context, "cancel_button"))
                        val colorAlert = context.getColorByName("colorAlert")
                        // The named theme colour is used when present; otherwise the app's
                        // colorAlert resource is the fallback.
                        setTextColor(colorAlert ?: ContextCompat.getColor(context, R.color.colorAlert))
                        backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    }
                } else if (item is PassListItem.AddPassItem) {
                    val context = holder.rootView.context
                    with(holder.actionButton) {
                        tag = item
                        setOnClickListener(holder)
                        // The tag and listener are set before this early return, so with no passes
                        // the button keeps its old text and visibility.
                        val status = passes.lastOrNull()?.currentStatus ?: return
                        // Made visible before the status check so a button that an earlier bind
                        // hid by recycling reappears.
                        makeVisible()
                        // Status is matched by declaration position. Ordinal 1 gives an enabled
                        // primary button, 0 and 3 give disabled buttons with their own text and
                        // style, and any other status hides the button.
                        when (status.ordinal) {
                            1 -> {
                                isEnabled = true
                                TextBinder.bindText(this, bundle.localizedString(context, "use_button"))
                                stylePrimaryTextButton()
                            }
                            0 -> {
                                isEnabled = false
                                TextBinder.bindText(this, bundle.localizedString(context, "not_ready_button"))
                                styleTertiaryButton()
                            }
                            3 -> {
                                isEnabled = false
                                TextBinder.bindText(this, bundle.localizedString(context, "used_button"))
                                styleTintedPrimaryButton()
                            }
                            else -> {
                                makeGone()
                            }
                        }
                    }
                }
            }
            is PassViewHolder.PassSliderViewHolder -> {
                if (item is PassListItem.DividerItem) {
                    val context = holder.rootView.context
                    val status = passes.lastOrNull()?.currentStatus ?: return
                    with(holder.sliderView) {
                        // These three flags and the localized title and message are handed to the
                        // slider view together through applyState.
                        val isUsed = status == PassStatus.USED
                        val isAvailable = status == PassStatus.AVAILABLE
                        val isEnabled = status == PassStatus.USED
                        val statusUpdated = passes.lastOrNull()
                        val date = statusUpdated?.statusUpdatedAt
                        // The last pass's status time is formatted as HH:mm in an English locale;
                        // with no timestamp the time is an empty string.
                        val time = date?.let { str ->
                            SimpleDateFormat(
                                "HH:mm", Locale.ENGLISH
                            ).format(str)
                        } ?: ""
                        // Keys are built from the lowercased status name, e.g.
                        // "slider_title_used". For 3 passes updated at 14:05 the title format gets
                        // (3, "14:05") and the message format gets (3).
                        val title = bundle.localizedString(
                            context, "slider_title_${status.name.lowercase()}"
                        ).format(passes.size, time)
                        val message = bundle.localizedString(
                            context, "slider_message_${status.name.lowercase()}"
                        ).format(passes.size)
                        applyState(isUsed, isAvailable, isEnabled, title, message)
                        // The seek bar carries the bundle as its tag, and the holder listens to
                        // its changes.
                        seekBar.tag = bundle
                        seekBar.setOnSeekBarChangeListener(holder)
                        val remaining = passes.lastOrNull()
                        if (remaining?.isAvailable() == true) {
                            // The animating flag keeps repeated binds from restarting a colour
                            // animation that is already running. Any last pass that is not
                            // available, or no pass at all, stops it.
                            if (!animating) {
                                animating = true
                                startColorAnimation()
                            }
                        } else {
                            stopAnimation()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * An unknown viewType code makes first() throw NoSuchElementException, so every code from
     * getItemViewType must exist in ViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The store may be absent; the data-binding layouts then get null colours and strings.
        val value = Store.LocalStoreCompanion.from(parent.context)
        val type = ViewType.values().first { it.code == viewType }
        return when (type) {
            ViewType.HEADER -> {
                val view = AppConstants.logger.createHeaderView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(-1, -2)
                PassViewHolder.PassContentViewHolder(view)
            }
            ViewType.HEADER_FOR_SPACE -> {
                // The layout is inflated without attaching to the parent, as RecyclerView
                // requires. executePendingBindings applies colours and strings right away instead
                // of on the next frame.
                val binding = parent.inflateBinding<PassHeaderForSpaceBinding>(
                    R.layout.pass_header_for_space, false
                )
                val state = value?.state
                with(binding) {
                    setColors(state?.colors)
                    setStrings(state?.strings)
                    executePendingBindings()
                }
                PassViewHolder.PassHeaderViewHolder(binding.root)
            }
            ViewType.PASS -> {
                // Left empty here; the frame view is created and added on each bind.
                val view = FrameLayout(context)
                PassViewHolder.PassFrameViewHolder(view)
            }
            ViewType.IMAGE -> {
                val binding = parent.inflateBinding<PassImageBinding>(
                    R.layout.pass_image, false
                )
                val state = value?.state
                with(binding) {
                    bindColors(state?.colors)
                    bindStrings(state?.strings)
                    executePendingBindings()
                }
                PassViewHolder.PassImageViewHolder(binding.root, listener)
            }
            ViewType.SPOT_BUTTON -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pass_spot_button, parent, false)
                view.setBackgroundColor(Colors.windowBackgroundColor(context))
                PassViewHolder.PassSpotViewHolder(view, listener)
            }
            ViewType.MESSAGE -> {
                val binding = parent.inflateBinding<PassMessageBinding>(
                    R.layout.pass_message, false
                )
                val state = value?.state
                with(binding) {
                    setColors(state?.colors)
                    setStrings(state?.strings)
                    executePendingBindings()
                }
                PassViewHolder.PassMessageViewHolder(binding.root, listener, simpleHtmlable)
            }
            ViewType.ACTION_BUTTON -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pass_action_button, parent, false)
                view.setBackgroundColor(Colors.windowBackgroundColor(context))
                PassViewHolder.PassActionViewHolder(view, listener)
            }
            ViewType.TICKET -> {
                val view = AppConstants.logger.createTicketView(parent.context)
                // Ticket rows have a fixed height of 64dp converted to pixels.
                val height = dpToPx(64F, parent.context).toInt()
                view.layoutParams = ViewGroup.LayoutParams(-1, height)
                PassViewHolder.PassTicketViewHolder(view, listener)
            }
            ViewType.SLIDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_slider, parent, false)
                view.setBackgroundColor(Colors.windowBackgroundColor(context))
                PassViewHolder.PassSliderViewHolder(view, listener)
            }
            ViewType.SPACE -> {
                // A 24dp spacer in the window background colour, matched by no bind branch, so it
                // is never bound.
                val view = View(parent.context)
                view.setBackgroundColor(Colors.windowBackgroundColor(context))
                val height = dpToPx(24F, parent.context).toInt()
                view.layoutParams = ViewGroup.LayoutParams(-1, height)
                PassViewHolder.PassEmptyViewHolder(view)
            }
        }
    }

    /**
     * When a slider row gets a non-empty payload, only its progress is reset and no full rebind
     * happens. Every other case falls through to the base method, which runs the full two-argument
     * bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder as PassViewHolder
        if (holder is PassViewHolder.PassSliderViewHolder && payloads.isNotEmpty()) {
            holder.sliderView.resetProgress()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The codes are what getItemViewType returns and onCreateViewHolder looks up. They must stay
     * unique, because the lookup takes the first match.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        HEADER_FOR_SPACE(1),
        PASS(2),
        IMAGE(3),
        MESSAGE(4),
        SPOT_BUTTON(5),
        ACTION_BUTTON(6),
        SLIDER(7),
        TICKET(8),
        SPACE(9),
        ;
        companion object {
        }
    }
}
