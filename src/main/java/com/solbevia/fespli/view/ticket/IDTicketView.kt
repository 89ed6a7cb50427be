/*
 * Shows one ticket as a row with an avatar, a type, a category, a formatted ID, optional detail
 * text, and a checkmark or disclosure accessory. The init block inflates the layout, applies the
 * store's colors and strings, and caches the child views. The three bind variants all delegate to
 * update; they differ only in whether the type container is visible and, for My Page, in how the
 * accessory is chosen. update saves the listener and tags the container with the ticket; onClick
 * reads that tag back to report which ticket was tapped.
 */
package com.solbevia.fespli.view.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.IdTicketBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Ticket

open class IDTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TicketView(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        /**
         * Shared mutable count that both this view and the section header use as the modulus for
         * avatar indexes; it must not be zero, because Int % 0 throws ArithmeticException.
         */
        var numberOfIconImages = 4
    }

    /**
     * Replaced on every update call and read in onClick, so clicks go to the listener from the
     * latest bind.
     */
    var listener: TicketViewListener? = null
    lateinit var container: View
    lateinit var iconImageView: ImageView
    lateinit var typeContainer: LinearLayout
    lateinit var typeTextView: TextView
    lateinit var categoryTextView: TextView
    lateinit var idLabelTextView: TextView
    lateinit var idValueTextView: TextView
    lateinit var detailTextView: TextView
    lateinit var checkImageView: ImageView
    lateinit var disclosureImageView: ImageView

    init {
        val binding = bindingInflate<IdTicketBinding>(R.layout.id_ticket, true)
        binding.colors = context.getStore()?.state?.colors
        binding.strings = context.getStore()?.state?.strings
        binding.executePendingBindings()

        container = findViewById(R.id.id_ticket_container)
        iconImageView = findViewById(R.id.id_ticket_icon)
        typeContainer = findViewById(R.id.id_ticket_type_container)
        typeTextView = findViewById(R.id.id_ticket_type)
        categoryTextView = findViewById(R.id.id_ticket_category)
        idLabelTextView = findViewById(R.id.id_ticket_id_label)
        idValueTextView = findViewById(R.id.id_ticket_id_value)
        detailTextView = findViewById(R.id.id_ticket_detail_text)
        checkImageView = findViewById(R.id.id_ticket_check)
        disclosureImageView = findViewById(R.id.id_ticket_disclosure)
    }

    open fun update(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {
        this.listener = listener
        // The tag carries the ticket to onClick. Because it is overwritten on each update, a
        // reused view reports its current ticket, not an earlier one.
        container.tag = ticket
        container.setOnClickListener(this)

        typeTextView.text = ticket.type.titleForMyPage
        categoryTextView.setTextOrNull(ticket.type.category?.title)
        idLabelTextView.text = context.getStringByName("ticket_id")
        idValueTextView.text = context.getStringByName("ticket_id_format")?.format(ticket.id)

        // Example: ticket id 7 with four images gives index 3, which loads "ticket_avatar_3".
        val iconIndex = ticket.id % numberOfIconImages
        iconImageView.setImage(context.getImageByName("ticket_avatar_$iconIndex"))

        detailTextView.setTextOrNull(detailText)

        // The two whens together decide the accessory: CHECKED and UNCHECKED set a checkmark image
        // and hide the disclosure, DISCLOSURE hides the checkmark and sets the disclosure image,
        // and NONE hides both.
        when (accessory) {
            TicketViewAccessory.CHECKED -> checkImageView.setImage(context.getImageByName("checkmark_checked"))
            TicketViewAccessory.UNCHECKED -> checkImageView.setImage(context.getImageByName("checkmark_unchecked"))
            TicketViewAccessory.DISCLOSURE -> checkImageView.gone()
            TicketViewAccessory.NONE -> checkImageView.gone()
        }

        when (accessory) {
            TicketViewAccessory.CHECKED -> disclosureImageView.gone()
            TicketViewAccessory.UNCHECKED -> disclosureImageView.gone()
            TicketViewAccessory.DISCLOSURE -> disclosureImageView.setImage(context.getImageByName("disclosure_indicator"))
            TicketViewAccessory.NONE -> disclosureImageView.gone()
        }
    }

    /**
     * The plain variant hides the type row and shows only the ID, category and detail.
     */
    override fun bind(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {
        update(ticket, accessory, detailText, listener)
        typeContainer.gone()
    }

    /**
     * Same content as bind, but with the type row visible.
     */
    override fun bindForDrareLio(ticket: Ticket, accessory: TicketViewAccessory, detailText: String?, listener: TicketViewListener?) {
        update(ticket, accessory, detailText, listener)
        typeContainer.show()
    }

    override fun bindForMyPage(ticket: Ticket, listener: TicketViewListener?) {
        // A disclosure indicator appears only when a listener is given; without one, the accessory
        // is NONE. No detail text is shown on My Page.
        update(ticket, listener?.let { TicketViewAccessory.DISCLOSURE } ?: TicketViewAccessory.NONE, null, listener)
        typeContainer.show()
    }

    override fun onClick(v: View?) {
        // Returns without notifying when the clicked view is null or its tag is not a Ticket.
        val ticket = v?.tag as? Ticket ?: return
        // Passes this row together with the tagged ticket, so the listener knows which view and
        // which ticket were tapped.
        listener?.onTicketViewClick(this, ticket)
    }
}
