/*
 * Binds a flat list of ListItem entries to a RecyclerView, with one view type for each
 * ListItem.ItemType. getItemViewType hands out each item's type code. onCreateViewHolder maps that
 * code back to an ItemType and inflates a data-bound layout, or builds a plain spacer View.
 * onBindViewHolder then fills the matching holder from the item at that position. Notice and
 * congestion rows store their item in the background view's tag during binding, and onClick reads
 * that tag back to forward the notice or congestion to the listener.
 */
package noticeboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.inflateBinding
import com.galritro.app.R
import databinding.NoticeBoardCongestionBinding
import databinding.NoticeBoardNewsBinding
import databinding.NoticeBoardNoticeItemBinding
import databinding.SectionHeaderBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import store.obtainStore
import app.text.TextColorBinder
import ui.dpToPx
import ui.getColorByName
import ui.getDrawableByName
import ui.getStringResource
import ui.makeGone
import ui.makeVisible
import ui.setWindowBackground
import ui.trimLines
import widget.setTextOrHide
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adapter for the notice board list: section headers, news, notices, congestion info
 * and spacers.  Taps on notice and congestion rows are passed on to [listener].
 */
class NoticeBoardAdapter(
        private val items: ArrayList<ListItem>,
        private val simpleHtmlable: HtmlTextHost,
        private val listener: NoticeBoardListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned code is the viewType that onCreateViewHolder later receives, so the two agree
     * only while each ItemType code is unique; with duplicate codes the first ItemType in
     * declaration order would be chosen.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.code
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder extends NoticeViewHolder, so the cast holds for
        // holders from this adapter. Each branch below first checks that the item is the kind its
        // holder expects and returns without binding if it is not.
        val holder = viewHolder as NoticeViewHolder
        val context = holder.itemView.context
        val item = items[position]
        when (holder) {
            is SectionHeaderViewHolder -> {
                if (item !is ListItem.SectionHeaderItem) return
                val padding = dpToPx(16f, context).toInt()
                // The first row gets double the base padding on top: 16dp is converted to whole
                // pixels and then doubled, giving about 32dp at position 0. Later headers use 40dp
                // to separate sections.
                val topPadding =
                        if (position == 0) padding * 2
                        else dpToPx(40f, context).toInt()
                holder.header.setPadding(padding, topPadding, padding, padding)
                holder.title.text = item.title
            }
            is ThemedSectionHeaderViewHolder -> {
                // Themed headers are bound only from SectionHeaderNoDividerItem entries, with the
                // same padding rules as plain headers.
                if (item !is ListItem.SectionHeaderNoDividerItem) return
                val padding = dpToPx(16f, context).toInt()
                val topPadding =
                        if (position == 0) padding * 2
                        else dpToPx(40f, context).toInt()
                holder.header.setPadding(padding, topPadding, padding, padding)
                holder.title.text = item.title
            }
            is NewsViewHolder -> {
                if (item is ListItem.NewsItem) {
                    holder.itemView.tag = item
                    // A colour found by name lookup takes priority; only when that lookup yields
                    // null is the windowBackgroundTint colour resource used.
                    val colorResId = context.getColorByName("windowBackgroundTint") ?:
                            ContextCompat.getColor(context, R.color.windowBackgroundTint)
                    TextColorBinder.setRoundRectColor(colorResId, holder.content)
                    simpleHtmlable.setHtmlText(holder.content, item.news.content)
                }
            }
            is NoticeItemViewHolder -> {
                if (item !is ListItem.NoticeItem) return
                // The tag goes on the background view rather than itemView because that view
                // carries the click listener set in onCreateViewHolder.
                holder.background.tag = item
                val notice = item.notice
                holder.title.setTextOrHide(notice.title)
                holder.subtitle.setTextOrHide(notice.subtitle)
                // The message passes through trimLines before display, and a null message stays
                // null.
                holder.message.setTextOrHide(notice.message?.trimLines())
                val url = notice.url
                // The indicator shows only for a non-empty url; both null and an empty string hide
                // it.
                if (url == null || url.isEmpty()) {
                    holder.indicator.makeGone()
                } else {
                    holder.indicator.makeVisible()
                }
            }
            is CongestionViewHolder -> {
                if (item !is ListItem.CongestionItem) return
                holder.background.tag = item
                holder.title.text = item.congestion.title
                val congestion = item.congestion

                // Show the short message for the particular level and give it the right color
                val level = congestion.level
                val congestionModel = congestion.status
                // The message text depends on both the status and the level, but the text colour
                // depends on the status alone, so items with the same status and different levels
                // share a colour.
                val message = congestionModel.localizedMessage(context, level)
                holder.message.setTextOrHide(message)
                holder.message.setTextColor(congestionModel.textColor(context))

                holder.subtitle.setTextOrHide(congestion.subtitle)

                // There's a drawable for each congestion status.
                val filenameSuffix = congestion.status.name.lowercase(Locale.ROOT)
                // The drawable name is built from the lowercased status name, so a status named
                // HEAVY would look up congestion_heavy.
                val resId = context.getDrawableByName("congestion_$filenameSuffix")
                holder.image.setImageDrawable(resId)

                holder.lag.setTextOrHide(congestion.formatLag(context))

                // Show the time of the last update, if known.
                val updatedAt = congestion.updatedAt?.let { date ->
                    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                    // A null updatedAt or a missing congestion_updated_at string both give null
                    // here; otherwise the time, such as 09:05, is formatted into that string.
                    context.getStringResource("congestion_updated_at")?.format(time)
                }
                holder.updatedAt.setTextOrHide(updatedAt)

                // Only show the indicator if there's more information on the congestion info.
                val url = congestion.url
                if (url == null || url.isEmpty()) {
                    holder.indicator.makeGone()
                } else {
                    holder.indicator.makeVisible()
                }
            }
            is SpacerViewHolder -> {}
        }
    }

    override fun onClick(view: View?) {
        // Only notice and congestion tags are acted on; a null view, a missing tag or a tag of any
        // other type does nothing.
        val tag = view?.tag ?: return
        if (tag is ListItem.CongestionItem) {
            listener.onCongestionClick(tag.congestion)
        } else if (tag is ListItem.NoticeItem) {
            listener.onNoticeClick(tag.notice)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The store may be absent, and in that case the bindings receive null colours and strings.
        val state = parent.context.obtainStore()?.state
        // Scans the ItemType values for the one whose code equals viewType. Every branch of the
        // when returns, so leaving the loop means that no type matched.
        ListItem.ItemType.values().forEach { type ->
            if (type.code != viewType) return@forEach
            when (type) {
                ListItem.ItemType.SectionHeader -> {
                    // Plain and themed headers inflate the same layout and binding and differ only
                    // in holder class.
                    val view = parent.inflateBinding<SectionHeaderBinding>(
                            R.layout.notice_board_section_header, false)
                    view.colors = state?.colors
                    view.strings = state?.strings
                    // Applies the colours and strings at once, before the view is handed to the
                    // RecyclerView.
                    view.executePendingBindings()
                    return SectionHeaderViewHolder(view.root)
                }
                ListItem.ItemType.ThemedSectionHeader -> {
                    val view = parent.inflateBinding<SectionHeaderBinding>(
                            R.layout.notice_board_section_header, false)
                    view.colors = state?.colors
                    view.strings = state?.strings
                    view.executePendingBindings()
                    return ThemedSectionHeaderViewHolder(view.root)
                }
                ListItem.ItemType.News -> {
                    val view = parent.inflateBinding<NoticeBoardNewsBinding>(
                            R.layout.notice_board_news, false)
                    view.colors = state?.colors
                    view.executePendingBindings()
                    return NewsViewHolder(view.root)
                }
                ListItem.ItemType.Notice -> {
                    val view = parent.inflateBinding<NoticeBoardNoticeItemBinding>(
                            R.layout.notice_board_notice_item, false)
                    view.colors = state?.colors
                    view.executePendingBindings()
                    // The adapter itself is the click listener, attached once per holder here
                    // rather than on every bind.
                    return NoticeItemViewHolder(view.root).also {
                        it.background.setOnClickListener(this)
                    }
                }
                ListItem.ItemType.Congestion -> {
                    val view = parent.inflateBinding<NoticeBoardCongestionBinding>(
                            R.layout.notice_board_congestion, false)
                    view.colors = state?.colors
                    view.executePendingBindings()
                    return CongestionViewHolder(view.root).also {
                        it.background.setOnClickListener(this)
                    }
                }
                ListItem.ItemType.Spacer -> {
                    val view = View(parent.context)
                    // The spacer has no layout file: it is a full-width View 16dp tall with the
                    // window background applied.
                    val height = dpToPx(16f, parent.context).toInt()
                    view.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height)
                    view.setWindowBackground()
                    return SpacerViewHolder(view)
                }
            }
        }
        // Reached only when viewType matches no ItemType code.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Common base class, so onBindViewHolder can cast any holder from this adapter and dispatch on
     * its subclass.
     */
    abstract class NoticeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class SectionHeaderViewHolder(view: View) : NoticeViewHolder(view) {
        val header: View = view.findViewById(R.id.notice_board_section_header)
        val title: TextView = view.findViewById(R.id.notice_board_section_header_title)
    }

    /**
     * Holds the same views as SectionHeaderViewHolder and differs only by implementing the
     * NoDivider marker.
     */
    class ThemedSectionHeaderViewHolder(view: View) : NoticeViewHolder(view),
            ConditionalDividerDecoration.NoDivider {
        val header: View = view.findViewById(R.id.notice_board_section_header)
        val title: TextView = view.findViewById(R.id.notice_board_section_header_title)
    }

    class NewsViewHolder(view: View) : NoticeViewHolder(view),
            ConditionalDividerDecoration.NoDivider {
        val content: TextView = view.findViewById(R.id.notice_board_news_content)
    }

    class NoticeItemViewHolder(view: View) : NoticeViewHolder(view) {
        val background: View = view.findViewById(R.id.notice_board_notice_item_bg)
        val title: TextView = view.findViewById(R.id.notice_board_notice_item_title)
        val subtitle: TextView = view.findViewById(R.id.notice_board_notice_item_subtitle)
        val message: TextView = view.findViewById(R.id.notice_board_notice_item_message)
        val indicator: ImageView = view.findViewById(R.id.notice_board_notice_item_indicator)
    }

    /**
     * Has no views to bind, and its branch in onBindViewHolder is empty.
     */
    class SpacerViewHolder(view: View) : NoticeViewHolder(view),
            ConditionalDividerDecoration.NoDivider

    class CongestionViewHolder(view: View) : NoticeViewHolder(view) {
        val background: View = view.findViewById(R.id.notice_board_congestion_bg)
        val title: TextView = view.findViewById(R.id.notice_board_congestion_title)
        val subtitle: TextView = view.findViewById(R.id.notice_board_congestion_subtitle)
        val message: TextView = view.findViewById(R.id.notice_board_congestion_message)
        val image: ImageView = view.findViewById(R.id.notice_board_congestion_image)
        val lag: TextView = view.findViewById(R.id.notice_board_congestion_lag)
        val updatedAt: TextView = view.findViewById(R.id.notice_board_congestion_updated_at)
        val indicator: ImageView = view.findViewById(R.id.notice_board_congestion_indicator)
    }
}
