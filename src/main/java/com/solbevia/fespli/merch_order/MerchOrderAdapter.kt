/*
 * Shows one merch order as a list of mixed rows in a RecyclerView. getItemViewType turns each
 * MerchOrderViewItem subtype into a ViewType raw integer, and onCreateViewHolder turns that
 * integer back with fromInt. It then inflates the matching data-binding layout, applies the
 * store's colors (and strings for some rows), and wraps the root view in a ViewHolder subclass.
 * onBindViewHolder then fills that holder from the item at the same position. The item list, the
 * spot button listener and the SimpleHtmlable formatter are all fixed at construction; the header
 * and address holders share the formatter.
 */
package com.solbevia.fespli.merch_order

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.ListPriceCellBinding
import com.solbevia.fespli.databinding.MerchOrderAddressBinding
import com.solbevia.fespli.databinding.MerchOrderHeaderBinding
import app.binding3.MerchOrderItemCellBinding
import app.binding3.MerchOrderItemSectionBinding
import app.binding3.MerchOrderSpaceBinding
import app.binding3.MerchOrderTotalPriceBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getTagColorsByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.MerchOrderStatus
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

/**
 * The adapter reads items only by position in getItemViewType, onBindViewHolder and getItemCount
 * and never changes it, so a row's type and its data always come from the same element.
 */
class MerchOrderAdapter(private val items: List<MerchOrderViewItem>, private val listener: MerchOrderRecyclerViewListener, private val simpleHtmlable: SimpleHtmlable): RecyclerView.Adapter<MerchOrderAdapter.ViewHolder>() {

  /**
   * rawValue is the integer handed to RecyclerView as the view type; each value must be unique,
   * because fromInt returns the first match.
   */
  enum class ViewType(val rawValue: Int) {
    HEADER(0),
    ITEM_SECTION(1),
    ITEM_CELL(2),
    PRICE(3),
    TOTAL_PRICE(4),
    SPACE(5),
    ADDRESS(6);

    companion object {
      /**
       * first throws NoSuchElementException when no entry has this raw value; only values produced
       * by getItemViewType are expected here.
       */
      infix fun fromInt(value: Int) = ViewType.values().first{ it.rawValue == value }
    }
  }

  /**
   * getView returns the root view given at construction, so subclasses use it wherever they need a
   * Context.
   */
  sealed class ViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
    open fun getView(): View = view

    /**
     * Registers itself as the spot button's click listener and forwards taps to the screen
     * listener. Like the price and space holders, it implements
     * HidableDividerItemDecoration.NoDivider.
     */
    class HeaderViewHolder(private val view: View, val listener: MerchOrderRecyclerViewListener, private val simpleHtmlable: SimpleHtmlable): ViewHolder(view), View.OnClickListener, HidableDividerItemDecoration.NoDivider {
      /**
       * Each lookup runs once when the holder is built, not on every bind; the !! throws at
       * construction if the inflated header layout lacks the id.
       */
      val groupTextView = getView().findViewById<TextView>(R.id.merch_order_header_group)!!
      val pickupDateTextView = getView().findViewById<TextView>(R.id.merch_order_header_pickup_date)!!
      val pickupDateValueTextView = getView().findViewById<TextView>(R.id.merch_order_header_pickup_date_value)!!
      val dottedLine = getView().findViewById<View>(R.id.merch_order_header_dotted_line)!!
      val refNumberTextView = getView().findViewById<TextView>(R.id.merch_order_header_ref_number)!!
      val refNumberValueTextView = getView().findViewById<TextView>(R.id.merch_order_header_ref_number_value)!!
      val messageTextView = getView().findViewById<TextView>(R.id.merch_order_header_message)!!
      val spotButtonContainer = getView().findViewById<View>(R.id.merch_order_header_spot_button_container)!!
      val spotButton = getView().findViewById<MaterialButton>(R.id.merch_order_header_spot_button)!!
      val imageView = getView().findViewById<ImageView>(R.id.merch_order_header_image)!!
      val statusContainer = getView().findViewById<View>(R.id.merch_order_header_status_container)!!
      val statusTextView = getView().findViewById<TextView>(R.id.merch_order_header_status)!!
      val statusMessageTextView = getView().findViewById<TextView>(R.id.merch_order_header_status_message)!!

      /**
       * The group label gets a localized string built from the group value and that group's tag
       * colors; when group is null or empty, this block leaves the label as it was.
       */
      fun bind(item: MerchOrderViewItem.Header) {
        val ctx = getView().context
        val merchOrder = item.merchOrder
        val group = merchOrder.group
        if (group != null && group.isNotEmpty()) {
          groupTextView.setTextOrNull(ctx.getStringByName("merch_order_group_${group}"))
          ctx.getTagColorsByName(group)?.also {
            groupTextView.setTextColor(it.title)
            groupTextView.setBackgroundColor(it.background)
          }
        }
        // The label, value and dotted line appear together only when a pickup date exists; the
        // value text comes from pickupDate.detail.
        if (merchOrder.pickupDate != null) {
          pickupDateTextView.setTextOrNull(ctx.getStringByName("merch_order_pickup_date"))
          pickupDateValueTextView.setTextOrNull(merchOrder.pickupDate?.detail)
          dottedLine.show()
        } else {
          pickupDateTextView.gone()
          pickupDateValueTextView.gone()
          dottedLine.gone()
        }
        refNumberTextView.setTextOrNull(merchOrder.string("merch_order_ref_number", ctx))
        refNumberValueTextView.setTextOrNull(merchOrder.referenceNumber)
        // The safe-call chain hides the spot container when the pickup date, its slot or the
        // slot's spotId is null; the container shows only when all three are present.
        if (merchOrder.pickupDate?.slot?.spotId == null) {
          spotButtonContainer.gone()
        } else {
          spotButtonContainer.show()
        }
        spotButton.setOnClickListener(this)

        // For orders waiting for or being prepared for pickup, the status block is hidden and the
        // message row shows the order's message, or the localized merch_order_message when that is
        // null. Every other status hides the message row and shows the status title plus the order
        // message, falling back to statusMessage.
        when (merchOrder.status) {
          MerchOrderStatus.WAITING_FOR_PICKUP, MerchOrderStatus.PREPARING_FOR_PICKUP -> {
            statusContainer.gone()
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, merchOrder.message ?: ctx.getStringByName("merch_order_message"))
          }
          else -> {
            messageTextView.gone()
            statusContainer.show()
            statusTextView.setTextOrNull(merchOrder.status.title(ctx))
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(statusMessageTextView, merchOrder.message ?: merchOrder.statusMessage(ctx))
            // Makes the status message selectable so the user can copy it.
            statusMessageTextView.setTextIsSelectable(true)
          }
        }

        // The QR bitmap is requested at a size of 240 dp converted to pixels. When none is
        // returned the drawable is cleared, so a recycled holder does not keep the previous
        // order's code.
        merchOrder.qrCodeBitmap(ctx.dpToPx(240f).toInt())?.also {
          imageView.setImageBitmap(it)
        } ?: run {
          imageView.setImageDrawable(null)
        }
      }

      /**
       * The clicked view is ignored because this listener is attached only to the spot button.
       */
      override fun onClick(view: View?) {
        listener.onSpotButtonClick()
      }
    }
    class ItemSectionViewHolder(private val view: View): ViewHolder(view) {
      val titleTextView = view.findViewById<TextView>(R.id.merch_order_item_section_title)!!

      /**
       * The section title is always the localized merch_order_items string; the item carries
       * nothing else that is used.
       */
      fun bind(item: MerchOrderViewItem.ItemSection) {
        val ctx = getView().context
        titleTextView.setTextOrNull(ctx.getStringByName("merch_order_items"))
      }
    }
    class ItemCellViewHolder(private val view: View): ViewHolder(view) {
      val imageView = view.findViewById<ImageView>(R.id.merch_order_item_cell_image)!!
      val titleTextView = view.findViewById<TextView>(R.id.merch_order_item_cell_title)!!
      val subtitleTextView = view.findViewById<TextView>(R.id.merch_order_item_cell_subtitle)!!
      val quantityTextView = view.findViewById<TextView>(R.id.merch_order_item_cell_quantity)!!
      val priceTextView = view.findViewById<TextView>(R.id.merch_order_item_cell_price)!!

      /**
       * orderable may be null. In that case the thumbnail, title and subtitle are passed on as
       * null, while quantity and price still come from the order item.
       */
      fun bind(item: MerchOrderViewItem.ItemCell) {
        val orderable = item.merchOrderItem.orderable
        ImageBindingAdapter.setImage(imageView, orderable?.thumbnail)
        titleTextView.setTextOrNull(orderable?.title)
        subtitleTextView.setTextOrNull(orderable?.subtitle)
        val merchOrderItem = item.merchOrderItem
        quantityTextView.text = merchOrderItem.quantityText(itemView.context)
        priceTextView.text = item.merchOrderItem.price.getAsPrice()
      }
    }

    class PriceViewHolder(private val view: View): ViewHolder(view), HidableDividerItemDecoration.NoDivider {
      private val titleTextView = view.findViewById<TextView>(R.id.list_price_cell_title)!!
      private val valueTextView = view.findViewById<TextView>(R.id.list_price_cell_value)!!

      /**
       * The title is shown as given, and the numeric value goes through getAsPrice for display.
       */
      fun bind(item: MerchOrderViewItem.Price) {
        titleTextView.text = item.title
        valueTextView.text = item.value.getAsPrice()
      }
    }

    class TotalPriceViewHolder(private val view: View): ViewHolder(view) {
      val titleTextView = view.findViewById<TextView>(R.id.merch_order_total_price_title)!!
      val detailTextView = view.findViewById<TextView>(R.id.merch_order_total_price_detail)!!

      /**
       * The total comes from the order's own price field; it is not summed from the item cell
       * rows.
       */
      fun bind(item: MerchOrderViewItem.TotalPrice) {
        val ctx = getView().context
        titleTextView.text = ctx.getStringByName("total")
        detailTextView.text = item.merchOrder.price.getAsPrice()
      }
    }

    /**
     * Has no bind method; its row content comes entirely from the inflated layout.
     */
    class SpaceViewHolder(private val view: View): ViewHolder(view), HidableDividerItemDecoration.NoDivider

    class AddressViewHolder(private val view: View, private val simpleHtmlable: SimpleHtmlable): ViewHolder(view) {
      val titleTextView = view.findViewById<TextView>(R.id.merch_order_address_title)!!
      val detailTextView = view.findViewById<TextView>(R.id.merch_order_address_detail)!!
      val valueTextView = view.findViewById<TextView>(R.id.merch_order_address_value)!!
      val descriptionTextView = view.findViewById<TextView>(R.id.merch_order_address_description)!!

      /**
       * The detail text is cleared on every bind and tinted with the named theme color, falling
       * back to the textColorTertiary resource when no named color is found.
       */
      fun bind(item: MerchOrderViewItem.Address) {
        val ctx = getView().context
        titleTextView.text = ctx.getStringByName("merch_order_address")
        detailTextView.text = ""
        detailTextView.setTextColor(ctx.getColorByName("textColorTertiary") ?: ctx.getColorWithCompat(R.color.textColorTertiary))
        valueTextView.setTextOrNull(item.address)
        simpleHtmlable.setSimpleHtmlOrNullWithTextView(descriptionTextView, ctx.getStringByName("merch_order_address_description"))
      }
    }
  }

  /**
   * The store may be null, and then every binding gets null colors and strings.
   * executePendingBindings applies those variables at once, so the views are styled before the
   * first bind. The item cell binding sets strings through setStrings, while the other bindings
   * assign the property.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val ctx = parent.context
    val store = ctx.store
    return when (ViewType fromInt viewType) {
      ViewType.HEADER -> {
        val binding: MerchOrderHeaderBinding = parent.bindingInflate(R.layout.merch_order_header)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        ViewHolder.HeaderViewHolder(binding.root, listener, simpleHtmlable)
      }
      ViewType.ITEM_SECTION -> {
        val binding: MerchOrderItemSectionBinding = parent.bindingInflate(R.layout.merch_order_item_section)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        ViewHolder.ItemSectionViewHolder(binding.root)
      }
      ViewType.ITEM_CELL -> {
        val binding: MerchOrderItemCellBinding = parent.bindingInflate(R.layout.merch_order_item_cell)
        binding.colors = store?.state?.colors
        binding.setStrings(store?.state?.strings)
        binding.executePendingBindings()
        ViewHolder.ItemCellViewHolder(binding.root)
      }
      ViewType.PRICE -> {
        val binding: ListPriceCellBinding = parent.bindingInflate(R.layout.list_price_cell)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.executePendingBindings()
        ViewHolder.PriceViewHolder(binding.root)
      }
      ViewType.TOTAL_PRICE -> {
        val binding: MerchOrderTotalPriceBinding = parent.bindingInflate(R.layout.merch_order_total_price)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        ViewHolder.TotalPriceViewHolder(binding.root)
      }
      ViewType.SPACE -> {
        val binding: MerchOrderSpaceBinding = parent.bindingInflate(R.layout.merch_order_space)
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        ViewHolder.SpaceViewHolder(binding.root)
      }
      ViewType.ADDRESS -> {
        val binding: MerchOrderAddressBinding = parent.bindingInflate(R.layout.merch_order_address)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        binding.executePendingBindings()
        ViewHolder.AddressViewHolder(binding.root, simpleHtmlable)
      }
    }
  }

  /**
   * Each holder binds only when the item at this position has the subtype it expects, and a
   * mismatched pair is skipped. Because getItemViewType and this method read the same position,
   * the pair matches as long as items is unchanged. Space rows need no data.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = items[position]

    when(holder) {
      is ViewHolder.HeaderViewHolder -> if (item is MerchOrderViewItem.Header) { holder.bind(item) }
      is ViewHolder.ItemSectionViewHolder -> if (item is MerchOrderViewItem.ItemSection) { holder.bind(item) }
      is ViewHolder.ItemCellViewHolder -> if (item is MerchOrderViewItem.ItemCell) { holder.bind(item) }
      is ViewHolder.PriceViewHolder -> if (item is MerchOrderViewItem.Price) { holder.bind(item) }
      is ViewHolder.TotalPriceViewHolder -> if (item is MerchOrderViewItem.TotalPrice) { holder.bind(item) }
      is ViewHolder.SpaceViewHolder -> {}
      is ViewHolder.AddressViewHolder -> if (item is MerchOrderViewItem.Address) { holder.bind(item) }
    }
  }

  /**
   * This when is used as a value and has no else branch, so any new MerchOrderViewItem subtype
   * needs its own branch here, plus a matching ViewType, a holder and cases in the two methods
   * above.
   */
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when(item) {
      is MerchOrderViewItem.Header -> ViewType.HEADER.rawValue
      is MerchOrderViewItem.ItemSection -> ViewType.ITEM_SECTION.rawValue
      is MerchOrderViewItem.ItemCell -> ViewType.ITEM_CELL.rawValue
      is MerchOrderViewItem.Price -> ViewType.PRICE.rawValue
      is MerchOrderViewItem.TotalPrice -> ViewType.TOTAL_PRICE.rawValue
      is MerchOrderViewItem.Space -> ViewType.SPACE.rawValue
      is MerchOrderViewItem.Address -> ViewType.ADDRESS.rawValue
    }
  }

  /**
   * The count is the size of the list given at construction.
   */
  override fun getItemCount(): Int = items.count()

}
