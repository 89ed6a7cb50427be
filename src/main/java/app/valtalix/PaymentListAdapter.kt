/*
 * Renders the coin order payment screen as a RecyclerView list built from PaymentListItem values.
 * getItemViewType maps each item subclass to a code. onCreateViewHolder turns that code back into
 * a holder with its own layout, and onBindViewHolder fills that holder from the item at the same
 * position. Only the customer and payment rows get the CoinOrderPaymentListener, and they forward
 * taps to it only while their item is editable.
 */
package app.valtalix

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import app.format.formatPrice
import app.home.ConditionalDividerDecoration
import app.ui.viewext.inflateView
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setAlertTextColor
import app.ui3.setGroupedBackground
import app.ui3.setImageOrDefault
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import com.galritro.app.R

internal class PaymentListAdapter(private val items: ArrayList<PaymentListItem>, private val listener: CoinOrderPaymentListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * These codes pass between getItemViewType and onCreateViewHolder. Each code must stay unique,
   * because fromCode returns the first entry that matches.
   */
  private enum class ViewType(val code: Int) {
    SPACE(0),
    ORDERABLE(1),
    PRICE(2),
    CUSTOMER(3),
    PAYMENT(4);

    companion object {
      // Throws NoSuchElementException for an unknown view type code.
      fun fromCode(code: Int): ViewType = values().first { it.code == code }
    }
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    // The when covers every subclass of the sealed PaymentListItem, so a new subclass needs a code
    // here too. For example, a Price item yields 2, which fromCode later maps to PriceHolder.
    return when (items[position]) {
      is PaymentListItem.SpaceItem -> ViewType.SPACE.code
      is PaymentListItem.Orderable -> ViewType.ORDERABLE.code
      is PaymentListItem.Price -> ViewType.PRICE.code
      is PaymentListItem.Customer -> ViewType.CUSTOMER.code
      is PaymentListItem.Payment -> ViewType.PAYMENT.code
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType always comes from getItemViewType, so fromCode finds a matching entry.
    return ViewType.fromCode(viewType).let { type ->
      when (type) {
        ViewType.SPACE -> SpaceHolder(parent.inflateView(R.layout.coin_order_payment_space))
        ViewType.ORDERABLE -> OrderableHolder(parent.inflateView(R.layout.coin_order_payment_orderable))
        ViewType.PRICE -> PriceHolder(parent.inflateView(R.layout.coin_order_payment_price))
        // The two tappable rows receive the listener and call it from their onClick.
        ViewType.CUSTOMER -> CustomerHolder(parent.inflateView(R.layout.coin_order_payment_customer), listener)
        ViewType.PAYMENT -> PaymentMethodHolder(parent.inflateView(R.layout.coin_order_payment_method), listener)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // This cast holds because every holder created above extends BaseHolder.
    holder as BaseHolder
    val target = items[position]
    // Each branch checks the item type again. If the item does not match the holder, the holder is
    // left as it was.
    when (holder) {
      is SpaceHolder -> holder.itemView.setGroupedBackground()
      is OrderableHolder -> {
        if (target is PaymentListItem.Orderable) {
          // The icon is always the named coin_icon image and does not depend on the orderable.
          holder.iconView.setImageOrDefault(holder.itemView.context.getNamedImage("coin_icon"))
          val orderable = target.orderable
          holder.titleView.setTextOrHide(orderable.title)
          holder.subtitleView.setTextOrHide(orderable.subtitle)
        }
      }
      is PriceHolder -> {
        if (target is PaymentListItem.Price) {
          holder.titleView.text = target.title
          // The title is shown as given, null included, while the integer value goes through
          // formatPrice.
          holder.valueView.text = target.value.formatPrice()
        }
      }
      is CustomerHolder -> {
        if (target is PaymentListItem.Customer) {
          val context = holder.itemView.context
          holder.titleView.text = context.getStringResource("ticket_order_customer")
          holder.titleView.setTextColorSecondary()
          holder.detailView.apply {
            // With an address, the text uses the tertiary color. With a null address, the
            // unselected string appears in the alert color.
            target.userAddress?.let {
              text = it
              setTextColorTertiary()
            } ?: kotlin.run {
              text = context.getStringResource("unselected")
              setAlertTextColor()
            }
          }
          // Holders are recycled, so the non-editable branch must hide the indicator and clear the
          // click listener. Otherwise a reused row would keep a previous row's tap handling.
          if (target.editable) {
            holder.indicatorView.makeVisible()
            holder.backgroundView.setOnClickListener(holder)
          } else {
            holder.indicatorView.makeGone()
            holder.backgroundView.setOnClickListener(null)
          }
        }
      }
      is PaymentMethodHolder -> {
        if (target is PaymentListItem.Payment) {
          val context = holder.itemView.context
          holder.titleView.text = context.getStringResource("coin_order_payment")
          holder.titleView.setTextColorSecondary()
          holder.detailView.apply {
            // Mirrors the customer row: the method name appears in the tertiary color, or the
            // unselected string appears when no method is set.
            target.method?.let {
              text = it
              setTextColorTertiary()
            } ?: kotlin.run {
              text = context.getStringResource("unselected")
              setTextColorSecondary()
              setAlertTextColor()
            }
          }
          // The same recycling rule as the customer row applies: clear the listener when the item
          // is not editable.
          if (target.editable) {
            holder.indicatorView.makeVisible()
            holder.backgroundView.setOnClickListener(holder)
          } else {
            holder.indicatorView.makeGone()
            holder.backgroundView.setOnClickListener(null)
          }
        }
      }
    }
  }

  /**
   * Has no views to fill; binding gives it only the grouped background. It carries NoDividerMarker
   * from ConditionalDividerDecoration.
   */
  private class SpaceHolder(view: View) : BaseHolder(view), ConditionalDividerDecoration.NoDividerMarker

  private class OrderableHolder(view: View) : BaseHolder(view), ConditionalDividerDecoration.NoDividerMarker {
    val iconView = itemView.findViewById<ImageView>(R.id.coin_order_payment_orderable_icon)
    val titleView = itemView.findViewById<TextView>(R.id.coin_order_payment_orderable_title)
    val subtitleView = itemView.findViewById<TextView>(R.id.coin_order_payment_orderable_subtitle)
  }

  private class PriceHolder(view: View) : BaseHolder(view) {
    val titleView = itemView.findViewById<TextView>(R.id.coin_order_payment_price_title)
    val valueView = itemView.findViewById<TextView>(R.id.coin_order_payment_price_value)
  }

  /**
   * Serves as its own click listener. onBindViewHolder attaches it to backgroundView only for
   * editable customer items.
   */
  private class CustomerHolder(view: View, private val listener: CoinOrderPaymentListener) : BaseHolder(view), View.OnClickListener {
    val titleView = itemView.findViewById<TextView>(R.id.coin_order_payment_customer_title)
    val detailView = itemView.findViewById<TextView>(R.id.coin_order_payment_customer_detail)
    val indicatorView = itemView.findViewById<ImageView>(R.id.coin_order_payment_customer_indicator)
    val backgroundView = itemView.findViewById<View>(R.id.coin_order_payment_customer_bg)

    override fun onClick(v: View) {
      listener.onCustomerClick()
    }
  }

  /**
   * Serves as its own click listener for the payment method row and is attached only when the
   * Payment item is editable.
   */
  private class PaymentMethodHolder(view: View, private val listener: CoinOrderPaymentListener) :
      BaseHolder(view), View.OnClickListener {
    val titleView = itemView.findViewById<TextView>(R.id.coin_order_payment_method_title)
    val detailView = itemView.findViewById<TextView>(R.id.coin_order_payment_method_detail)
    val indicatorView = itemView.findViewById<ImageView>(R.id.coin_order_payment_method_indicator)
    val backgroundView = itemView.findViewById<View>(R.id.coin_order_payment_method_bg)

    override fun onClick(v: View) {
      listener.onPaymentMethodClick()
    }
  }

  /**
   * This shared base type lets onBindViewHolder cast any created holder before it chooses by
   * subtype.
   */
  private abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}
