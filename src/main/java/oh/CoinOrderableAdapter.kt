/*
 * Renders the coin-ordering list in a RecyclerView: one header row with the user's coin balance
 * and an HTML description, then one row per orderable with a price button. Each ListItem subclass
 * maps to an int view type. That code is turned back into a ViewType to pick a layout and holder,
 * and a row is bound only when the holder and item kinds agree. A click on a cell's button goes
 * through its holder, which reads the bound item from the button's tag and passes its orderable to
 * the listener. The items list is held by reference, so its owner can refill it and then notify
 * the adapter.
 */
package oh

import a1.formatCoinQuantity
import a1.formatPrice
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.setRoundRectColor
import app.home.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Colors
import com.galritro.app.R
import app.ui.viewext.inflateView
import app.dispatch2.setTextOrHide
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.secondaryBackgroundColor
import app.ui3.setImageOrDefault
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import app.ui3.stylePrimaryTextButton

class CoinOrderableAdapter(
    private val items: List<ListItem>,
    private val listener: AnalyticsEvent,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<CoinOrderableAdapter.ItemViewHolder>() {

    /**
     * The codes are the int view types that RecyclerView passes back into onCreateViewHolder, so
     * they must stay distinct.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        CELL(1)
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    /**
     * This needs no else branch because ListItem is sealed; a new subclass forces a new case here.
     */
    override fun getItemViewType(pos: Int): Int =
        when (items[pos]) {
            is ListItem.Header -> ViewType.HEADER.code
            is ListItem.Cell -> ViewType.CELL.code
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeCode: Int): ItemViewHolder {
        // Reverses getItemViewType. first throws NoSuchElementException for a code no ViewType
        // carries, which cannot happen while only codes from getItemViewType arrive.
        val vt = ViewType.values().first { it.code == viewTypeCode }
        return when (vt) {
            ViewType.HEADER -> HeaderViewHolder(
                inflateView(
                    parent,
                    R.layout.coin_orderable_header
                )
            )
            ViewType.CELL -> CellViewHolder(
                inflateView(
                    parent,
                    R.layout.coin_orderable_cell
                ), listener
            )
        }
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, pos: Int) {
        val item = items.get(pos)
        // Binding needs both the holder and the item to be of matching kinds; on a mismatch the
        // row keeps whatever it last showed.
        when (viewHolder) {
            is HeaderViewHolder -> {
                if (item is ListItem.Header) {
                    val context = viewHolder.itemView.context

                    viewHolder.coinIcon.setImageOrDefault(context.getNamedImage("coin_icon"))
                    viewHolder.myCoins.setTextColorTertiary()
                    viewHolder.myCoins.setTextOrHide(context.getStringResource("coin_my_coins"))
                    viewHolder.coinQuantity.setTextOrHide(
                        context.formatCoinQuantity(
                            item.myCoinsQuantity
                        )
                    )
                    viewHolder.coinQuantity.setTextColorSecondary()
                    // Gives the description a rounded-rectangle background in the secondary
                    // background color before its HTML text is set.
                    setRoundRectColor(Colors.secondaryBackgroundColor(context), viewHolder.description)
                    viewHolder.description.setTextColorSecondary()
                    // HTML rendering is delegated to the host, so the header text depends on the
                    // renderer that the host supplies.
                    simpleHtmlable.setHtmlText(viewHolder.description, item.description)
                }
            }
            is CellViewHolder -> {
                if (item is ListItem.Cell) {
                    val context = viewHolder.itemView.context
                    val orderable = item.orderable
                    val icon = context.getNamedImage("coin_icon")
                    viewHolder.icon.setImageOrDefault(icon)
                    viewHolder.title.setTextOrHide(orderable.title)
                    viewHolder.title.setTextColorSecondary()
                    viewHolder.subtitle.setTextOrHide(orderable.subtitle)
                    viewHolder.subtitle.setTextColorTertiary()
                    // A null price yields a null string, which is passed to setTextOrHide
                    // unchanged.
                    val priceStr = orderable.price?.formatPrice()
                    viewHolder.button.setTextOrHide(priceStr)
                    viewHolder.button.stylePrimaryTextButton()
                    // The holder itself is the click listener, so binding creates no new listener
                    // object.
                    viewHolder.button.setOnClickListener(viewHolder)
                    // The tag is rewritten on every bind so that a recycled holder reports the
                    // item it now shows, not one from an earlier position.
                    viewHolder.button.tag = item
                }
            }
        }
    }

    class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val coinIcon: ImageView = itemView.findViewById(R.id.coin_orderable_header_coin_icon)
        val myCoins: TextView = itemView.findViewById(R.id.coin_orderable_header_my_coins)
        val coinQuantity: TextView = itemView.findViewById(R.id.coin_orderable_header_coin_quantity)
        val description: TextView = itemView.findViewById(R.id.coin_orderable_header_description)
    }

    /**
     * Takes the adapter's listener so that clicks can be reported without a reference back to the
     * adapter.
     */
    class CellViewHolder(itemView: View, private val listener: AnalyticsEvent) : ItemViewHolder(
        itemView
    ), View.OnClickListener {
        val icon: ImageView = itemView.findViewById(R.id.coin_orderable_cell_icon)
        val title: TextView = itemView.findViewById(R.id.coin_orderable_cell_title)
        val subtitle: TextView = itemView.findViewById(R.id.coin_orderable_cell_subtitle)
        val button: MaterialButton = itemView.findViewById(R.id.coin_orderable_cell_button)

        override fun onClick(v: View?) {
            // Clicks from a view whose tag is not a Cell are ignored.
            val listItem = (v?.tag as? ListItem.Cell) ?: return
            listener.onOrderableClick(listItem.orderable)
        }
    }
}
