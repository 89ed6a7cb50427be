/*
 * Home view holder for the notice board. It finds the message and title texts, a vertical notice
 * list with a divider, and a horizontal congestion list, and exposes them with their layout
 * managers and fixed settings to the code that binds it. Its only click handling is the read-more
 * button. onClick calls listener.onReviewClicked without looking at which view was clicked.
 */
package app.home3

import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.home.EdgeSpacingItemDecoration
import app.ui3.getDrawableById
import com.galritro.app.R

class NoticeBoardViewHolder(
    view: View, private val listener: HomeActionListener
) : HomeViewHolder(view), OnClickListener {

  /**
   * These are fixed values read by the binding code. limit is always null here.
   */
  val maxItems = 12
  val limit: Int? = null
  val dividerWidth = 7f

  val messageText = view.findViewById<TextView>(R.id.home_notice_board_message_text)
  val noticeTitleText = view.findViewById<TextView>(R.id.home_notice_board_notice_title)

  /**
   * Starts as null, and nothing in this class assigns it.
   */
  var decoration: EdgeSpacingItemDecoration? = null
  val noticeLayoutManager = LinearLayoutManager(itemView.context, VERTICAL, false)
  val noticeRecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_notice_recycler_view).apply {
    val dividerItemDecoration = DividerItemDecoration(itemView.context, VERTICAL)
    // The divider decoration is added only when the drawable is found, so a missing drawable
    // leaves the notice list with no divider at all.
    view.context.getDrawableById(R.drawable.divider)?.let { divider ->
      dividerItemDecoration.setDrawable(divider)

      addItemDecoration(dividerItemDecoration)
    }
  }
  val congestionTitleText = view.findViewById<TextView>(R.id.home_notice_board_congestion_title)
  // 複数ある場合は横スクロール可能なサイズで 1 段組の表示
  val congestionLayoutManager = LinearLayoutManager(itemView.context, HORIZONTAL, false)
  val congestionRecyclerView = view.findViewById<RecyclerView>(R.id.home_notice_board_congestion_recycler_view)

  init {
    view.findViewById<AppCompatButton>(R.id.home_notice_board_read_more_button)
        .setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    listener.onReviewClicked()
  }
}
