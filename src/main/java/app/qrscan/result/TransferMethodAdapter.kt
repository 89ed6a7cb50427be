/*
 * Feeds a RecyclerView with scan events: an Idle entry becomes a header with an HTML description,
 * and each ScanItem becomes a row naming a transfer method. Rows look up their title, detail text
 * and icon by the lowercased name of the item's analyzer. The row holder receives clicks, with the
 * analyzer stored in the clicked view's tag. getItemViewType maps Idle to HEADER and ScanItem to
 * ITEM, and onCreateViewHolder turns that number back into the matching holder.
 */
package app.qrscan.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import databinding.PartyDetailHeaderBinding
import databinding.PartyInvitationItemBinding
import html.SimpleHtmlable
import app.api2.AppState
import store.Store
import util.getDrawableByName
import util.getHostInterface
import util.getStringResource
import widget.bindText
import java.util.Locale

/**
 * The list is read directly on each call, so later changes to it show on the next bind. The
 * listener goes to each row holder and simpleHtmlable to the header holder.
 */
class TransferMethodAdapter(
    private val items: ArrayList<ScanEvent>,
    private val listener: AnalyzerListener,
    private val simpleHtmlable: SimpleHtmlable)
    : RecyclerView.Adapter<PartyViewHolder>() {

    /**
     * Adapter が保持しているアイテムの数を返します。
     *
     * @return Adapter が保持しているアイテムの数
     */
    override fun getItemCount(): Int = items.size


    /**
     * Adapter の position 位置にあるアイテムの viewType を返します。
     *
     * @param position viewType を返すアイテムの Adapter 上の位置
     * @return 指定した position (0 <= position < item count) 上のアイテムの viewType
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ScanEvent.Idle -> ViewType.HEADER.viewType
        is ScanEvent.ScanItem -> ViewType.ITEM.viewType
    }

    /**
     *  ViewHolder に内容を表示します。
     *
     * @param holder 内容を表示する ViewHolder
     * @param position ViewHolder に表示するアイテムの Adapter 上の位置
     */
    override fun onBindViewHolder(holder: PartyViewHolder, position: Int) {
        val item = items[position]
        // Both the holder and the item are type-checked; a pair that does not match is left
        // unbound.
        when (holder) {
            is PartyViewHolder.DescriptionViewHolder -> {
                if (item is ScanEvent.Idle) {
                    val text = getStringResource(holder.itemView.context, "ticket_transfer_description")
                    // The header description is rendered as HTML through the SimpleHtmlable passed
                    // to the adapter.
                    holder.htmlable.setHtmlText(holder.descriptionView, text)
                }
            }
            is PartyViewHolder.InvitationViewHolder -> {
                if (item is ScanEvent.ScanItem) {
                    // The holder itself handles the click, and the analyzer rides in the view's
                    // tag, so a recycled row carries the analyzer of its current item.
                    holder.backgroundView.setOnClickListener(holder)

                    val analyzer = item.analyzer
                    holder.backgroundView.tag = analyzer

                    // Keys come from the analyzer name lowercased with Locale.ROOT, so the device
                    // locale cannot change them. For example, an analyzer named QR gives
                    // ticket_transfer_method_qr, ticket_transfer_method_qr_detail and the drawable
                    // qr.
                    val titleText =
                        getStringResource(holder.itemView.context,
                            "ticket_transfer_method_" + analyzer.name.toLowerCase(Locale.ROOT))
                    holder.titleView.bindText(titleText)

                    val detailText =
                        getStringResource(holder.itemView.context,
                            "ticket_transfer_method_" + analyzer.name.toLowerCase(Locale.ROOT) + "_detail")
                    holder.detailView.bindText(detailText)

                    val drawable =
                        getDrawableByName(holder.itemView.context, analyzer.name.toLowerCase(Locale.ROOT))
                    holder.iconView.setImageDrawable(drawable)
                }
            }
        }
    }

    /**
     * 新しい ViewHolder を作成します。
     *
     * @param parent ViewHolder を保持する ViewGroup
     * @param viewType 新しい ViewHolder の viewType
     * @return parent に渡された ViewGroupの中の、viewType で指定したレイアウトを表す
     *         ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyViewHolder {
        // The store may be absent, in which case the bindings get null colors and strings.
        val store = getHostInterface<Store<AppState>>(parent.context)
        // first throws if viewType matches no entry; getItemViewType produces only 0 and 1.
        return ViewType.values().first { it.viewType == viewType }.let {
            when (it) {
                ViewType.HEADER -> {
                    val binding = DataBindingUtil.inflate<PartyDetailHeaderBinding>(
                        LayoutInflater.from(parent.context), R.layout.party_detail_header, parent, false)
                    binding.colors = store?.state?.colors
                    // Applies the bindings immediately so the returned view already has its
                    // colors.
                    binding.executePendingBindings()
                    PartyViewHolder.DescriptionViewHolder(binding.root, simpleHtmlable)
                }
                ViewType.ITEM -> {
                    val binding = DataBindingUtil.inflate<PartyInvitationItemBinding>(
                        LayoutInflater.from(parent.context), R.layout.party_invitation_item, parent, false)
                    binding.colors = store?.state?.colors
                    binding.strings = store?.state?.strings
                    binding.executePendingBindings()
                    PartyViewHolder.InvitationViewHolder(binding.root, listener)
                }
            }
        }
    }

    /**
     * These numbers are returned to RecyclerView as view types, and they must stay distinct for
     * the lookup in onCreateViewHolder.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(0),
        ITEM(1)
    }
}
