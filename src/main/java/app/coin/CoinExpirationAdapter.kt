/*
 * Shows each CoinRecord as one row with a coin icon, an expiry line and a quantity line, with the
 * title and quantity drawn in the secondary text colour. The list is taken by reference and never
 * changed here. Whoever owns it must change its contents and then notify the adapter. There is one
 * view type, so every position is bound through an ExpirationCellHolder.
 */
package app.coin

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import app.ui.viewext.inflateView
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.setImageOrDefault
import app.ui3.setTextColorSecondary
import com.galritro.app.R
import unnamed.CoinRecord
import java.text.SimpleDateFormat
import java.util.Locale

class CoinExpirationAdapter(private val items: ArrayList<CoinRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps each cell kind to the integer view type that RecyclerView passes back into
     * onCreateViewHolder; CELL is the only entry, so every row uses 0.
     */
    enum class ExpirationCellType(val viewType: Int) {
        CELL(0)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = ExpirationCellType.CELL.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CellViewHolder subclasses, and
        // the sealed base lets the when below cover them by type.
        val cellHolder = holder as CellViewHolder
        val item = items[position]
        when (cellHolder) {
            is ExpirationCellHolder -> {
                val context = cellHolder.itemView.context
                cellHolder.icon.setImageOrDefault(context.getNamedImage("coin_icon"))
                cellHolder.title.setTextColorSecondary()
                cellHolder.quantity.setTextColorSecondary()
                // When expireAt is null the let yields null and apply still runs, so setTextOrHide
                // gets null rather than a recycled row keeping another record's date.
                item.expireAt?.let { d ->
                    val pattern = context.getStringResource("coin_expiration_expire_at_format") ?: ""
                    // getBestDateTimePattern rearranges the requested year, weekday, month, day
                    // and 24-hour time fields into the order and separators of the device locale.
                    val bestPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy EE MMM d HH:mm")
                    val formatter = SimpleDateFormat(bestPattern, Locale.getDefault())
                    String.format(pattern, formatter.format(d))
                }.apply {
                    cellHolder.title.setTextOrHide(this)
                }
                val quantityPattern = context.getStringResource("coin_expiration_quantity_format") ?: ""
                cellHolder.quantity.setTextOrHide(String.format(quantityPattern, item.quantity))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws if no entry matches viewType; getItemViewType only returns CELL's value, so
        // the lookup finds it.
        return when (ExpirationCellType.values().first { it.viewType == viewType }) {
            ExpirationCellType.CELL -> ExpirationCellHolder(parent.inflateView(R.layout.coin_expiration_cell))
        }
    }

    internal sealed class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class ExpirationCellHolder(view: View) : CellViewHolder(view) {
        /**
         * The !! makes a layout missing any of these ids fail as soon as the holder is built, not
         * later during binding.
         */
        val icon = view.findViewById<ImageView>(R.id.coin_expiration_cell_icon)!!
        val title = view.findViewById<TextView>(R.id.coin_expiration_cell_title)!!
        val quantity = view.findViewById<TextView>(R.id.coin_expiration_cell_quantity)!!
    }
}
