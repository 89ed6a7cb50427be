/*
 * Shows a lottery reservation batch as a list of preferred slots grouped by priority, and lets the
 * user fill each slot from a picker dialog and then send the batch as an order. The customer and
 * batch arrive through the arguments bundle set by prepare and are read in onAttach. Each picker
 * choice is turned into a status by orderableStatus, which decides whether the batch selects,
 * unselects or moves the item. After each batch change, reloadData rebuilds the shared items list
 * for the adapter. Sending goes through the reservation coordinator, and its completion callbacks
 * show a dialog and then pop this screen.
 */
package com.solbevia.fespli.reservation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import app.binding3.FragmentReservationOrderBatchBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.getReservationCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationFormType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.ReservationOrderBatchMode
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderType
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableStatus
import com.solbevia.fespli.pass.PassFragment
import com.solbevia.fespli.reservation_order.OrderCompleteFragment
import com.solbevia.fespli.reservation_order.OrderCompleteListener
import com.solbevia.fespli.reservation_order.ReservationOrderListener
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import java.util.ArrayList

/**
 * Acts as its own listener for the list, the picker, the order flow, the completion dialog, the
 * send button and HTML link clicks, so all callbacks work on the same batch and selectedIndex.
 */
class ReservationOrderBatchFragment : Fragment(), HasActionBar, AlertDialogFragment, ReservationOrderBatchRecyclerViewListener, ReservationOrderablePickerListener, ReservationOrderListener, OrderCompleteListener, View.OnClickListener, SimpleHtmlable {
    // region HasActionBar
    override fun actionBarTitle(): String? {
        // Returns null while no batch has been read from the arguments.
        return this.batch?.festivalDate?.titleForMyPage
    }
    override fun actionBarOptionMenuId(): Int? {
        return R.id.menu_help
    }
    // endregion

    // region SimpleHtmlable
    override var simpleHtml: SimpleHtml? = null
    // endregion

    // region AlertDialogFragment
    override var progressDialog: AlertDialog? = null
    // endregion

    companion object {
        /**
         * Bundle keys are shared by prepare and onAttach, so both sides must use the same
         * constants.
         */
        const val TAG = "reservation_order_batch"
        const val CUSTOMER_KEY = "customer"
        const val RESERVATION_ORDER_BATCH_KEY = "reservation_order_batch"
    }


    private lateinit var sendButton: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    /**
     * Edited in place by selectOrderable, unselectOrderable and appendEmptyItem; the changes reach
     * the order form only because confirmOrder wraps this same object.
     */
    private var batch: ReservationOrderBatch? = null
    private var customer: Customer? = null
    // selectedIndex: Pair<希望順, 希望順内のindex>
    private var selectedIndex: Pair<ReservationOrderPriority, Int>? = null
    private var isDirty: Boolean = false

    /**
     * Looks up the slot the user last tapped by priority and then position; it is null when no
     * slot was tapped or that slot is still empty.
     */
    private val selectedOrderable: ReservationOrderable?
        get() {
            val selectedIndex = this.selectedIndex ?: return null
            return this.batch?.orderables?.get(selectedIndex.first)?.get(selectedIndex.second)
        }

    /**
     * This list instance is handed to the adapter, so reloadData must clear and refill it in place
     * rather than assign a new list.
     */
    val items: ArrayList<ReservationOrderBatchItem> = ArrayList()

    /**
     * Must be called before the fragment is attached, because onAttach reads both values back from
     * these arguments.
     */
    fun prepare(customer: Customer, batch: ReservationOrderBatch): ReservationOrderBatchFragment {
        arguments = Bundle().also {
            it.putParcelable(CUSTOMER_KEY, customer)
            it.putParcelable(RESERVATION_ORDER_BATCH_KEY, batch)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.customer = this.arguments?.getParcelable(CUSTOMER_KEY)
        this.batch = this.arguments?.getParcelable(RESERVATION_ORDER_BATCH_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A batch without a mode is treated as CREATE, which also picks the send button label.
        val mode: ReservationOrderBatchMode = this.batch?.mode ?: ReservationOrderBatchMode.CREATE
        val binding: FragmentReservationOrderBatchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_order_batch, container, false)
        binding.colors = this.store?.state?.colors
        val view = binding.root

        // reservation_dates_{mode}_button
        this.sendButton = view.findViewById(R.id.reservation_order_batch_send_button)
        // The label resource is looked up by name, so each mode's rawValue needs a matching string
        // resource.
        this.sendButton.text = getStringByName("reservation_dates_${mode.rawValue}_button")

        this.recyclerView = view.findViewById(R.id.reservation_order_batch_recycler_view)
        this.viewManager = LinearLayoutManager(view.context)
        this.viewAdapter = ReservationOrderBatchAdapter(this.items, this)

        this.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = viewManager
            this.adapter = viewAdapter
        }

        // Fills the list at once so the first layout already shows the batch's slots.
        this.reloadData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.simpleHtml = SimpleHtml(view.context, this)
        this.sendButton.setOnClickListener(this);
    }

    // region SimpleHtml.ImageGetter.Listener
    override fun imageDownloaded() {
        // 画像読み込み完了時にメインスレッドで再描画する
        Handler(Looper.getMainLooper()).post {
            // Image callbacks may arrive off the main thread, so the redraw is posted to the main
            // looper before it touches the RecyclerView.
            this.reloadData()
        }
    }
    // endregion

    override fun onUrlClick(widget: TextView, uri: Uri) {
        this.handleSimpleHtmlUrlClick(uri)
    }

    /**
     * Builds the flat row list in casesForLottery order: one header per priority, then one Item
     * per slot. For example, a priority with slots [titled A, empty] gives Header, Item("A", p, 0)
     * and Item(unselected label, p, 1).
     */
    private fun reloadData() {
        val batch = this.batch ?: return

        // Rows are rebuilt from scratch on each change, so stale rows never survive a selection.
        this.items.clear()

        // Item
        ReservationOrderPriority
            .casesForLottery
            .map { priority ->
                this.items.add(ReservationOrderBatchItem.SectionHeader(priority))
                batch.orderables[priority]?.withIndex()?.forEach {
                    val label = batch.orderables[priority]?.get(it.index)?.title
                    ?: getStringByName("reservation_batch_unselected")
                    this.items.add(ReservationOrderBatchItem.Item(label, priority, it.index))
                }
            }
        // Footer
        if (false != this.batch?.canAdd) {
            // The footer is added when canAdd is true or null and left out only when it is false.
            this.items.add(ReservationOrderBatchItem.Footer(batch.mode))
        }

        // A full notify is needed because rows may be inserted, removed or relabelled anywhere in
        // the list.
        this.recyclerView.adapter?.notifyDataSetChanged()
    }

    // region ReservationOrderBatchRecyclerViewListener
    override fun onItemClick(priority: ReservationOrderPriority, index: Int) {
        // Stored before the picker opens so that onReservationOrderableSelect knows which slot to
        // fill.
        this.selectedIndex = Pair(priority, index)
        ReservationOrderablePickerFragment().show(childFragmentManager, "reservation_orderable_picker")
    }

    override fun onAddButtonClick() {
        // New empty slots always go to the TERTIARY priority, and the rebuild then shows them as
        // unselected rows.
        this.batch?.appendEmptyItem(ReservationOrderPriority.TERTIARY)
        this.reloadData()
    }
    // endregion

    // region ReservationOrderablePickerListener
    // 戻るボタンをonKeyでキャッチし, 確認後に前の画面へ戻る
    fun setBackButtonListener() {
        // Back-key events reach the fragment's root view only when it is focusable and holds
        // focus, which the next two lines ensure.
        val context = this.context ?: return
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener { _, keyCode, event ->
            when {
                // Returning true consumes the back press, so the screen closes only through
                // popBackStack after the user confirms.
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {
                    this.showConfirm(context, null, getStringByName("reservation_batch_confirm_back"))
                        .subscribe { isOk ->
                            if (isOk) {
                                this.parentFragmentManager.popBackStack()
                            }
                        }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Routes the picked item by its status for the tapped slot. The picker stays open when the
     * item is NotReady, when the user declines an override, or when a completed item has no pass
     * bundle.
     */
    override fun onReservationOrderableSelect(fragment: ReservationOrderablePickerFragment, orderable: ReservationOrderable) {
        val context = this.context ?: return
        // Without a tapped slot there is nowhere to place the item, so the picker is simply
        // closed.
        val selectedIndex = this.selectedIndex ?: run {
            fragment.dismiss()
            return
        }
        val orderableStatus = this.orderableStatus(orderable)

        // 戻るボタンをキャッチするようにする
        this.isDirty = true
        // Any pick, even one that changes nothing, turns on the back-press confirmation for the
        // rest of this view's life.
        this.setBackButtonListener()

        when {
            // 選択不可の場合は何もしない
            orderableStatus == ReservationOrderableStatus.NotReady -> Unit

            // 同じ希望順で選択済みなら閉じるだけ
            orderableStatus is ReservationOrderableStatus.Selected && orderableStatus.priority == selectedIndex.first -> fragment.dismiss()

            // 他の希望順で選択済みの場合は確認して上書き
            orderableStatus is ReservationOrderableStatus.Selected -> this
                .showConfirm(context, null, getStringByName("reservation_detail_orderable_override_select_message"))
                .subscribe { isOk ->
                    if (isOk) {
                        // Runs only after the user agrees to take the item from its other priority
                        // into the tapped slot.
                        batch?.selectOrderable(orderable, selectedIndex.first, selectedIndex.second)
                        this.reloadData()
                        fragment.dismiss()
                    }
                }

            // 選択可能なidx -> select
            orderableStatus == ReservationOrderableStatus.Ready -> {
                batch?.selectOrderable(orderable, selectedIndex.first, selectedIndex.second)
                this.reloadData()
                fragment.dismiss()
            }

            // 選択済みのために選択不可, unselect
            orderableStatus == ReservationOrderableStatus.Unselectable -> {
                // Picking the item the slot already holds clears that slot.
                batch?.unselectOrderable(selectedIndex.first, selectedIndex.second)
                this.reloadData()
                fragment.dismiss()
            }

            // 購入済みの場合はpassを表示する
            orderableStatus == ReservationOrderableStatus.Completed -> {
                // With no store state the pass list is empty, so findPassBundle gets nothing to
                // match.
                val passes = this.store?.state?.passes ?: emptyList()
                // 購入済みでもpassBundleがnullの場合は何もしない
                val passBundle = orderable.findPassBundle(passes) ?: return
                // The picker is closed before the pass dialog opens, so only one dialog shows at a
                // time.
                fragment.dismiss()
                this.showPass(passBundle)
            }
        }

    }
    // endregion

    override fun orderableItems(): List<ReservationDetailItem> {
        // Feeds the picker: items come out in section order, and items whose section is not listed
        // for this festival date are left out.
        val batch = this.batch ?: return emptyList()

        val distributionMethod = batch.detail.reservation.distributionMethod
        val festivalDate = batch.festivalDate
        val sections = batch
            .detail
            .sections(festivalDate)
        val allOrderables = batch
            .detail
            .orderablesBy(festivalDate)
        return sections
            .flatMap { section ->
                val orderables = allOrderables
                    .filter { it.section == section }
                // Each row carries the status computed now, so rows reflect the current batch and
                // the tapped slot.
                orderables.map { ReservationDetailItem.Orderable(it, this.orderableStatus(it), distributionMethod) }
            }
    }

    /**
     * Checks in this order: already won elsewhere (Completed), held by the tapped slot
     * (Unselectable), held by any slot (Selected with that priority), otherwise Ready.
     */
    private fun orderableStatus(orderable: ReservationOrderable): ReservationOrderableStatus {
        // 購入済み判定を優先する
        val batchOrderRid = this.batch?.detail?.reservation?.id
        // 対象のreservationについてのorderは除く, 別reservationのorderであれば購入済み判定
        val winOrders = this.store?.state?.reservationOrders
            ?.filter { it.ticketId == this.customer?.ticketId }
            ?.filter { it.orderable?.reservation?.id != batchOrderRid }
            ?.filter { it.status == ReservationOrderStatus.WIN }
            ?: listOf()
        // Only wins for this customer's ticket on other reservations count, so a win on this same
        // reservation does not block a pick.
        val passOrderStatus = orderable.status(winOrders)
        if (passOrderStatus == ReservationOrderableStatus.Completed) {
            return passOrderStatus
        }

        // With no batch there are no slots to compare against, so the item counts as free.
        val batch = this.batch ?: return ReservationOrderableStatus.Ready
        // unselect対象(選択されている)
        if (this.selectedOrderable?.id == orderable.id) {
            return ReservationOrderableStatus.Unselectable
        }

        // 他で選択済み -> state:select
        batch
            .orderables
            .keys
            .forEach { priority ->
                batch
                    .orderables[priority]
                    .orEmpty()
                    .forEach { reservationOrderable ->
                        if (orderable.id == reservationOrderable?.id) {
                            // Returns the first priority whose slots contain the item, in the
                            // map's key order.
                            return ReservationOrderableStatus.Selected(priority)
                        }
                    }
            }

        return ReservationOrderableStatus.Ready
    }

    /**
     * Opened as a child dialog, so it shares the fragment manager used by the picker and the
     * completion dialog.
     */
    fun showPass(passBundle: PassBundle) {
        val fragment = PassFragment().prepare(passBundle)
        fragment.show(this.childFragmentManager, "pass")
    }


    // region send
    private fun confirmOrder() {
        val batch = this.batch ?: return
        val customer = this.customer ?: return

        // The when lists both Customer cases: the user customer orders as User, and a ticket
        // customer orders as Individual carrying its ticket.
        val type: ReservationOrderType = when (customer) {
            com.solbevia.fespli.model.Customer.UserCustomer -> ReservationOrderType.User
            is com.solbevia.fespli.model.Customer.TicketCustomer -> ReservationOrderType.Individual(customer.ticket)
        }
        val form = ReservationOrderForm(batch.detail.reservation, ReservationFormType.Batch(batch), type)
        // If the fragment has no context, the call chain stops at null and no order is started.
        context?.getReservationCoordinator()?.proceedReservationOrder(this.requireContext(), this.childFragmentManager, form)
    }
    // endregion

    // region ReservationOrderListener
    // order complete dialog display
    override fun orderCompleted(reservation: Reservation, orders: List<ReservationOrder>) {
        // The headline comes from the distribution method, and the detail falls back to an empty
        // string when the reservation has no completion message.
        val distributionMethod = reservation.distributionMethod
        val message = distributionMethod.completeLael(this.requireContext())
        val detail = reservation.completeMessage ?: ""
        val buttonLabel = getStringByName("reservation_order_complete_button")
        val fragment = OrderCompleteFragment().prepare(message, detail, buttonLabel)
        fragment.show(this.childFragmentManager, "order_complete")
    }
    // endregion

    // region OrderCompleteListener
    // order_complete dialog disappear
    override fun orderCompletionConfirmed() {
        // Leaves the batch screen once the user dismisses the completion dialog.
        this.parentFragmentManager.popBackStack()
    }
    // endregion

    // region View.OnClickListener
    override fun onClick(v: View?) {
        // Only the send button registers this listener, so every click here starts the order.
        this.confirmOrder()
    }
    // endregion
}
