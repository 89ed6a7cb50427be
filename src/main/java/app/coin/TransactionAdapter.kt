/*
 * Binds each CoinTransaction to one cell layout. The transaction type chooses the quantity colour,
 * the icon and the name of the quantity format string. The creation time is formatted with the
 * default locale's best pattern, and the title, subtitle and reference number are set directly.
 * The list is owned by the caller, which must call notifyDataSetChanged after changing it.
 */
package app.coin

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import app.ui.viewext.inflateView
import app.ui3.alertColor
import app.ui3.getColorByName
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.setImageOrDefault
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import com.solbevia.fespli.model.Colors
import com.galritro.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionAdapter(val items: ArrayList<CoinTransaction>) : RecyclerView.Adapter<TransactionAdapter.BaseViewHolder>() {
  abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
  class TransactionViewHolder(view: View) : BaseViewHolder(view) {
    val icon: ImageView = itemView.findViewById(R.id.coin_transaction_cell_icon)
    val quantity: TextView = itemView.findViewById(R.id.coin_transaction_cell_quantity)
    val time: TextView = itemView.findViewById(R.id.coin_transaction_cell_time)
    val title: TextView = itemView.findViewById(R.id.coin_transaction_cell_title)
    val subtitle: TextView = itemView.findViewById(R.id.coin_transaction_cell_subtitle)
    val refNumber: TextView = itemView.findViewById(R.id.coin_transaction_cell_ref_number)
  }

  /**
   * RecyclerView passes viewTypeId back to onCreateViewHolder; resolve throws
   * NoSuchElementException for an id matching no entry.
   */
  enum class ViewType(val viewTypeId: Int) {
    CELL(0);

    companion object {
      fun resolve(viewTypeId: Int): ViewType = values().first { it.viewTypeId == viewTypeId }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return ViewType.CELL.viewTypeId
  }

  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (ViewType.resolve(viewType)) {
      ViewType.CELL -> TransactionViewHolder(parent.inflateView(R.layout.coin_transaction_cell))
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = items[position]
    if (holder is TransactionViewHolder) {
      val context = holder.itemView.context
      // PAYMENT and USED share the alert colour; ISSUED uses the theme colour named colorSuccess,
      // or the app's colorSuccess resource when that lookup returns null.
      val color = when (item.type) {
        CoinTransaction.Type.PAYMENT -> Colors.alertColor(context)
        CoinTransaction.Type.USED -> Colors.alertColor(context)
        CoinTransaction.Type.ISSUED -> context.getColorByName("colorSuccess") ?: ContextCompat.getColor(context, R.color.colorSuccess)
      }

      holder.quantity.setTextColor(color)
      holder.time.setTextColorTertiary()
      holder.title.setTextColorSecondary()
      holder.subtitle.setTextColorTertiary()
      holder.refNumber.setTextColorTertiary()

      // Kotlin's lowercase() uses the root locale, so the name does not vary with the device
      // language: ISSUED becomes "coin_transaction_issued_format".
      val type = item.type.name.lowercase()
      val formatResName = "coin_transaction_${type}_format"
      // The sign is dropped, so direction comes from the chosen format and icon: a delta of -50 is
      // formatted as 50. A missing format resource formats to an empty string.
      holder.quantity.setTextOrHide(String.format(getStringResource(context, formatResName) ?: "", Math.abs(item.delta)))

      holder.icon.setImageOrDefault(
        context.getNamedImage(
          when (item.type) {
            CoinTransaction.Type.PAYMENT -> "minus_circle"
            CoinTransaction.Type.USED -> "minus_circle"
            CoinTransaction.Type.ISSUED -> "plus_circle"
          }
        )
      )

      val createdAt = item.createdAt
      val locale = Locale.getDefault()
      // The skeleton is reordered to suit the locale, for example day before month in some
      // locales; a new formatter is created on every bind.
      val formatter = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyy/MM/dd HH:mm:ss"), locale)
      holder.time.setTextOrHide(formatter.format(createdAt))
      holder.title.setTextOrHide(item.title)
      holder.subtitle.setTextOrHide(item.subtitle)
      holder.refNumber.setTextOrHide(item.refNumber)
    }
  }
}
