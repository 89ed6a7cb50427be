/*
 * Lays out congestion entries as icon-and-title cells in a horizontal RecyclerView, capped by an
 * optional limit. Each bind sets the title and asks the entry's status for its icon. It then sizes
 * the cell so that up to four entries share the screen width, and uses a fixed width when there
 * are more.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import kotlin.math.max
import kotlin.math.min
import ui.dpToPx

class CongestionAdapter(
    private val congestions: HomeItem.Congestions,
    private val limit: Int?,
    listener: HomeActionListener
) :
    RecyclerView.Adapter<CongestionAdapter.CongestionViewHolder>() {
    class CongestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout =
            view.findViewById(R.id.home_congestion_item_container)
        val icon: ImageView =
            view.findViewById(R.id.home_congestion_item_icon)
        val label: TextView =
            view.findViewById(R.id.home_congestion_item_label)
    }

    override fun getItemCount(): Int {
        // A null limit shows every entry. Otherwise the smaller count wins, so 7 entries with a
        // limit of 5 show 5.
        return limit?.let { min(congestions.data.size, it) } ?: congestions.data.size
    }

    override fun onBindViewHolder(holder: CongestionViewHolder, position: Int) {
        val ctx = holder.itemView.context
        val congestion = congestions.data[position]
        holder.label.text = congestion.title
        holder.icon.setImageDrawable(
            congestion.status.getIcon(
                ctx
            )
        )
        // データ数に合わせたアイテムの横幅
        val iconWidth = if (congestions.data.size <= 4) {
            ctx.resources.displayMetrics.widthPixels / max(
                1,
                congestions.data.size
            )
        } else {
            dpToPx(80f, ctx).toInt()
        }
        // Width depends on the full data size, not on the limited count. For example, 3 entries on
        // a 1080px screen get 360px each, while 5 or more entries get 80dp each and scroll. max(1,
        // …) keeps the divisor above zero. Height is fixed at 96dp.
        holder.container.layoutParams = ViewGroup.LayoutParams(
            iconWidth,
            dpToPx(96f, ctx).toInt()
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CongestionViewHolder {
        return CongestionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.home_congestion_item,
                    parent,
                    false
                )
        )
    }
}
