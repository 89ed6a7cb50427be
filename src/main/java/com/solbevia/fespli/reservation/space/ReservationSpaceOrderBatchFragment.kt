/*
 * Lets the user pick one orderable per lottery priority for a space reservation, then submits all
 * the picks as one batch order. The arguments stored by prepare are read back in onAttach. The
 * batch exists only after onReservationDetailLoad, which rebuilds the rows and the submit button.
 * Tapping a row opens a ChoiceFragment through the parent NavigationableFragment, with the
 * priority as its category; onChoiceClick and choiceState then map that fragment's items back to
 * orderables. The submit button opens a confirmation dialog, whose primary button posts the batch
 * to the order API, dispatches the created orders to the store and moves the parent
 * ReservationSpaceFragment to completion.
 */
package com.solbevia.fespli.reservation.space

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.choice.ChoiceFragment
import com.solbevia.fespli.choice.ChoiceState
import com.solbevia.fespli.choice.ChoiceViewItem
import com.solbevia.fespli.choice.IndexPath
import com.solbevia.fespli.databinding.FragmentReservationSpaceOrderBatchBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.ReservationOrderBatchMode
import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.ReservationOrderableStatus
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import io.reactivex.disposables.Disposable
import com.solbevia.fespli.extension.toArrayList

class ReservationSpaceOrderBatchFragment : Fragment(),
        ReservationSpaceOrderBatchRecyclerViewListener,
        ReservationSpaceContentFragment,
        View.OnClickListener,
        AlertDialogFragment,
        SlideUpDialogListener {
    /**
     * prepare stores the parcelable arguments under these keys, and onAttach reads them back.
     */
    companion object {
        const val TAG = "reservation_space_order_batch"

        const val TICKET_KEY = "ticket"
        const val RESERVATION_KEY = "reservation"
        const val PARTY_DETAIL_KEY = "party_detail"
    }

    override var progressDialog: AlertDialog? = null

    /**
     * These three are filled from the arguments in onAttach, so they stay null when prepare was
     * not called or a key is absent.
     */
    var reservation: Reservation? = null
    var ticket: Ticket? = null
    var partyDetail: PartyDetail? = null

    /**
     * reloadData replaces this list and builds a new adapter from it; onChoiceClick instead clears
     * and refills the same list before notifying that adapter.
     */
    var items: ArrayList<ReservationSpaceOrderBatchItem> = arrayListOf()

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until onReservationDetailLoad, so cases is empty and the list shows no rows
     * before then.
     */
    var batch: ReservationOrderBatch? = null
    private lateinit var button: MaterialButton

    // Disposable
    private var disposable: Disposable? = null

    override fun contentTitle(): String? {
        return this.reservation?.area?.name
    }

    override fun contentIcon(): Image? {
        // The image name is "area_icon_" followed by the area's icon value, and the result is null
        // when the reservation, area or icon is missing.
        return this.reservation?.area?.icon?.let { requireContext().getImageByName("area_icon_$it") }
    }

    val area: Area?
        get() = this.batch?.detail?.reservation?.area

    /**
     * These are the priorities the lottery needs a pick for, taken from the batch, or an empty
     * list without one.
     */
    private val cases: List<ReservationOrderPriority>
        get() = this.batch?.casesForLottery ?: emptyList()

    /**
     * Must run before the fragment attaches, because onAttach reads these arguments; it returns
     * the same fragment so calls can be chained.
     */
    fun prepare(
            reservation: Reservation?,
            ticket: Ticket,
            party: PartyDetail?
    ): ReservationSpaceOrderBatchFragment {
        arguments = Bundle().apply {
            putParcelable(RESERVATION_KEY, reservation)
            putParcelable(TICKET_KEY, ticket)
            putParcelable(PARTY_DETAIL_KEY, party)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.reservation = arguments?.getParcelable(RESERVATION_KEY)
        this.ticket = arguments?.getParcelable(TICKET_KEY)
        this.partyDetail = arguments?.getParcelable(PARTY_DETAIL_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentReservationSpaceOrderBatchBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_reservation_space_order_batch,
                container,
                false)

        // The store's colors, or null without a store, are bound to the layout through data
        // binding.
        val colors = (this.store?.state?.colors)
        binding.colors = colors

        val root = binding.root
        this.recyclerView = root.findViewById(R.id.reservation_space_order_batch_recycler_view)
        this.button = root.findViewById(R.id.reservation_space_order_batch_button)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.button.setOnClickListener(this)

        val context = view.context

        val layoutManager = LinearLayoutManager(context)
        this.recyclerView.setHasFixedSize(true)
        // The decoration uses the divider drawable from getDivider when it returns one, and
        // otherwise keeps its default.
        this.recyclerView.addItemDecoration(HidableDividerItemDecoration(this.recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            recyclerView.context.getDivider()?.let {
                this.setDrawable(it)
            }
        })
        this.recyclerView.layoutManager = layoutManager

        // This first load can run before any batch exists, which leaves the list empty until the
        // reservation detail arrives.
        reloadData()
    }

    // Reload
    private fun reloadData() {
        reloadSubmitButton()
        // Each row pairs a priority with the first orderable picked for it, or null; for example,
        // cases [A, B] with only A picked as X give rows (A, X) and (B, null).
        val items = this.cases.map { ReservationSpaceOrderBatchItem.Item(it, this.batch?.orderables?.get(it)?.firstOrNull())
        }.toArrayList<ReservationSpaceOrderBatchItem>()
        this.items = items
        this.recyclerView.adapter = ReservationSpaceOrderBatchAdapter(this.items, this)
    }

    private fun reloadSubmitButton() {
        val context = requireContext()
        // The button is enabled only if every priority has at least one non-null orderable; a list
        // that holds only nulls counts as empty after filterNotNull.
        val enable = this.cases.all { this.batch?.orderables?.get(it)?.filterNotNull()?.isNotEmpty() ?: false }
        this.button.isEnabled = enable
        if (enable) {
            // A theme color found by getColorByName wins over the bundled resource color used as
            // fallback.
            this.button.setTextColor(context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(R.color.textColorPrimary))
            ColorBindingAdapter.setBackgroundTint(this.button, context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
        } else {
            this.button.setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
            ColorBindingAdapter.setBackgroundTint(this.button, context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(R.color.windowBackgroundTint))
        }
    }

    // CallBacks
    override fun onItemClick(priority: ReservationOrderPriority) {
        val batch = this.batch ?: return
        // The list is a header with an empty title, then one item per detail orderable in section
        // 0, where the item index is the orderable's position; onChoiceClick and choiceState read
        // that same index.
        val items = arrayListOf<ChoiceViewItem>(ChoiceViewItem.Header(""))
        items.addAll(batch.detail.orderables.mapIndexed { index, it -> ChoiceViewItem.Item(IndexPath(0, index), it.title) })
        (this.parentFragment as? NavigationableFragment)?.apply {
            // The choice list opens only when the parent is a NavigationableFragment, and the
            // clicked priority becomes the ChoiceFragment's category.
            this.addChildFragment(ChoiceFragment().prepare(priority, priority.title(this@ReservationSpaceOrderBatchFragment.requireContext()), items), "choices")
        }
    }

    // Reservation
    fun onReservationDetailLoad(detail: ReservationDetail) {
        // Existing orders in the store for this reservation seed the new batch; without a store
        // the batch starts from an empty list.
        val orders = this.store?.state?.reservationOrders?.filter {
            it.orderable?.reservation?.id == detail.reservation.id
        } ?: emptyList()
        batch = ReservationOrderBatch.initForSpace(
                ReservationOrderBatchMode.CREATE,
                detail,
                detail.reservation.area,
                orders
        )
        reloadData()
    }

    // ChoiceFragment
    fun onChoiceClick(fragment: ChoiceFragment, item: ChoiceViewItem.Item) {
        // A category that is not a priority ignores the click, and item.indexPath.item indexes
        // detail.orderables as built in onItemClick.
        val priority = fragment.category as? ReservationOrderPriority ?: return
        val orderable = batch?.detail?.orderables?.get(item.indexPath.item)
        batch?.selectOrderable(orderable, priority, 0)

        // The button is recomputed after the rows, because this pick may fill the last priority
        // that was still empty.
        this.items.clear()
        this.items.addAll(this.cases.map { ReservationSpaceOrderBatchItem.Item(it, this.batch?.orderables?.get(it)?.firstOrNull()) })
        this.recyclerView.adapter?.notifyDataSetChanged()
        reloadSubmitButton()
    }

    fun choiceState(fragment: ChoiceFragment, item: ChoiceViewItem.Item): ChoiceState {
        val batch = this.batch ?: return ChoiceState.UNSELECTED
        val priority = fragment.category as? ReservationOrderPriority ?: return ChoiceState.UNSELECTED
        // An orderable selected under this priority is SELECTED, one selected under another
        // priority is HIGHLIGHTED, and anything else is UNSELECTED, as is every item when there is
        // no batch or the category is not a priority.
        return when (val status = batch.status(batch.detail.orderables[item.indexPath.item])) {
            is ReservationOrderableStatus.Selected -> {
                if (status.priority == priority) ChoiceState.SELECTED else ChoiceState.HIGHLIGHTED
            }
            else -> ChoiceState.UNSELECTED
        }
    }

    override fun onClick(v: View) {
        // The click does not submit on its own; the dialog's primary button calls
        // createReservationBatchOrders, and its secondary button only dismisses.
        SlideUpDialogFragment().prepare(
                this.getStringByName("reservation_order_space_lottery_title"),
                this.batch?.detail?.reservation?.confirmMessage,
                this.getStringByName("apply_button"),
                this.getStringByName("cancel_button")
        ).show(this.childFragmentManager, "DESCRIPTION")
    }

    fun createReservationBatchOrders() {
        val context = requireContext()
        val batch = this.batch ?: return
        val reservationId = batch.detail.reservation.id
        // A missing batch, ticket or API returns here, before any progress dialog appears, so
        // nothing is shown to the user.
        val ticket = this.ticket ?: return
        // The party detail's head count is used when present; otherwise the count comes from the
        // ticket type.
        val numberOfPeople = this.partyDetail?.numberOfPeople ?: ticket.type.numberOfPeople
        val api = this.store?.state?.api?.reservationOrderApi ?: return
        this.showProgress(context, context.getStringByName("progress_title"), "")
        val customer = Customer.TicketCustomer(ticket)
        // The response is mapped to orders; on success the progress dialog closes and
        // reservationOrdered runs, while an error goes to showError.
        disposable = api.createReservationOrderBatch(reservationId, batch.asParams(numberOfPeople, null, null, customer, this.partyDetail?.party))
                .forApi()
                .map { ReservationOrder.fromResponse(it) }
                .subscribe({
                    this.progressDialog?.dismiss()
                    this.reservationOrdered(it)
                }, {
                    this.showError(context, null, it)
                })
    }

    fun reservationOrdered(orders: List<ReservationOrder>) {
        (this.parentFragment as? ReservationSpaceFragment)?.goComplete()
        this.store?.dispatch(AppAction.Reservation(ReservationAction.CreateReservationOrders(orders)))
    }

    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        this.createReservationBatchOrders()
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }
}
