/*
 * Renders a ticket's name, type and first area into a card inflated from the area ticket layout,
 * for use as a header. The constructor inflates the layout with theme colors and strings from the
 * context's store, then caches each child view. bind fills those views from a Ticket and also
 * resets the container's margins, background and interactivity, so it runs after construction and
 * can be called again to rebind.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.AreaTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setSecondaryGroupedBackground
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Ticket

class AreaTicketHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TicketHeaderView(context, attrs, defStyleAttr) {

    private val container: FrameLayout
    private val headerImageView: ImageView
    private val logoImageView: ImageView
    private val nameTextView: TextView
    private val ticketTypeTextView: TextView
    private val ticketTypeNameTextView: TextView
    private val areaLabelTextView: TextView
    private val areaValueTextView: TextView
    private val areaIconImageView: ImageView

    init {
        // Colors and strings are read from the store state; if the context has no store or state,
        // both are null. executePendingBindings applies them at once, so the views are styled
        // before they are looked up below.
        val binding = bindingInflate<AreaTicketBinding>(R.layout.area_ticket, true).apply {
            colors = context.store?.state?.colors
            strings = context.store?.state?.strings
            executePendingBindings()
        }

        container = findViewById(R.id.area_ticket_container)
        headerImageView = findViewById(R.id.area_ticket_header_image)
        logoImageView = findViewById(R.id.area_ticket_logo_image)
        nameTextView = findViewById(R.id.area_ticket_name)
        ticketTypeTextView = findViewById(R.id.area_ticket_ticket_type_label)
        ticketTypeNameTextView = findViewById(R.id.area_ticket_ticket_type_name)
        areaLabelTextView = findViewById(R.id.area_ticket_area_label)
        areaValueTextView = findViewById(R.id.area_ticket_area_value)
        areaIconImageView = findViewById(R.id.area_ticket_area_icon)
    }

    override fun bind(ticket: Ticket) {
        // Only the first area is shown; an empty area list gives null, which leaves the area value
        // text empty.
        val area = ticket.type.areas.firstOrNull()
        // A new MATCH_PARENT by WRAP_CONTENT params object, with the same 16dp conversion on all
        // four sides, replaces the container's params on every bind.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.apply {
            marginStart = dpToPx(16f).toInt()
            marginEnd = dpToPx(16f).toInt()
            topMargin = dpToPx(16f).toInt()
            bottomMargin = dpToPx(16f).toInt()
        }
        container.layoutParams = lp
        container.setSecondaryGroupedBackground()
        // Unlike AreaTicketView, this header card takes neither focus nor clicks.
        container.isFocusable = false
        container.isClickable = false
        nameTextView.text = ticket.name
        headerImageView.setImage(context.getImageByName("ticket_header_image"))
        logoImageView.setImage(context.getImageByName("ticket_brand_logo"))
        nameTextView.text = ticket.name
        ticketTypeTextView.text = context.getStringByName("ticket_cell_ticket_type")
        ticketTypeNameTextView.text = ticket.type.title
        areaLabelTextView.text = context.getStringByName("ticket_cell_area")
        areaValueTextView.text = area?.name
        // The image key is built from the icon; for example, an icon value of "x" loads
        // "area_icon_x". With no area or no icon, the icon view keeps whatever image it already
        // had.
        area?.icon?.let {
            areaIconImageView.setImage(context.getImageByName("area_icon_$it"))
        }
    }
}
