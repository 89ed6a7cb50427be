/*
 * Renders the flat list of merch order rows built by the fragment. getItemViewType maps each
 * RowItem subclass to a RowType number. onCreateViewHolder turns that number back into a RowType
 * and builds the matching holder. onBindViewHolder then fills the holder from the row at the same
 * position. Item rows keep their RowItem.ItemCell in the container's tag and use the holder as
 * click listener, so a tap is passed to the MerchListener given to the adapter.
 */
package app.merch2

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.loadImage
import app.dispatch2.TextBinder
import app.home.ConditionalDividerDecoration
import app.ui.viewext.inflateView
import app.ui3.getStringResource
import app.ui3.setSecondaryGroupedBackground
import app.ui3.setTextColorSecondary
import app.ui3.setTextColorTertiary
import cells.FeeView
import cells.SectionView
import cells.SpaceView
import cells.TotalPriceView
import com.galritro.app.R
import pricing.getCashFormattedString
import java.text.SimpleDateFormat
import java.util.Locale

internal class MerchOrderAdapter2(items: ArrayList<RowItem>, val listener: MerchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Typed as a read-only List over the ArrayList passed in; the adapter only reads it by
     * position.
     */
    val items: List<RowItem> = items

    /**
     * Each viewType number must be unique, because onCreateViewHolder takes the first RowType
     * whose number matches.
     */
    private enum class RowType(val viewType: Int) {
        SPACE(0),
        SECTION(1),
        ITEM(2),
        FEE(3),
        TOTAL_PRICE(4)
    }

    /**
     * Every holder extends this type, so onBindViewHolder can cast once and then branch on the
     * concrete subclass.
     */
    private abstract class BaseRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        class SpaceHolder(val spaceView: SpaceView) : BaseRowHolder(spaceView), ConditionalDividerDecoration.NoDividerMarker

        class SectionHolder(val sectionView: SectionView) : BaseRowHolder(sectionView)

        class ItemHolder(rowView: View, val listener: MerchListener) : BaseRowHolder(rowView), View.OnClickListener {
            val container: View = rowView.findViewById(R.id.merch_order_list_item_container)
            val image: ImageView = rowView.findViewById(R.id.merch_order_list_item_image)
            val title: TextView = rowView.findViewById(R.id.merch_order_list_item_title)
            val subtitle: TextView = rowView.findViewById(R.id.merch_order_list_item_subtitle)
            val quantity: TextView = rowView.findViewById(R.id.merch_order_list_item_quantity)
            val price: TextView = rowView.findViewById(R.id.merch_order_list_item_price)

            /**
             * Reads the row from the clicked view's tag rather than from a field, so a recycled
             * holder reports the row it was last bound to. A missing tag, or a tag of another
             * type, does nothing.
             */
            override fun onClick(view: View?) {
                (view?.tag as? RowItem.ItemCell)?.let {
                    listener.showItemDetail(it.merchOrderItem, it.merchOrder)
                }
            }
        }

        class FeeHolder(val feeView: FeeView) : BaseRowHolder(feeView), ConditionalDividerDecoration.NoDividerMarker

        class TotalPriceHolder(val totalPriceView: TotalPriceView) : BaseRowHolder(totalPriceView), ConditionalDividerDecoration.NoDividerMarker
    }

    override fun getItemCount() = items.size

    /**
     * The when covers every subclass of the sealed RowItem, so a new subclass will not compile
     * until it gets a view type here. Example: a RowItem.ItemCell yields 2.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is RowItem.SpaceItem -> RowType.SPACE.viewType
        is RowItem.SectionHeader -> RowType.SECTION.viewType
        is RowItem.ItemCell -> RowType.ITEM.viewType
        is RowItem.Fee -> RowType.FEE.viewType
        is RowItem.TotalPrice -> RowType.TOTAL_PRICE.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: every holder comes from onCreateViewHolder, which only builds
        // BaseRowHolder subclasses.
        val viewHolder = holder as BaseRowHolder
        // Each branch checks the row type again with a safe cast, so a holder paired with a row of
        // another kind is left unbound instead of throwing.
        when (viewHolder) {
            is BaseRowHolder.SpaceHolder -> {
                (items[position] as? RowItem.SpaceItem)?.let {
                    viewHolder.spaceView.applyTheme()
                }
            }
            is BaseRowHolder.SectionHolder -> {
                (items[position] as? RowItem.SectionHeader)?.let {
                    viewHolder.sectionView.createdAtText.apply {
                        setTextColorTertiary()
                        // getBestDateTimePattern reorders the skeleton's year, weekday, month, day
                        // and 24-hour time into the default locale's preferred form. The formatted
                        // date is then inserted into the localized created-at string.
                        val locale = Locale.getDefault()
                        TextBinder.setTextOrHide(this, viewHolder.sectionView.context.getStringResource("user_account_order_created_at").orEmpty()
                                .format(SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm"), locale)
                                        .format(it.merchOrder.createdAt)))
                    }
                }
            }
            is BaseRowHolder.ItemHolder -> {
                (items[position] as? RowItem.ItemCell)?.let {
                    with(viewHolder) {
                        container.apply {
                            // The tag is reset on every bind, so onClick sees the row now shown.
                            tag = it
                            setOnClickListener(this@with)
                        }
                        val item = it.merchOrderItem
                        image.loadImage(item.merchOrderable?.image)
                        TextBinder.setTextOrHide(title, item.merchOrderable?.title)
                        TextBinder.setTextOrHide(subtitle, item.merchOrderable?.subtitle)
                        quantity.text = item.getQuantityString(itemView.context)
                        price.text = item.price.getCashFormattedString()
                        container.setSecondaryGroupedBackground()
                        title.setTextColorSecondary()
                        subtitle.setTextColorTertiary()
                        quantity.setTextColorSecondary()
                        price.setTextColorSecondary()
                    }
                }
            }
            is BaseRowHolder.FeeHolder -> {
                (items[position] as? RowItem.Fee)?.let {
                    viewHolder.feeView.bind(it.title, it.detail)
                }
            }
            is BaseRowHolder.TotalPriceHolder -> {
                (items[position] as? RowItem.TotalPrice)?.let {
                    viewHolder.totalPriceView.apply {
                        applyTheme()
                        priceText.text = it.merchOrder.price.getCashFormattedString()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType; first throws NoSuchElementException for a number that no
        // RowType has. Example: 2 selects ITEM, which inflates merch_order_list_item and hands the
        // adapter's listener to the holder. The other types build their cell views in code.
        return RowType.values().first { it.viewType == viewType }.let {
            when (it) {
                RowType.SPACE -> BaseRowHolder.SpaceHolder(SpaceView(parent.context))
                RowType.SECTION -> BaseRowHolder.SectionHolder(SectionView(parent.context))
                RowType.ITEM -> BaseRowHolder.ItemHolder(parent.inflateView(R.layout.merch_order_list_item), this.listener)
                RowType.FEE -> BaseRowHolder.FeeHolder(FeeView(parent.context))
                RowType.TOTAL_PRICE -> BaseRowHolder.TotalPriceHolder(TotalPriceView(parent.context))
            }
        }
    }
}
