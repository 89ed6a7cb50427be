/*
 * Shows one ticket of a bundle as an avatar icon, a short title and a transfer button, and passes
 * button clicks to an optional listener. The constructor inflates a data-bound layout themed from
 * the store's colors and caches its child views. bind then fills those views from a ticket and
 * stores the ticket in the button's tag. onClick reads the tag back, so the listener receives the
 * ticket that was bound last.
 */
package com.solbevia.fespli.view.ticket_bundle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.TicketBundleItemBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.view.ticket.IDTicketView

class TicketBundleItemView : FrameLayout, View.OnClickListener {

    private lateinit var iconImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var button: MaterialButton

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Pending bindings run at once so the store colors apply immediately; if the store or its
        // state is null, null colors are bound.
        val binding: TicketBundleItemBinding = this.bindingInflate(R.layout.ticket_bundle_item, true)
        binding.colors = context.store?.state?.colors
        binding.executePendingBindings()

        iconImageView = findViewById(R.id.ticket_bundle_item_icon)
        titleTextView = findViewById(R.id.ticket_bundle_item_title)
        button = findViewById(R.id.ticket_bundle_item_button)
        button.setOnClickListener(this)
    }

    var listener: TicketBundleItemViewListener? = null

    fun bind(ticket: Ticket) {
        val nameBase = IDTicketView.numberOfIconImages
        // The icon index wraps around the icon count, e.g. id 12 with 5 icons gives
        // ticket_avatar_2.
        val iconName = "ticket_avatar_${ticket.id % nameBase}"
        iconImageView.setImage(context.getImageByName(iconName))
        titleTextView.text = ticket.shorthand(context)
        // Both flags are nullable and null counts as false, so an unknown state shows the transfer
        // label and hides the button.
        if (ticket.isTransfering == true) {
            button.setTextOrNull(context.getStringByName("transfering_button"))
        } else {
            button.setTextOrNull(context.getStringByName("transfer_button"))
        }
        if (ticket.canTransfer == true) {
            button.show()
        } else {
            button.gone()
        }
        // The tag is how onClick learns which ticket the button belongs to.
        button.tag = ticket
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Clicks on a view without a Ticket tag, such as before the first bind, are ignored.
        val ticket = v.tag as? Ticket ?: return
        listener?.onTicketBundleItemButtonClick(this, ticket)
    }
}
