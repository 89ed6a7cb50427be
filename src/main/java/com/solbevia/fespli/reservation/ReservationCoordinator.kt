/*
 * Routes the user through the reservation flow: it picks the start and my-page screens, decides
 * which screen follows a tapped or fetched reservation, and presents the order dialogs. Each
 * decision reads live AppStore state, such as tickets, existing reservation orders, tenant
 * settings and the primary user, so results follow that state as it changes. A reservation enters
 * through proceedReservation, which for party reservations first settles a ticket through a picker
 * or party detail dialog, then reaches goReservation, which adds a screen chosen by distribution
 * method. Orders pass through proceedReservationOrder and presentReservationOrder, which show a
 * dialog per order type and form type. FragmentHandler lets the same navigation run from a
 * fragment or from MainActivity.
 */
package com.solbevia.fespli.reservation

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.data.getIntroductionCompleted
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.introduction.IntroductionDialogFragment
import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Introduction
import com.solbevia.fespli.model.IntroductionItem
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationFormType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.ReservationOrderBatchMode
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.ReservationOrderType
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.TargetCustomer
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.my_page.MyPageFragment
import com.solbevia.fespli.party.PartyDetailDialogFragment
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reservation.space.ReservationSpaceFragment
import com.solbevia.fespli.reservation_order.ReservationOrderFragment
import com.solbevia.fespli.reservation_order.ReservationOrderPaymentFragment
import com.solbevia.fespli.ticket.TicketDetailFragment
import com.solbevia.fespli.ticket_picker.PelviTecFragment
import com.solbevia.fespli.user_account.UserAccountDialogFragment
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList

/**
 * The constructor values stay fixed for the instance, while tenant-level settings below are read
 * from the store on each access. The only mutable field is partyDetailPelviTecListener.
 */
open class ReservationCoordinator(
        val store: AppStore,
        val introduction: ReservationIntroduction,
        val needsDrareLio: Boolean,
        val myPageType: ReservationMyPageType,
        val canTransfer: Boolean,
        val needsUserLoginForTransfer: Boolean = false
) {
    /**
     * Not cached: each get reads the current tenant in the store, as do authType and canEditParty.
     */
    val ticketCardinality: TicketCardinality
        get() = store.state.tenant.ticketCardinality

    val authType: DrareLioAuthType
        get() = store.state.tenant.drareLioAuthType

    val canEditParty: Boolean
        get() = store.state.tenant.partyCanEdit

    /**
     * Set when the ticket picker opens for a party reservation, holding this coordinator, the
     * handler, the reservation and the candidate tickets. It is cleared to null when a party
     * detail dialog opens or a bulk order opens the picker.
     */
    var partyDetailPelviTecListener: PartyDetailPelviTecListener? = null

    /**
     * Keeps store order; returns an empty list when no ticket reports it can handle the
     * reservation.
     */
    fun ticketsForReservation(reservation: Reservation): List<Ticket> {
        return store.state.tickets.filter { it.canHandleReservation(reservation) }
    }

    open fun createOrderBatch(
            mode: ReservationOrderBatchMode,
            reservationDetail: ReservationDetail,
            festivalDate: FestivalDate,
            orders: List<ReservationOrder>
    ): ReservationOrderBatch {
        // Slots per priority are one primary, three secondary and three tertiary, each null until
        // filled. Example: two active secondary orders a and b give [a, b, null]. A fourth
        // secondary order finds no null, so the list grows to four entries.
        val pendingIndexes = hashMapOf<ReservationOrderPriority, ArrayList<ReservationOrderable?>>(
                ReservationOrderPriority.PRIMARY   to arrayListOf<ReservationOrderable?>(null),
                ReservationOrderPriority.SECONDARY to arrayListOf(null, null, null),
                ReservationOrderPriority.TERTIARY  to arrayListOf(null, null, null)
        )
        // Active orders fill the first empty slot of their priority, or are appended when all slots are taken
        orders.filter {
            it.status.active
        }.forEach { order ->
            val orderable = order.orderable
            // An order whose priority has no entry in this map is ignored.
            pendingIndexes[order.priority]?.let { list ->
                val index = list.indexOf(null)
                if (index != -1) {
                    pendingIndexes[order.priority]?.set(index, orderable)
                } else {
                    pendingIndexes[order.priority]?.add(orderable)
                }
            }
        }
        // The batch starts with no area and lets the user add choices.
        return ReservationOrderBatch(
                mode,
                reservationDetail,
                festivalDate,
                area = null,
                orderables = pendingIndexes,
                canAdd = true
        )
    }

    open fun mainFragment(): Fragment {
        // The walkthrough appears only when the user holds no tickets and the introduction asks
        // for it. Otherwise the reservation list opens with needsDrareLio and an empty list.
        return if (store.state.tickets.isEmpty() && introduction.needsWalkthrough) {
            ReservationWalkthroughFragment()
        } else {
            ReservationsFragment().prepare(null, needsDrareLio, arrayListOf())
        }
    }

    open fun myPageFragment(): Fragment {
        // Only a MULTIPLE-cardinality tenant whose user holds exactly one ticket goes straight to
        // that ticket's detail. Zero or several tickets, or any other cardinality, open
        // MyPageFragment.
        val ticket = store.state.tickets.firstOrNull()
        return if (ticketCardinality == TicketCardinality.MULTIPLE &&
                ticket != null &&
                store.state.tickets.size == 1) {
            TicketDetailFragment().prepare(ticket)
        } else {
            MyPageFragment()
        }
    }

    open fun descriptionIntroductionFragment(): IntroductionDialogFragment? {
        // Returns null unless the introduction is the Description case. Each item name becomes the
        // image name and forms its own string keys, e.g. an item x gives
        // reservation_description_x_title and reservation_description_x_description.
        return (introduction as? ReservationIntroduction.Description)?.let {
            IntroductionDialogFragment().apply {
                prepare(
                        Introduction(
                                title = "reservation_description_title",
                                message = "reservation_description_description",
                                items = it.items.map {
                                    IntroductionItem(
                                            imageName = it,
                                            title = "reservation_description_${it}_title",
                                            message = "reservation_description_${it}_description")
                                },
                                next = "reservation_description_next_button"
                        ))
            }
        }
    }

    /**
     * True only while a description is wanted and the "reservation" introduction flag in shared
     * preferences is not yet marked completed.
     */
    val needsIntroduction: Boolean
        get() = introduction.needsDescription &&
                !store.state.sharedPreferences.getIntroductionCompleted("reservation")

    /**
     * Wrapping in F makes dialogs use the fragment's parent manager and child screens go to a
     * navigable parent or the fragment itself.
     */
    open fun proceedReservation(current: Fragment, reservation: Reservation) {
        proceedReservation(FragmentHandler.F(current), reservation)
    }

    open fun proceedReservation(handler: FragmentHandler, reservation: Reservation) {
        // Party reservations need a ticket chosen first. Every other target customer goes straight
        // to goReservation with no party detail.
        when (reservation.targetCustomer) {
            TargetCustomer.PARTY -> {
                val tickets = ticketsForReservation(reservation)
                // Tickets that already have an order for this reservation in the store are left
                // out. Two or more remaining open the picker with the listener keeping the
                // context, one opens its party detail, and none does nothing.
                val availableTickets = tickets.filter { !it.hasReservationOrder(store.state.reservationOrders, reservation) }
                if (availableTickets.count() > 1) {
                    partyDetailPelviTecListener = PartyDetailPelviTecListener(
                            this,
                            handler,
                            reservation,
                            availableTickets.toArrayList()
                    )
                    presentPelviTec(handler.getFragmentManager())
                } else if (availableTickets.isNotEmpty()) {
                    presentPartyDetail(handler, reservation, availableTickets.first())
                }
            }
            else -> {
                goReservation(handler, reservation, null)
            }
        }
    }

    open fun presentPartyDetail(handler: FragmentHandler, reservation: Reservation,  ticket: Ticket) {
        // Clears any pending picker listener so a later pick is not routed through it. A ticket
        // with no parties shows no dialog.
        partyDetailPelviTecListener = null
        ticket.parties.firstOrNull()?.let { party ->
            handler.show(
                    PartyDetailDialogFragment().prepare(
                            reservation = reservation,
                            ticket = ticket,
                            party = party),
                    "party_detail_dialog")
        }
    }

    /**
     * Skips ticket selection and passes the known party detail straight to goReservation.
     */
    open fun proceedReservation(handler: FragmentHandler, reservation: Reservation, partyDetail: PartyDetail) {
        goReservation(handler, reservation, partyDetail)
    }

    open fun goReservation(handler: FragmentHandler, reservation: Reservation, partyDetail: PartyDetail?) {
        // The date list gets no party detail. SPACE_LOTTERY uses the first stored ticket and does
        // nothing when there is none. Every other method opens the detail screen.
        when (reservation.distributionMethod) {
            DistributionMethod.LOTTERY_BY_DATE -> {
                handler.addChildFragment(ReservationDatesFragment().prepare(reservation), "reservation_dates")
            }
            DistributionMethod.SPACE_LOTTERY -> {
                val ticket = store.state.tickets.firstOrNull() ?: return
                handler.addChildFragment(ReservationSpaceFragment().prepare(reservation, ticket, partyDetail), "reservation_space")
            }
            else -> {
                handler.addChildFragment(ReservationDetailFragment().prepare(reservation, partyDetail), "reservation_detail")
            }
        }
    }

    open fun proceedReservation(id: Int, handler: FragmentHandler) {
        // Ticket types are de-duplicated by id so each id is sent once. Example: tickets of types
        // 4, 4 and 7 send [4, 7].
        val ticketTypeIds = store.state.tickets.map { it.type }.distinctBy { it.id }
        // Nothing runs when the store has no api. A response that fromResponse turns into null is
        // dropped, and a failed fetch is only logged.
        store.state.api?.reservationApi?.fetchReservation(id, ticketTypeIds.map {it.id })?.forApi()?.subscribe(
                { response ->
                    val reservationDetail = ReservationDetail.fromResponse(response) ?: return@subscribe
                    // A party reservation picks among the tickets: a link that comes before they load
                    // (a cold start) goes on once they have loaded.
                    if (reservationDetail.reservation.targetCustomer == TargetCustomer.PARTY && store.state.tickets.isEmpty()) {
                        var subscription: Subscription? = null
                        // Ignores every other event, unsubscribes itself on the first
                        // TicketLoaded, then routes with the now-loaded tickets.
                        subscription = store.subscribe { event, _ ->
                            if (event !is AppEvent.TicketLoaded) return@subscribe
                            subscription?.unsubscribe()
                            proceedReservation(handler, reservationDetail.reservation)
                        }
                        return@subscribe
                    }
                    proceedReservation(
                            handler = handler,
                            reservation = reservationDetail.reservation
                    )
                },
                { error ->
                    Timber.d("Failed to fetch reservation $error")
                }
        )
    }

    open fun proceedReservationOrder(context: Context, fragmentManager: FragmentManager, form: ReservationOrderForm) {
        // Individual and party orders go straight to the form dialog, and a bulk order opens the
        // ticket picker. A User order for an identified-user reservation shows account
        // registration first while the primary user still needs it. Other order types do nothing.
        val orderType = form.orderType
        when (orderType) {
            is ReservationOrderType.Individual -> presentReservationOrder(context, fragmentManager, form)
            is ReservationOrderType.PartyOrder -> presentReservationOrder(context, fragmentManager, form)
            is ReservationOrderType.Bulk -> {
                // A party picker left open earlier must not take this pick.
                partyDetailPelviTecListener = null
                presentPelviTec(fragmentManager)
            }
            is ReservationOrderType.User -> {
                if (form.reservation.targetCustomer == TargetCustomer.IDENTIFIED_USER &&
                        store.state.primaryUser.needRegistration) {
                    presentUserAccount(fragmentManager)
                } else {
                    presentReservationOrder(context, fragmentManager, form)
                }
            }
            else -> {}
        }
    }

    open fun presentUserAccount(fragmentManager: FragmentManager) {
        UserAccountDialogFragment().show(fragmentManager, "user_account_dialog")
    }

    open fun presentReservationOrder(context: Context, fragmentManager: FragmentManager, form: ReservationOrderForm) {
        // Both payment form types open the payment dialog. A Single form with maxQuantity above 1
        // asks for a quantity first; with null or 1 it opens directly. Batch forms open directly,
        // and other form types show nothing.
        val formType = form.formType
        when (formType) {
            is ReservationFormType.Payment -> {
                ReservationOrderPaymentFragment().prepare(form).show(fragmentManager, "reservation_order_payment")
            }
            is ReservationFormType.PaymentBatch -> {
                ReservationOrderPaymentFragment().prepare(form).show(fragmentManager, "reservation_order_payment")
            }
            is ReservationFormType.Single -> {
                val maxQuantity = formType.orderable.maxQuantity
                if (maxQuantity != null && maxQuantity > 1) {
                    presentQuantityPicker(maxQuantity, context) { quantity ->
                        ReservationOrderFragment().prepare(form, quantity).show(fragmentManager, "reservation_order")
                    }
                } else {
                    ReservationOrderFragment().prepare(form).show(fragmentManager, "reservation_order")
                }
            }
            is ReservationFormType.Batch -> {
                ReservationOrderFragment().prepare(form).show(fragmentManager, "reservation_order")
            }
            else -> {}
        }
    }

    fun presentQuantityPicker(maxQuantity: Int, context: Context, callback: (Int) -> Unit) {
        // One option per quantity from 1 to maxQuantity, each label paired with its number. If the
        // format resource is missing, the number's own text serves as the format, so 3 is labelled
        // "3".
        val values = (1..maxQuantity).map {
            val format = context.getStringByName("reservation_order_payment_quantity_picker_option_format") ?: it.toString()
            String.format(format, it) to it
        }
        MaterialAlertDialogBuilder(context)
                .setTitle(context.getStringByName("reservation_order_payment_quantity_picker"))
                .setItems(values.map { it.first }.toTypedArray()) { _, which ->
                    callback(values[which].second)
                }.show()
    }

    open fun presentPelviTec(fragmentManager: FragmentManager) {
        PelviTecFragment().show(fragmentManager, "ticket_picker")
    }

    /**
     * F wraps a Fragment and A wraps MainActivity; each method branches on which one is held.
     */
    sealed class FragmentHandler {
        data class F(val fragment: Fragment): FragmentHandler()
        data class A(val activity: MainActivity): FragmentHandler()

        /**
         * From a fragment the dialog goes on its parent fragment manager, and from the activity on
         * the support fragment manager.
         */
        fun show(dialog: DialogFragment, tag: String) {
            when (this) {
                is F -> dialog.show(fragment.parentFragmentManager, tag)
                is A -> dialog.show(activity.supportFragmentManager, tag)
            }
        }

        fun addChildFragment(child: Fragment, tag: String) {
            when (this) {
                is F -> {
                    // Prefers the parent when it is a NavigationableFragment, otherwise the
                    // fragment itself. If neither is, the child is not added.
                    val f = (fragment.parentFragment as? NavigationableFragment) ?: (fragment as? NavigationableFragment)
                    f?.addChildFragment(child, tag)
                }
                is A -> activity.addChildFragmentAsOverlay(child)
            }
        }

        /**
         * Returns the same manager that show uses, so the picker opens alongside dialogs shown
         * through show.
         */
        fun getFragmentManager(): FragmentManager {
            return when (this) {
                is F -> fragment.parentFragmentManager
                is A -> activity.supportFragmentManager
            }
        }
    }
}
