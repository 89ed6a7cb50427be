/*
 * Turns a fixed list of notice-board items into four kinds of rows: section headers, news, notices
 * and congestion entries. getItemViewType hands each item's raw type to onCreateViewHolder, which
 * decodes it, inflates a data-binding layout, sets colors (and strings for headers) from the store
 * state, and wraps the root view in the matching holder. onBindViewHolder fills views only when
 * both the holder class and the item class match, so a mismatched pair is left as it was. Notice
 * and congestion rows keep their item in the background view's tag, and the adapter's onClick
 * reads that tag.
 */
package com.solbevia.fespli.notice_board

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.NoticeBoardCongestionBinding
import app.binding3.NoticeBoardNewsBinding
import com.solbevia.fespli.databinding.NoticeBoardNoticeItemBinding
import com.solbevia.fespli.databinding.NoticeBoardSectionHeaderBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml

class NoticeBoardAdapter(
        private val items: List<NoticeBoardRecyclerViewItem>,
        private val simpleHtml: SimpleHtml,
        private val listener: NoticeBoardRecyclerViewItemClickListener,
        private val urlClickListener: CustomLinkMovementMethod.UrlClickListener
) :
        RecyclerView.Adapter<NoticeBoardAdapter.ViewHolder>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType:
    Int): ViewHolder {
        val context = parent.context
        val store = context.getStore()
        // fromInt decodes the Int produced by getItemViewType, and the when is an expression, so
        // each ViewType value needs a branch that returns a holder.
        return when (NoticeBoardRecyclerViewItem.ViewType.fromInt(viewType)) {
            NoticeBoardRecyclerViewItem.ViewType.SECTION_HEADER ->
                ViewHolder.SectionHeaderViewHolder(parent.bindingInflate<NoticeBoardSectionHeaderBinding>(
                        R.layout.notice_board_section_header)
                        .run {
                            // When getStore returns null, the safe calls leave colors and strings
                            // null instead of throwing.
                            this.colors = store?.state?.colors
                            this.strings = store?.state?.strings
                            // executePendingBindings applies the variables at once rather than on
                            // the next frame, so the root view is styled before it is handed to
                            // the holder.
                            executePendingBindings()
                            root
                        })
            NoticeBoardRecyclerViewItem.ViewType.NEWS ->
                ViewHolder.NewsViewHolder(parent.bindingInflate<NoticeBoardNewsBinding>(
                        R.layout.notice_board_news).run{
                    this.colors = store?.state?.colors
                    executePendingBindings()
                    root
                })
            NoticeBoardRecyclerViewItem.ViewType.NOTICE -> ViewHolder.NoticeViewHolder(parent.bindingInflate<NoticeBoardNoticeItemBinding>(
                    R.layout.notice_board_notice_item).run {
                this.colors = store?.state?.colors
                executePendingBindings()
                root
            }).apply {
                // One adapter instance listens to every clickable row; the clicked item is
                // recovered from the tag that onBindViewHolder puts on this same bgView.
                bgView.setOnClickListener(this@NoticeBoardAdapter)
            }
            NoticeBoardRecyclerViewItem.ViewType.CONGESTION -> ViewHolder.CongestionViewHolder(parent.bindingInflate<NoticeBoardCongestionBinding>(
                    R.layout.notice_board_congestion).run {
                this.setColors(store?.state?.colors)
                executePendingBindings()
                root
            }).apply {
                bgView.setOnClickListener(this@NoticeBoardAdapter)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // position comes from RecyclerView and stays below getItemCount, which is items.size.
        val item = items[position]
        if (holder is ViewHolder.SectionHeaderViewHolder) {
            if (item is NoticeBoardRecyclerViewItem.SectionHeader) {
                holder.titleTextView.text = item.title
            }
        } else if (holder is ViewHolder.NewsViewHolder) {
            if (item is NoticeBoardRecyclerViewItem.NewsItem) {
                // News rows get no click listener, so this tag is never read by onClick.
                holder.itemView.tag = item
                // A null content gives null text, which clears text left over from a recycled row.
                holder.contentTextView.text = item.news.content?.let { simpleHtml.toText(it) }
                // Links in the converted HTML are routed to urlClickListener through this movement
                // method; a new one is built on every bind.
                holder.contentTextView.movementMethod = CustomLinkMovementMethod(urlClickListener)
            }
        } else if (holder is ViewHolder.NoticeViewHolder) {
            if (item is NoticeBoardRecyclerViewItem.NoticeItem) {
                // The tag is rewritten on each bind, so a recycled view always reports its current
                // item when clicked.
                holder.bgView.tag = item
                holder.titleTextView.setTextOrNull(item.item.title)
                holder.subtitleTextView.setTextOrNull(item.item.subtitle)
                holder.messageTextView.setTextOrNull(item.item.message)
            }
        } else if (holder is ViewHolder.CongestionViewHolder) {
            if (item is NoticeBoardRecyclerViewItem.CongestionItem) {
                holder.bgView.tag = item
                holder.titleTextView.text = item.item.title
                holder.subtitleTextView.setTextOrNull(item.item.subtitle)
                // The label depends on the group as well as the status, while the text color
                // depends on the status alone.
                holder.messageTextView.setTextOrNull(item.item.status.label(item.item.group, context))
                holder.messageTextView.setTextColor(item.item.status.color(context))
                holder.imageView.setImageDrawable(item.item.iconDrawable(context))
                holder.lagTextView.setTextOrNull(item.item.formatLag(context))
                holder.updatedAtTextView.setTextOrNull(item.item.updatedAtText(context))
                // The indicator shows only for a non-empty url; both null and "" hide it.
                if (item.item.url.isNullOrEmpty()) {
                    holder.indicator.gone()
                } else {
                    holder.indicator.show()
                }
            }
        }
    }

    /**
     * A null view or a null tag matches no branch, and a NoticeItem tag is ignored too, so only
     * congestion rows reach the listener.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        when (tag) {
            is NoticeBoardRecyclerViewItem.CongestionItem -> listener.onCongestionItemClick(tag.item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This rawValue must round-trip through ViewType.fromInt in onCreateViewHolder, or rows
        // get the wrong layout.
        return items[position].viewType.rawValue
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Being sealed, ViewHolder allows only the four subclasses declared here, which are the ones
     * onBindViewHolder checks.
     */
    sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Implementing the NoDivider interface of HidableDividerItemDecoration tags header rows,
         * and news rows below, for that decoration.
         */
        class SectionHeaderViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val titleTextView: TextView = view.findViewById(R.id.notice_board_section_header_title)
        }

        class NewsViewHolder(view: View) : ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val contentTextView: TextView = view.findViewById(R.id.notice_board_news_content)
        }

        class NoticeViewHolder(view: View) : ViewHolder(view) {
            /**
             * Views are looked up once, when the holder is created; a missing id returns null and
             * fails this non-null property on creation.
             */
            var bgView: View = view.findViewById(R.id.notice_board_notice_item_bg)
            val titleTextView: TextView = view.findViewById(R.id.notice_board_notice_item_title)
            val subtitleTextView: TextView = view.findViewById(R.id.notice_board_notice_item_subtitle)
            val messageTextView: TextView = view.findViewById(R.id.notice_board_notice_item_message)
        }

        class CongestionViewHolder(view: View) : ViewHolder(view) {
            var bgView: View = view.findViewById(R.id.notice_board_congestion_bg)
            val titleTextView: TextView = view.findViewById(R.id.notice_board_congestion_title)
            val subtitleTextView: TextView = view.findViewById(R.id.notice_board_congestion_subtitle)
            val messageTextView: TextView = view.findViewById(R.id.notice_board_congestion_message)
            val imageView: ImageView = view.findViewById(R.id.notice_board_congestion_image)
            val lagTextView: TextView = view.findViewById(R.id.notice_board_congestion_lag)
            val updatedAtTextView: TextView = view.findViewById(R.id.notice_board_congestion_updated_at)
            /**
             * Shown or hidden on each bind according to whether the congestion item has a url.
             */
            val indicator: ImageView = view.findViewById(R.id.notice_board_congestion_indicator)
        }
    }
}
