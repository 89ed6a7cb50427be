/*
 * Lists notices, each with a title, subtitle, message and link indicator, capped at maxItems rows.
 * Each bound row stores its Notice in the view tag and uses this adapter as its click listener.
 * onClick then hands the tapped notice to listener.onNoticeClicked. Row colors are taken from the
 * app state once per created row.
 */
package app.home3

import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.LinearLayoutColorsBinding
import app.dispatch2.TextBinder
import app.ui.viewext.inflateBinding
import app.ui3.getAppState
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.trimLines
import com.solbevia.fespli.model.Notice
import com.galritro.app.R
import kotlin.math.min

class NoticeAdapter(
    val notices: ArrayList<Notice>,
    val maxItems: Int,
    val listener: HomeActionListener
) : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>(), OnClickListener {

  /**
   * With 20 notices and maxItems 12, twelve rows show. A maxItems of 0 shows none.
   */
  override fun getItemCount(): Int = min(notices.size, maxItems)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
    val binding = parent.inflateBinding<LinearLayoutColorsBinding>(
        R.layout.notice_board_notice_item, false
    ).apply {
      colors = parent.context.getAppState()?.state?.colors
      // Applies the colors to the views immediately instead of waiting for the next frame.
      executePendingBindings()
    }

    return NoticeViewHolder(binding.root)
  }

  override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
    // The tag is rewritten on every bind, so a recycled row always carries the notice for its
    // current position.
    holder.itemView.tag = notices[position]
    holder.itemView.setOnClickListener(this)

    TextBinder.setTextOrHide(holder.titleText, notices[position].title)
    TextBinder.setTextOrHide(holder.subtitleText, notices[position].subtitle)
    // The message passes through trimLines before binding, and a null message stays null.
    TextBinder.setTextOrHide(holder.messageText, notices[position].message?.trimLines())

    holder.indicatorImage.apply {
      val link = notices[position].link
      // link がある場合のみアイコンをつける
      if (link.isNullOrEmpty()) {
        makeGone()
      } else {
        makeVisible()
      }
    }
  }

  override fun onClick(v: View?) {
    // Views without a Notice tag are ignored.
    val notice = v?.tag as? Notice ?: return
    listener.onNoticeClicked(notice)
  }

  class NoticeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText = view.findViewById<TextView>(R.id.notice_board_notice_item_title)
    val subtitleText = view.findViewById<TextView>(R.id.notice_board_notice_item_subtitle)
    val messageText = view.findViewById<TextView>(R.id.notice_board_notice_item_message)
    val indicatorImage = view.findViewById<ImageView>(R.id.notice_board_notice_item_indicator)
  }
}
