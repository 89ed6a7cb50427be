/*
 * Shows congestion entries in a RecyclerView, each as a title label over a status icon, with the
 * row count optionally capped by maxCount. Item width depends on the size of the whole congestions
 * list, not on the capped count. So with maxCount 4 and 6 entries, 4 rows are shown and each is
 * 80dp wide.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx
import com.solbevia.fespli.model.Congestion
import com.galritro.app.R
import kotlin.math.max
import kotlin.math.min

class CongestionAdapter2(
    val congestions: ArrayList<Congestion>, private val maxCount: Int?,
    listener: HomeActionListener
) : RecyclerView.Adapter<CongestionAdapter2.CongestionViewHolder>() {

  /**
   * With 5 congestions and maxCount 3, three rows are shown. A null maxCount shows every entry.
   */
  override fun getItemCount(): Int {
    return if (maxCount != null) {
      min(congestions.size, maxCount)
    } else {
      congestions.size
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CongestionViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.home_congestion_item, parent, false)
    return CongestionViewHolder(view)
  }

  override fun onBindViewHolder(holder: CongestionViewHolder, position: Int) {
    val context = holder.itemView.context
    holder.labelText.text = congestions[position].title
    // The icon drawable is resolved from the entry's status on every bind, using the holder's
    // context.
    holder.iconImage.setImageDrawable(congestions[position].status.icon(context))

    // 4 つまでは画面幅を等分し、それより多い場合は各要素を 80dp 幅にする
    if (congestions.size <= 4) {
      // A 1080px-wide screen with 3 entries gives each item 360px. max(1, ...) keeps the divisor
      // at least 1.
      holder.containerLayout.layoutParams = ViewGroup.LayoutParams(
          context.resources.displayMetrics.widthPixels / max(1, congestions.size),
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
    } else {
      // The fixed 80dp width is converted to whole pixels for the current display density.
      holder.containerLayout.layoutParams = ViewGroup.LayoutParams(
          dpToPx(80f, context).toInt(),
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
    }
  }

  class CongestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val containerLayout =
      view.findViewById<LinearLayout>(R.id.home_congestion_item_container)
    val iconImage = view.findViewById<ImageView>(R.id.home_congestion_item_icon)
    val labelText = view.findViewById<TextView>(R.id.home_congestion_item_label)
  }
}
