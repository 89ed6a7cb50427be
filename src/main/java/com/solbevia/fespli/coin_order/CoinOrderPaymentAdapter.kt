/*
 * Shows a payment summary in a RecyclerView, built from a fixed list of CoinOrderPaymentItem
 * values with one row layout for each item kind. getItemViewType maps each item to the rawValue of
 * a ViewType. onCreateViewHolder turns that integer back into the matching layout and holder, and
 * onBindViewHolder binds the holder to the item at the same position. The customer and payment
 * holders share the adapter's listener and send taps on their background view to it, but only
 * while their item is editable.
 */
package com.solbevia.fespli.coin_order

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.coin_order.CoinOrderPaymentAdapter.ViewType.*
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.getAsPrice
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setColorAlert
import com.solbevia.fespli.extension.setGroupedBackground
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.HidableDividerItemDecoration

class CoinOrderPaymentAdapter(
  private val items: List<CoinOrderPaymentItem>,
  private val listener: CoinOrderPaymentListener,
) : RecyclerView.Adapter<CoinOrderPaymentAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // fromInt throws if no ViewType has this raw value, so every value returned by getItemViewType
    // must be listed in the enum.
    return when (ViewType.fromInt(viewType)) {
      SPACE -> SpaceViewHolder(parent.inflate(R.layout.coin_order_payment_space))
      ORDERABLE -> OrderableViewHolder(parent.inflate(R.layout.coin_order_payment_orderable))
      PRICE -> PriceViewHolder(parent.inflate(R.layout.coin_order_payment_price))
      CUSTOMER -> CustomerViewHolder(parent.inflate(R.layout.coin_order_payment_customer), listener)
      PAYMENT -> PaymentViewHolder(parent.inflate(R.layout.coin_order_payment_method), listener)
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = items[position]
    // The view type comes from the same item, so each holder normally gets its own item kind; the
    // is-checks narrow the item so the typed bind can be called, and on a mismatch the row is left
    // unbound.
    when (holder) {
      is SpaceViewHolder -> holder.bind()
      is OrderableViewHolder -> if (item is CoinOrderPaymentItem.Orderable) holder.bind(item)
      is PriceViewHolder -> if (item is CoinOrderPaymentItem.Price) holder.bind(item)
      is CustomerViewHolder -> if (item is CoinOrderPaymentItem.Customer) holder.bind(item)
      is PaymentViewHolder -> if (item is CoinOrderPaymentItem.Payment) holder.bind(item)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      // Space is a singleton object, so it is matched by equality and the data classes by type;
      // because the when is exhaustive over the sealed class, a new item kind cannot compile until
      // it gets a branch here.
      CoinOrderPaymentItem.Space -> SPACE
      is CoinOrderPaymentItem.Orderable -> ORDERABLE
      is CoinOrderPaymentItem.Price -> PRICE
      is CoinOrderPaymentItem.Customer -> CUSTOMER
      is CoinOrderPaymentItem.Payment -> PAYMENT
    }.rawValue
  }

  override fun getItemCount() = items.size

  /**
   * Sealing the holder base lets the when in onBindViewHolder list every holder kind.
   */
  sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class SpaceViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
    fun bind() {
      itemView.setGroupedBackground()
    }
  }

  class OrderableViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
    /**
     * The !! fails holder creation at once if the inflated layout lacks this id.
     */
    val iconImageView = view.findViewById<ImageView>(R.id.coin_order_payment_orderable_icon)!!
    val titleTextView = view.findViewById<TextView>(R.id.coin_order_payment_orderable_title)!!
    val subtitleTextView = view.findViewById<TextView>(R.id.coin_order_payment_orderable_subtitle)!!

    fun bind(item: CoinOrderPaymentItem.Orderable) {
      itemView.context.let {
        // The icon is always the "coin_icon" image looked up by name, whatever the item holds.
        iconImageView.setImage(it.getImageByName("coin_icon"))
        titleTextView.setTextOrNull(item.orderable.title)
        subtitleTextView.setTextOrNull(item.orderable.subtitle)
      }
    }
  }

  class PriceViewHolder(view: View) : ViewHolder(view) {
    val titleTextView = view.findViewById<TextView>(R.id.coin_order_payment_price_title)!!
    val valueTextView = view.findViewById<TextView>(R.id.coin_order_payment_price_value)!!

    fun bind(item: CoinOrderPaymentItem.Price) {
      titleTextView.text = item.title
      // The price is kept as an Int and only formatted for display here, through getAsPrice.
      valueTextView.text = item.value.getAsPrice()
    }
  }

  /**
   * The holder is its own click listener, so bind can attach it to bg or detach it without
   * allocating a new listener.
   */
  class CustomerViewHolder(view: View, val listener: CoinOrderPaymentListener) : ViewHolder(view), View.OnClickListener {
    val titleTextView = view.findViewById<TextView>(R.id.coin_order_payment_customer_title)!!
    val detailTextView = view.findViewById<TextView>(R.id.coin_order_payment_customer_detail)!!
    val indicatorImageView = view.findViewById<ImageView>(R.id.coin_order_payment_customer_indicator)!!
    val bg = view.findViewById<View>(R.id.coin_order_payment_customer_bg)!!

    fun bind(item: CoinOrderPaymentItem.Customer) {
      itemView.context.let {
        titleTextView.text = it.getStringByName("ticket_order_customer")
        titleTextView.setTextColorSecondary()
        // A null address shows the "unselected" string in the alert color; any other value is
        // shown as given in the tertiary color.
        if (item.userAddress == null) {
          detailTextView.text = it.getStringByName("unselected")
          detailTextView.setColorAlert()
        } else {
          detailTextView.text = item.userAddress
          detailTextView.setTextColorTertiary()
        }
      }
      // Both branches must set the indicator and the listener, because a recycled holder may still
      // have an editable row's click handler and visible indicator.
      if (item.editable) {
        indicatorImageView.show()
        bg.setOnClickListener(this)
      } else {
        indicatorImageView.gone()
        bg.setOnClickListener(null)
      }
    }

    override fun onClick(v: View) {
      listener.onCustomerClick()
    }
  }

  class PaymentViewHolder(view: View, val listener: CoinOrderPaymentListener) : ViewHolder(view), View.OnClickListener {
    val titleTextView = view.findViewById<TextView>(R.id.coin_order_payment_method_title)!!
    val detailTextView = view.findViewById<TextView>(R.id.coin_order_payment_method_detail)!!
    val indicatorImageView = view.findViewById<ImageView>(R.id.coin_order_payment_method_indicator)!!
    val bg = view.findViewById<View>(R.id.coin_order_payment_method_bg)!!

    fun bind(item: CoinOrderPaymentItem.Payment) {
      itemView.context.let {
        titleTextView.text = it.getStringByName("coin_order_payment")
        titleTextView.setTextColorSecondary()
        // A null method means none is chosen yet, so "unselected" is shown in the alert color
        // instead of a method name.
        if (item.method == null) {
          detailTextView.text = it.getStringByName("unselected")
          detailTextView.setTextColorSecondary()
          detailTextView.setColorAlert()
        } else {
          detailTextView.text = item.method
          detailTextView.setTextColorTertiary()
        }
      }
      if (item.editable) {
        indicatorImageView.show()
        bg.setOnClickListener(this)
      } else {
        indicatorImageView.gone()
        bg.setOnClickListener(null)
      }
    }

    override fun onClick(v: View) {
      listener.onPaymentMethodClick()
    }
  }

  /**
   * rawValue is the integer RecyclerView stores as the view type, so each entry needs a distinct
   * value or fromInt returns the first match.
   */
  enum class ViewType(val rawValue: Int) {
    SPACE(0),
    ORDERABLE(1),
    PRICE(2),
    CUSTOMER(3),
    PAYMENT(4);

    companion object {
      /**
       * Scans the entries in order and returns the first whose rawValue equals value; an unknown
       * value throws NoSuchElementException.
       */
      fun fromInt(value: Int) = values().first { it.rawValue == value }
    }
  }
}
