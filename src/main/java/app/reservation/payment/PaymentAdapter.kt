/*
 * Renders the payment screen's list of PaymentItems in a RecyclerView. getItemViewType maps each
 * item subclass to an ItemType code, and onCreateViewHolder maps that code back to an ItemType to
 * inflate the matching layout and holder. onBindViewHolder then fills the holder from the item at
 * that position. The quantity, customer and payment-method holders receive the shared listener and
 * register themselves as click listeners on their buttons or row background. When the context has
 * a store, its colors and strings are set on each binding at creation.
 */
package app.reservation.payment

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import app.binding3.AvatarRowBinding
import app.binding3.ColorStringsBinding
import app.binding3.ColorStringsHolderBinding
import app.binding3.ColorsOnlyBindingB
import app.binding3.IconTextBindingBase
import app.binding3.ImageDualTextBinding
import app.binding3.PaymentQuantityBinding
import app.ui.viewext.inflateBinding
import format.formatPrice
import textview.TextBinder
import ui.getColorByName
import ui.getNamedImage
import ui.getStringResource
import ui.makeGone
import ui.makeVisible
import ui.setImageOrDefault
import ui.store

/**
 * items is read by index on every call and is not copied. After its contents change, the adapter
 * must be notified, or positions and view types fall out of step.
 */
class PaymentAdapter(
    private val items: ArrayList<PaymentItems>,
    private val listener: PaymentItemListener
) : RecyclerView.Adapter<PaymentViewHolder>() {
    /**
     * The codes are the view type ints that RecyclerView passes back into onCreateViewHolder, so
     * each must be unique. A code with no matching entry makes the lookup there throw.
     */
    enum class ItemType(val code: Int) {
        SPACE(0x00),
        ORDERABLE(0x01),
        QUANTITY(0x02),
        PRICE(0x03),
        CUSTOMER(0x04),
        PAYMENT(0x05),
        INFO(0x06)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so it must cover every PaymentItems subclass. A new subclass
     * fails to compile until it is given a type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PaymentItems.SpaceItem -> ItemType.SPACE.code
            is PaymentItems.OrderableItem -> ItemType.ORDERABLE.code
            is PaymentItems.QuantityItem -> ItemType.QUANTITY.code
            is PaymentItems.PriceItem -> ItemType.PRICE.code
            is PaymentItems.CustomerItem -> ItemType.CUSTOMER.code
            is PaymentItems.PaymentMethodItem -> ItemType.PAYMENT.code
            is PaymentItems.PaymentInfoItem -> ItemType.INFO.code
        }
    }

    /**
     * Each branch checks the item's type again before binding. If the item and holder disagree,
     * the holder is left untouched.
     */
    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val data = items[position]
        when (holder) {
            is PaymentViewHolder.BlankViewHolder -> {
                // do nothing
            }
            is PaymentViewHolder.OrderableViewHolder -> {
                if (data is PaymentItems.OrderableItem) {
                    val orderable = data.orderable
                    val reservation = orderable.reservation
                    // The icon view is touched only when the reservation's category has a pass
                    // icon. Otherwise it keeps whatever image it already shows.
                    val iconStr = reservation?.category?.passIcon
                    if (iconStr != null) {
                        val context = holder.itemView.context
                        // The image name is the pass icon with a map_icon_ prefix; for example, a
                        // pass icon of bus looks up map_icon_bus.
                        val image = getNamedImage(context, "map_icon_$iconStr")
                        holder.icon.setImageOrDefault(image)
                    }
                    TextBinder.bind(holder.title, reservation?.title)
                    TextBinder.bind(holder.subtitle, orderable.title)
                    TextBinder.bind(holder.extraSubtitle, orderable.subtitle)
                }
            }
            is PaymentViewHolder.QuantityViewHolder -> {
                if (data is PaymentItems.QuantityItem) {
                    val context = holder.itemView.context
                    TextBinder.bind(holder.title, data.title)
                    // The count is an integer shown as plain text, for example 3 becomes "3".
                    holder.count.text = data.count.toString()
                    // The button's tag is set to this row's item on every bind, because the holder
                    // is reused for other rows and handles the click itself.
                    holder.minus.tag = data
                    holder.minus.setOnClickListener(holder)
                    // Each button's image follows its own flag: minus_enabled or minus_disabled,
                    // and plus_enabled or plus_disabled.
                    if (data.canDecrease) {
                        holder.minus.setImageOrDefault(
                            getNamedImage(context, "minus_enabled")
                        )
                    } else {
                        holder.minus.setImageOrDefault(
                            getNamedImage(context, "minus_disabled")
                        )
                    }
                    holder.plus.tag = data
                    holder.plus.setOnClickListener(holder)
                    if (data.canIncrease) {
                        holder.plus.setImageOrDefault(
                            getNamedImage(context, "plus_enabled")
                        )
                    } else {
                        holder.plus.setImageOrDefault(
                            getNamedImage(context, "plus_disabled")
                        )
                    }
                    // Both buttons hide only when neither direction is allowed. Otherwise they are
                    // shown again, since a recycled holder may have hidden them.
                    if (!data.canIncrease && !data.canDecrease) {
                        holder.plus.makeGone()
                        holder.minus.makeGone()
                    } else {
                        holder.plus.makeVisible()
                        holder.minus.makeVisible()
                    }
                }
            }
            is PaymentViewHolder.PriceViewHolder -> {
                if (data is PaymentItems.PriceItem) {
                    holder.title.text = data.title
                    // The value text comes from formatPrice on the item's price, while the title
                    // is set as given.
                    holder.value.text = data.price.formatPrice()
                }
            }
            is PaymentViewHolder.CustomerViewHolder -> {
                if (data is PaymentItems.CustomerItem) {
                    val context = holder.itemView.context
                    holder.title.text = getStringResource(context, "ticket_order_customer")
                    // With no customer, the row shows the unselected string in the alert color.
                    // Otherwise it shows the customer text in the tertiary text color.
                    var color: Int
                    if (data.customer == null) {
                        holder.detail.text = getStringResource(context, "unselected")
                        // Each color is first looked up by name. When that lookup returns null, it
                        // falls back to the app color resource of the same name.
                        color = getColorByName(context, "colorAlert") ?: ContextCompat.getColor(
                            context,
                            R.color.colorAlert
                        )
                    } else {
                        holder.detail.text = data.customer
                        color = getColorByName(context, "textColorTertiary")
                            ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                    }
                    holder.detail.setTextColor(color)
                    // Only clickable rows show the indicator and listen for taps. Non-clickable
                    // rows clear the background listener, so a recycled holder keeps none from an
                    // earlier bind.
                    if (data.clickable) {
                        holder.indicator.makeVisible()
                        holder.background.setOnClickListener(holder)
                    } else {
                        holder.indicator.makeGone()
                        holder.background.setOnClickListener(null)
                    }
                }
            }
            is PaymentViewHolder.PaymentMethodViewHolder -> {
                // Follows the customer row: a fixed title, the unselected string in alert color or
                // the chosen method in tertiary color, and a tap listener only when clickable.
                if (data is PaymentItems.PaymentMethodItem) {
                    val context = holder.itemView.context
                    holder.title.text =
                        getStringResource(context, "reservation_order_payment")
                    var color: Int
                    if (data.method == null) {
                        holder.detail.text =
                            getStringResource(context, "unselected")
                        color = getColorByName(context, "colorAlert") ?: ContextCompat.getColor(
                            context,
                            R.color.colorAlert
                        )
                    } else {
                        holder.detail.text = data.method
                        color = getColorByName(context, "textColorTertiary")
                            ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                    }
                    holder.detail.setTextColor(color)
                    if (data.clickable) {
                        holder.indicator.makeVisible()
                        holder.background.setOnClickListener(holder)
                    } else {
                        holder.indicator.makeGone()
                        holder.background.setOnClickListener(null)
                    }
                }
            }
            is PaymentViewHolder.PaymentInfoViewHolder -> {
                // Title and detail are set as given, with no color or click handling.
                if (data is PaymentItems.PaymentInfoItem) {
                    holder.title.text = data.title
                    holder.detail.text = data.detail
                }
            }
        }
    }

    /**
     * Builds the holder for a view type produced by getItemViewType. Every binding is inflated,
     * given its theme values, and has e called before its root is wrapped.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentViewHolder {
        // colors and strings are null when the context has no store or the store has no state, and
        // that null is set on the binding as is.
        val store = parent.context.store
        val colors = store?.state?.colors
        val strings = store?.state?.strings

        // first throws NoSuchElementException for a code that no ItemType has. Codes produced by
        // getItemViewType always match an entry.
        val it = ItemType.values().first { it.code == viewType }
        return when (it) {
            ItemType.SPACE -> {
                // The layout is inflated with attachToParent false, because RecyclerView attaches
                // item views itself.
                val binding = parent.inflateBinding<ColorsOnlyBindingB>(
                    R.layout.reservation_order_payment_space,
                    attachToParent = false
                )
                // The space and orderable layouts get colors only. Every other layout also gets
                // strings.
                binding.colors = colors
                binding.e()
                PaymentViewHolder.BlankViewHolder(
                    binding.root
                )
            }
            ItemType.ORDERABLE -> {
                val binding = parent.inflateBinding<ImageDualTextBinding>(
                    R.layout.reservation_order_payment_orderable,
                    attachToParent = false
                )
                binding.colors = colors
                binding.e()
                PaymentViewHolder.OrderableViewHolder(
                    binding.root
                )
            }
            ItemType.QUANTITY -> {
                val binding = parent.inflateBinding<PaymentQuantityBinding>(
                    R.layout.reservation_order_payment_quantity,
                    attachToParent = false
                )
                binding.colors = colors
                binding.strings = strings
                binding.e()
                // Only the quantity, customer and payment-method holders get the listener. The
                // other holders take none.
                PaymentViewHolder.QuantityViewHolder(
                    binding.root,
                    listener
                )
            }
            ItemType.PRICE -> {
                val binding = parent.inflateBinding<ColorStringsBinding>(
                    R.layout.reservation_order_payment_price,
                    attachToParent = false
                )
                binding.colors = colors
                binding.strings = strings
                binding.e()
                PaymentViewHolder.PriceViewHolder(
                    binding.root
                )
            }
            ItemType.CUSTOMER -> {
                val binding = parent.inflateBinding<IconTextBindingBase>(
                    R.layout.reservation_order_payment_customer,
                    attachToParent = false
                )
                binding.colors = colors
                binding.strings = strings
                binding.e()
                PaymentViewHolder.CustomerViewHolder(
                    binding.root,
                    listener
                )
            }
            ItemType.PAYMENT -> {
                val binding = parent.inflateBinding<AvatarRowBinding>(
                    R.layout.reservation_order_payment_method,
                    attachToParent = false
                )
                binding.colors = colors
                binding.strings = strings
                binding.e()
                PaymentViewHolder.PaymentMethodViewHolder(
                    binding.root,
                    listener
                )
            }
            ItemType.INFO -> {
                val binding = parent.inflateBinding<ColorStringsHolderBinding>(
                    R.layout.reservation_order_payment_info,
                    attachToParent = false
                )
                binding.colors = colors
                binding.strings = strings
                binding.e()
                PaymentViewHolder.PaymentInfoViewHolder(
                    binding.root
                )
            }
        }
    }
}
