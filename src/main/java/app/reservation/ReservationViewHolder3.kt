/*
 * Defines the RecyclerView holders for reservation rows: orderables, categories, HTML descriptions
 * and spacers. Each holder looks up its views once at construction with `!!`, so a layout missing
 * any of those ids throws immediately. Clicks are resolved from the clicked view's tag and
 * forwarded to a shared ReservationOrderableActions listener, and the description and spacer
 * holders carry a marker type that the divider decoration checks.
 */
package app.reservation

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.ReservationOrderable
import com.galritro.app.R
import app.home.ConditionalDividerDecoration.NoDividerMarker
import app.home.HtmlTextHost

internal sealed class ReservationViewHolder3(view: View) : RecyclerView.ViewHolder(view) {
    class OrderableViewHolder(
        val rootView: View,
        val listener: ReservationOrderableActions
    ) : ReservationViewHolder3(rootView), View.OnClickListener {
        val backgroundLayout =
            rootView.findViewById<LinearLayout>(R.id.reservation_detail_orderable_bg)!!
        val bookButton =
            rootView.findViewById<MaterialButton>(R.id.reservation_detail_orderable_button)!!
        val availabilityView =
            rootView.findViewById<TextView>(R.id.reservation_detail_orderable_availability)!!
        val titleView = rootView.findViewById<TextView>(R.id.reservation_detail_orderable_title)!!
        val subtitleView =
            rootView.findViewById<TextView>(R.id.reservation_detail_orderable_subtitle)!!

        /**
         * Expects the bare ReservationOrderable as the view's tag; any other tag, or none, is
         * silently ignored.
         */
        override fun onClick(v: View?) {
            (v?.tag as? ReservationOrderable)?.let { listener.onOrderableAction(it) }
        }
    }

    class CategoryViewHolder(
        view: View,
        val listener: ReservationOrderableActions
    ) : ReservationViewHolder3(view), View.OnClickListener {
        val containerView = view.findViewById<View>(R.id.recycler_view_cell_container)!!
        val backgroundView = view.findViewById<View>(R.id.recycler_view_cell_background)!!
        val titleView = view.findViewById<TextView>(R.id.recycler_view_cell_title)!!
        val subtitleView = view.findViewById<TextView>(R.id.recycler_view_cell_subtitle)!!

        /**
         * Unlike the orderable holder, this expects the whole ReservationItem.Category row as the
         * tag and unwraps its category before calling the listener.
         */
        override fun onClick(v: View?) {
            (v?.tag as? ReservationItem.Category)?.let { listener.onCategoryAction(it.category) }
        }
    }

    /**
     * Keeps the HTML text host so the description can be rendered with links; NoDividerMarker
     * marks this row for ConditionalDividerDecoration.
     */
    class DescriptionViewHolder(
        view: View,
        val presenter: HtmlTextHost
    ) : ReservationViewHolder3(view), NoDividerMarker {
        val descriptionView = view.findViewById<TextView>(R.id.reservation_detail_description)!!
    }

    /**
     * Also implements NoDividerMarker, the same marker the description row carries.
     */
    class SpacerViewHolder(view: View) : ReservationViewHolder3(view), NoDividerMarker {
        val spacerView: View = view.findViewById(R.id.recycler_view_spacer)!!
    }
}
