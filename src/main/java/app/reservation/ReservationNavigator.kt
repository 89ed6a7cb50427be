/*
 * Routes a reservation or order form to the screen or dialog that should handle it, reading
 * tickets, tenant cardinality, existing orders and the signed-in user from the presenter's app
 * state. HandlerTarget hides whether a destination goes through a fragment's TagDialogListener or
 * onto the activity as an overlay. showReservation is the main entry: party-targeted reservations
 * go through ticket selection, either a multi-ticket picker whose inputs are parked in
 * pendingPicker or a party detail dialog, while others go to showReservationDetail, which picks a
 * screen by distribution method. showFormDialog and the companion showReservationOrder choose an
 * order sheet, quantity chooser or payment fragment from the form's order type and payment step.
 */
package app.reservation

import ListUtils
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.account.UserAccountFragment
import app.api2.AppState
import app.binding.SegmentFilter
import app.partydetail.PartyDetailDialog
import app.reservation.payment.ReservationOrderPaymentFragment
import app.reservation.payment.ReservationOrderSheet
import app.reservation.spaceorder.ReservationSpaceFragment
import app.segment.SegmentFragment
import app.ticket.ui.TicketDetailFragment
import app.pelvitec.PelviTecFragment
import app.ui2.ListPresenter
import app.ui2.MainActivity
import app.ui2.TagDialogListener
import app.ui3.getStringResource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.OrderType.BulkOrderType
import com.solbevia.fespli.model.OrderType.EmptyOrderType
import com.solbevia.fespli.model.OrderType.IndividualOrderType
import com.solbevia.fespli.model.OrderType.PartyOrderType
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.PaymentStep.Batch
import com.solbevia.fespli.model.PaymentStep.Payment
import com.solbevia.fespli.model.PaymentStep.PaymentBatch
import com.solbevia.fespli.model.PaymentStep.Single
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOwner
import com.solbevia.fespli.reservation.TicketCardinality

/** Navigation/dialog helpers for reservations. */
class ReservationNavigator(
    val stateHolder: ListPresenter<AppState>,
    val introduction: Introduction = Introduction.Default,
) {

    /** Navigation target — either a Fragment or MainActivity (overlay). */
    sealed class HandlerTarget {
        data class F(val fragment: Fragment) : HandlerTarget()
        data class A(val activity: MainActivity) : HandlerTarget()

        /**
         * For a fragment target the parent fragment is offered the destination first if it is a
         * TagDialogListener, then the fragment itself; if neither implements it the call does
         * nothing. An activity target pushes the destination as an overlay and does not use the
         * tag.
         */
        fun navigateTo(destination: Fragment, tag: String) {
            when (this) {
                is F -> {
                    val parent = fragment.parentFragment
                    if (parent is TagDialogListener) {
                        parent.onTagSelected(destination, tag)
                    } else if (fragment is TagDialogListener) {
                        fragment.onTagSelected(destination, tag)
                    }
                }
                is A -> {
                    activity.pushOverlayFragment(destination)
                }
            }
        }
    }

    /**
     * Set by showReservation only when more than one unordered ticket applies, and reset to null
     * by showPartyDetailDialog and by the bulk-order branch of showFormDialog before they show
     * their dialog.
     */
    var pendingPicker: PelviTecState? = null

    /**
     * Read on every call from the tenant in the current app state; createSegmentFragment compares
     * it with MULTIPLE.
     */
    fun getTicketCardinality(): TicketCardinality =
        stateHolder.appState.tenant.ticketCardinality

    fun showReservationDetail(handler: HandlerTarget, reservation: Reservation, ticket: Ticket?, party: PartyDetail?) {
        // The ordering screen is selected by the reservation's distribution method;
        // any other value falls back to the detail screen.
        when (reservation.distributionMethod) {
            DistributionMethod.GROUP_RESERVATION -> {
                // An explicit ticket wins; otherwise the first ticket in app state is used, and
                // with no tickets at all nothing is shown.
                val resolvedTicket = ticket ?: stateHolder.appState.tickets.firstOrNull() ?: return
                handler.navigateTo(
                    ReservationSpaceFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("reservation", reservation)
                            putParcelable("ticket", resolvedTicket)
                            putParcelable("party_detail", party)
                        }
                    },
                    "reservation_space",
                )
            }
            // Date selection only needs the reservation; no ticket or party is passed.
            DistributionMethod.DATE_SELECTION -> {
                handler.navigateTo(
                    ReservationDatesFragment().apply {
                        arguments = Bundle().apply { putParcelable("reservation", reservation) }
                    },
                    "reservation_dates",
                )
            }
            // Ordered without a ticket owner, and the batch screen is asked for a description row.
            DistributionMethod.FIRST_COME_FIRST_SERVED -> {
                handler.navigateTo(
                    ReservationOrderBatchFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("customer", TicketOwner.NoTicketOwner)
                            putParcelable("reservation", reservation)
                            putBoolean("needs_description", true)
                        }
                    },
                    "reservation_order_batch",
                )
            }
            else -> {
                val detail = ReservationDetailFragment()
                detail.putArguments(reservation, party, null, null)
                handler.navigateTo(detail, "reservation_detail")
            }
        }
    }

    /** Create the fragment to show for a segment. */
    fun createSegmentFragment(segment: SegmentFilter?): Fragment {
        // A null segment keeps every ticket; otherwise a ticket is kept when the segment matches
        // its type's order item id.
        val userTickets = stateHolder.appState.tickets.filter { segment == null || segment.matches(it.type.orderItemId) }
        val ticket = userTickets.firstOrNull()
        // Example: MULTIPLE cardinality with exactly one matching ticket opens
        // TicketDetailFragment for it; zero or two matches, or any other cardinality, opens
        // SegmentFragment with the segment, possibly null, as its argument.
        return if (getTicketCardinality() == TicketCardinality.MULTIPLE && ticket != null && userTickets.size == 1) {
            // Exactly one matching ticket: show that ticket directly
            TicketDetailFragment().apply { setTicketAndSegment(ticket, segment) }
        } else {
            SegmentFragment().apply {
                arguments = Bundle().apply { putParcelable("segment", segment) }
            }
        }
    }

    /**
     * pendingPicker is cleared before anything else, so even a ticket without parties, which shows
     * nothing, leaves it null; only the ticket's first party is passed to the dialog.
     */
    fun showPartyDetailDialog(handler: HandlerTarget, reservation: Reservation, ticket: Ticket) {
        pendingPicker = null
        val party = ticket.parties.firstOrNull() ?: return
        val dialog = PartyDetailDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("reservation", reservation)
            putParcelable("ticket", ticket)
            putParcelable("party", party)
        }
        // Fragment targets show the dialog on the fragment's parent manager, activity targets on
        // the activity's support manager.
        val fm = when (handler) {
            is HandlerTarget.F -> handler.fragment.parentFragmentManager
            is HandlerTarget.A -> handler.activity.supportFragmentManager
            else -> return
        }
        dialog.show(fm, "party_detail_dialog")
    }

    fun showReservationFromFragment(current: Fragment, reservation: Reservation) {
        showReservation(HandlerTarget.F(current), reservation)
    }

    /**
     * For PARTY reservations, tickets that already have an order for this reservation in
     * appState.reservationOrders are dropped first. Example: three applicable tickets with one
     * already ordered leaves two, so the picker opens; one remaining ticket goes straight to its
     * party dialog; none shows nothing.
     */
    fun showReservation(handler: HandlerTarget, reservation: Reservation) {
        val targetCustomer = reservation.targetCustomer
        if (targetCustomer == TargetCustomer.PARTY) {
            val tickets = findTicketsFor(reservation)
                .filter { !it.hasOrderForReservation(reservation, stateHolder.appState.reservationOrders) }
            if (tickets.size > 1) {
                // Assigned before the picker fragment is shown, carrying the handler, reservation,
                // candidate tickets and this navigator.
                pendingPicker = PelviTecState(
                    handler = handler,
                    reservation = reservation,
                    tickets = ListUtils.copy(tickets),
                    navigator = this,
                )
                val fm = when (handler) {
                    is HandlerTarget.F -> handler.fragment.parentFragmentManager
                    is HandlerTarget.A -> handler.activity.supportFragmentManager
                }
                PelviTecFragment().show(fm, "ticket_picker")
            } else {
                val ticket = tickets.firstOrNull() ?: return
                showPartyDetailDialog(handler, reservation, ticket)
            }
        } else {
            // Every target customer other than PARTY skips ticket selection and passes no ticket
            // or party.
            showReservationDetail(handler, reservation, null, null)
        }
    }

    /**
     * Individual and party orders go straight to showReservationOrder; bulk orders clear
     * pendingPicker and open the ticket picker; any order type not listed does nothing.
     */
    fun showFormDialog(context: Context, fm: FragmentManager, form: ReservationOrderForm) {
        when (form.orderType) {
            is IndividualOrderType, is PartyOrderType -> {
                showReservationOrder(context, fm, form)
            }

            is BulkOrderType      -> {
                pendingPicker = null
                PelviTecFragment().show(fm, "ticket_picker")
            }

            is EmptyOrderType     -> {
                // An empty order for a BROWSER target with a signed-in primary user opens the
                // account dialog and stops; every other empty order falls through to
                // showReservationOrder.
                if (form.reservation.targetCustomer == TargetCustomer.BROWSER) {
                    if (stateHolder.appState.primaryUser.isSignedIn()) {
                        UserAccountFragment().show(fm, "user_account_dialog")
                        return
                    }
                }
                showReservationOrder(context, fm, form)
            }

            else                  -> {}
        }
    }

    /**
     * Keeps the order of appState.tickets and returns a new ArrayList holding only tickets whose
     * appliesToReservation is true; an empty result is possible.
     */
    fun findTicketsFor(reservation: Reservation): ArrayList<Ticket> {
        return ArrayList(stateHolder.appState.tickets.filter { it.appliesToReservation(reservation) })
    }

    companion object {
        /**
         * Static, so it needs only a context, fragment manager and form. Payment and PaymentBatch
         * steps open the payment fragment with the form as its argument, Single and Batch steps
         * open ReservationOrderSheet, and any other step does nothing.
         */
        fun showReservationOrder(context: Context, fm: FragmentManager, form: ReservationOrderForm) {
            when (form.formType) {
                is Payment,
                is PaymentBatch -> ReservationOrderPaymentFragment().also {
                    it.arguments = Bundle().apply { putParcelable("reservation_order_form", form) }
                    it.show(fm, "reservation_order_payment")
                }

                is Single       -> {
                    val maxQuantity = (form.formType as Single).orderable.maxQuantity
                    // A quantity chooser appears only when maxQuantity is above 1; a null or 1
                    // maximum opens the sheet directly with a null quantity.
                    if (maxQuantity != null && maxQuantity > 1) {
                        // Runs only after the user taps a quantity, so the order sheet is shown
                        // from the dialog's click callback rather than here.
                        val onQuantitySelected: (Int) -> Unit = { quantity ->
                            ReservationOrderSheet().also {
                                it.setOrderArguments(reservationOrderForm = form, reservationOrderItemQuantity = quantity)
                                it.show(fm, "reservation_order")
                            }
                        }
                        // One option per quantity, from 1 up to the maximum
                        val options = ArrayList<Pair<String, Int>>()
                        // Example: maxQuantity 3 gives quantities 1, 2 and 3, because 1 until 4
                        // stops before 4.
                        for (quantity in 1 until maxQuantity + 1) {
                            // Without the format resource the number's own text becomes the
                            // format; it has no placeholder, so String.format returns it
                            // unchanged, as in "2" for quantity 2.
                            val format = getStringResource(context, "reservation_order_payment_quantity_picker_option_format")
                                ?: quantity.toString()
                            options.add(Pair(String.format(format, quantity), quantity))
                        }
                        val builder = MaterialAlertDialogBuilder(context)
                            .setTitle(getStringResource(context, "reservation_order_payment_quantity_picker"))
                        // which is the tapped row's position in the label array, built in the same
                        // order as options, so options[which].second is the chosen quantity.
                        builder.setItems(options.map { it.first }.toTypedArray()) { _, which ->
                            onQuantitySelected(options[which].second)
                        }
                        builder.show()
                    } else {
                        ReservationOrderSheet().also {
                            it.setOrderArguments(reservationOrderForm = form, reservationOrderItemQuantity = null)
                            it.show(fm, "reservation_order")
                        }
                    }
                }

                is Batch        -> ReservationOrderSheet().also {
                    it.setOrderArguments(reservationOrderForm = form, reservationOrderItemQuantity = null)
                    it.show(fm, "reservation_order")
                }

                else            -> {}
            }
        }
    }
}
