/*
 * Renders one ticket row showing its type subtitle, category title and name, with an optional
 * checkmark or disclosure accessory, and passes taps to a listener. The constructor inflates the
 * layout through data binding, applies store colors and strings, and caches the child views. bind
 * then fills those views for one ticket, stores the ticket as the container's tag and keeps the
 * listener. onClick reads both back, so taps do nothing until bind has run.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.databinding.NameTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Ticket

class NameTicketView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TicketView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Replaced on every bind; onClick calls it only while it is non-null.
     */
    var listener: TicketViewListener? = null

    var container: View
    var typeTypeContainer: LinearLayout
    var typeTextView: TextView
    var categoryTextView: TextView
    var nameTextView: TextView
    var checkImageView: ImageView
    var disclosureImageView: ImageView

    init {
        // Inflated into this view, so the findViewById lookups below only succeed after this line
        // runs.
        val binding: NameTicketBinding = bindingInflate(R.layout.name_ticket, true)
        val store: AppStore? = context.getStore()
        // If the store or its state is null, null colors and strings are handed to the binding.
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        binding.executePendingBindings()
        container = findViewById(R.id.name_ticket_container)
        typeTypeContainer = findViewById(R.id.name_ticket_type_container)
        typeTextView = findViewById(R.id.name_ticket_type)
        categoryTextView = findViewById(R.id.name_ticket_category)
        nameTextView = findViewById(R.id.name_ticket_name)
        checkImageView = findViewById(R.id.name_ticket_check)
        disclosureImageView = findViewById(R.id.name_ticket_disclosure)
        container.setOnClickListener(this)
    }

    override fun bind(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {

        // The tag carries the ticket to onClick, which receives only the clicked view.
        container.tag = ticket

        typeTextView.setTextOrNull(ticket.type?.subtitle)
        categoryTextView.setTextOrNull(ticket.type?.category?.title)

        // Hides the subtitle and category row only when both are null or empty; for example,
        // subtitle "A" with no category keeps it visible.
        typeTypeContainer.visibility = if (ticket.type?.subtitle.isNullOrEmpty() && ticket.type?.category?.title.isNullOrEmpty()) View.GONE else View.VISIBLE

        nameTextView.text = ticket.name

        // Together with the block below, this picks at most one accessory: CHECKED or UNCHECKED
        // loads a checkmark and hides the disclosure icon, DISCLOSURE does the reverse, and NONE
        // hides both.
        when (accessory) {
            TicketViewAccessory.CHECKED -> ImageBindingAdapter.setImage(checkImageView, context.getImageByName("checkmark_checked"))
            TicketViewAccessory.UNCHECKED -> ImageBindingAdapter.setImage(checkImageView, context.getImageByName("checkmark_unchecked"))
            TicketViewAccessory.DISCLOSURE -> checkImageView.gone()
            TicketViewAccessory.NONE -> checkImageView.gone()
        }

        when (accessory) {
            TicketViewAccessory.CHECKED -> disclosureImageView.gone()
            TicketViewAccessory.UNCHECKED -> disclosureImageView.gone()
            TicketViewAccessory.DISCLOSURE -> ImageBindingAdapter.setImage(disclosureImageView, context.getImageByName("disclosure_indicator"))
            TicketViewAccessory.NONE -> disclosureImageView.gone()
        }

        this.listener = listener
    }

    override fun bindForDrareLio(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {
        bind(ticket, accessory, detailText, listener)
    }

    override fun bindForMyPage(ticket: Ticket, listener: TicketViewListener?) {
        // Only a row given a listener shows the disclosure arrow, so rows without a click handler
        // show no accessory.
        bind(ticket, if (listener == null) TicketViewAccessory.NONE else TicketViewAccessory.DISCLOSURE, null, listener)
    }

    override fun onClick(v: View?) {
        // A null view, or one with no Ticket tag as before the first bind, returns without calling
        // the listener.
        val ticket = v?.tag as? Ticket ?: return
        listener?.onTicketViewClick(this, ticket)
    }
}
