/*
 * View holders for the reservation list, each keeping references to its row's child views.
 * Clickable holders read a model object from a view's tag, cast it to the expected type and pass
 * it to the shared ReservationEventListener. Clicks whose tag is missing or of another type are
 * ignored. The carousel holder sets up a nested RecyclerView in its constructor, with spacing that
 * depends on whether it runs horizontally or vertically.
 */
package app.reservation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.DividerItemDecoration
import app.home.EdgeSpacingItemDecoration
import app.ui3.dpToPx
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.galritro.app.R

/**
 * Sealed base of the reservation list holders, so a when over its subclasses can be checked for
 * exhaustiveness.
 */
sealed class ReservationViewHolder2(view: View) : RecyclerView.ViewHolder(view)

/**
 * 予約済み
 */
class ReservationCardViewHolder(
    val rootView: View,
    private val listener: ReservationEventListener
) : ReservationViewHolder2(rootView), View.OnClickListener {
    val backgroundView: View = rootView.findViewById(R.id.reservations_reservation_card_bg)
    val titleView: TextView = rootView.findViewById(R.id.reservations_reservation_title)
    val subtitleView: TextView = rootView.findViewById(R.id.reservations_reservation_subtitle)
    val imageView: ImageView = rootView.findViewById(R.id.reservations_reservation_image)
    val background: View = rootView.findViewById(R.id.reservations_reservation_background)

    override fun onClick(v: View?) {
        // The clicked view must carry a Reservation as its tag; otherwise the click does nothing.
        val reservation = v?.tag as? Reservation
        reservation ?: return
        listener.onReservationSelected(reservation)
    }
}

/**
 * スペースパス Viewholder
 */
class SpacePassViewHolder(
    val rootView: View,
    private val listener: ReservationEventListener
) : ReservationViewHolder2(rootView), View.OnClickListener {

    val background: View = rootView.findViewById(R.id.reservations_space_pass_background)
    val titleView: TextView = rootView.findViewById(R.id.reservations_space_pass_title)
    val subtitleView: TextView = rootView.findViewById(R.id.reservations_space_pass_subtitle)
    val iconView: ImageView = rootView.findViewById(R.id.reservations_space_pass_icon)
    val areaNameView: TextView = rootView.findViewById(R.id.reservations_space_pass_area_name)
    val areaLabelView: TextView = rootView.findViewById(R.id.reservations_space_pass_area_label)
    val blocksLayout: LinearLayout = rootView.findViewById(R.id.reservations_space_pass_blocks)
    val buttonTitleView: TextView = rootView.findViewById(R.id.reservations_space_pass_button_title)

    override fun onClick(v: View?) {
        // Only a PassBundle tag is forwarded; a tag holding a Reservation, for example, is ignored
        // here.
        val bundle = v?.tag as? PassBundle
        bundle ?: return
        listener.onPassBundleSelected(bundle)
    }
}

/**
 * スペースアクションボタン
 */
class TaskViewHolder(
    val rootView: View,
    private val listener: ReservationEventListener
) : ReservationViewHolder2(rootView), View.OnClickListener {
    val titleView: TextView = rootView.findViewById(R.id.reservations_task_title)
    val messageView: TextView = rootView.findViewById(R.id.reservations_task_message)
    val buttonView: AppCompatButton = rootView.findViewById(R.id.reservations_task_button)

    override fun onClick(v: View?) {
        // Both Action and MakeReservation tags pass this cast and are forwarded unchanged.
        val action = v?.tag as? ReservationAction
        action ?: return
        listener.onOptionSelected(action)
    }
}

/**
 * カテゴリタイトル
 */
class CategoryViewHolder(view: View) : ReservationViewHolder2(view) {
    val dividerView: View = view.findViewById(R.id.reservations_category_divider)
    val titleView: TextView = view.findViewById(R.id.reservations_category_title)
    val subtitleView: TextView = view.findViewById(R.id.reservations_category_subtitle)
}

/**
 * プレースホルダ
 */
class PlaceholderViewHolder(val view: View) : ReservationViewHolder2(view)

/**
 * Information row whose click reads the InfoItem from backgroundView's tag rather than from the
 * clicked view. The item must therefore be stored on that background view, even if another view is
 * the one registered for clicks.
 */
class InfoViewHolder(
    view: View,
    private val listener: ReservationEventListener
) : ReservationViewHolder2(view), View.OnClickListener {
    val backgroundView: View = view.findViewById(R.id.reservations_info_background)
    val titleView: TextView = view.findViewById(R.id.reservations_info_title)
    val dividerView: View = view.findViewById(R.id.reservations_info_divider)

    override fun onClick(v: View?) {
        val item = backgroundView.tag as? InfoItem
        item ?: return
        listener.onInformationSelected(item.information)
    }
}

/**
 * Reservation カルーセル
 */
class PassCarouselViewHolder(
    view: View,
    private val orientation: Int,
    private val listener: ReservationEventListener
) : ReservationViewHolder2(view) {

    /**
     * Both are assigned in init: layoutManager gets the requested orientation, and recyclerView is
     * looked up in the inflated layout.
     */
    val recyclerView: RecyclerView
    val layoutManager: LinearLayoutManager

    init {
        val context = itemView.context
        // reverseLayout is false, so items run left to right or top to bottom in the given
        // orientation.
        layoutManager = LinearLayoutManager(context, orientation, false)
        recyclerView = view.findViewById(R.id.reservation_pass_carousel_recycler_view)
        val context2 = itemView.context
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Head/Tail Decoration
            val headSpan = dpToPx(0f, context2).toInt()
            // A horizontal carousel gets no space before its first item and 12 dp after its last,
            // converted to pixels for the device density; at 3x density, for example, 12 dp
            // becomes 36 px.
            val tailSpan = dpToPx(12f, context2).toInt()
            recyclerView.addItemDecoration(EdgeSpacingItemDecoration(headSpan, tailSpan, 0))
        } else {
            // Item Decorator
            val dividerHeight = dpToPx(0f, itemView.context).toInt()
            recyclerView.addItemDecoration(DividerItemDecoration(dividerHeight))
            recyclerView.setPadding(dpToPx(12f, context2).toInt(), 0, dpToPx(12f, context2).toInt(), 0)
        }
    }

}
