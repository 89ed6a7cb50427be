/*
 * Shows the order form for one reservation. Reservation, ticket and party detail come from the
 * arguments in onAttach. The rows come from a ReservationOrderBatch that other code assigns to
 * batchOrder, and refreshList renders them. The button opens a slide-up confirmation. When that
 * dialog calls onShow, the batch is sent through the host's reservation order API, and the result
 * goes to OrderCompleteHandler or OrderFailedHandler.
 */
package app.reservation.spaceorder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ColorsBaseBinding3
import app.home.ConditionalDividerDecoration
import app.home.OnTagSelectedListener
import app.home.SlideUpDialogFragment
import app.questionnaire.choice.ChoiceItem
import app.questionnaire.choice.ChoiceKey
import app.questionnaire.choice.ChoicesDialogFragment
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.getColorByName
import app.ui3.getDividerDrawable
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOwner
import com.galritro.app.R
import text.TextColorBinder

class SpaceOrderBatchFragment : Fragment(), OrderBatchItemListener,
    TagDialog.DialogOwner, View.OnClickListener, DialogPresenter, OnTagSelectedListener {
    /**
     * Builds an empty header followed by one option per orderable, keyed by its position in
     * orderables; for example, three orderables give indexes 0, 1 and 2. Does nothing when there
     * is no batch or when the parent is not a TagDialogListener.
     */
    override fun showPriorityChoices(priority: OrderPriority) {
        val orderBatch = batchOrder ?: return
        val list = arrayListOf<ChoiceItem>(
            ChoiceItem.Header("")
        )
        list.addAll(
            orderBatch.detail.orderables.withIndex().map {
                ChoiceItem.Option<ChoiceKey<Int>>(
                    ChoiceKey(0, it.index),
                    it.value.title
                )
            }
        )
        (parentFragment as? TagDialogListener)?.let { dialogOwner ->
            ChoicesDialogFragment().also {
                // The prompt is the reservation's localized message for this priority's
                // messageKey; it is null when there is no reservation.
                it.setup(priority, reservation?.getLocalizedMessage(requireContext(), priority.messageKey()), list
                )
                dialogOwner.onTagSelected(it, "choices")
            }
        }
    }

    /**
     * OrderCompleteHandler dismisses whatever dialog is held here once the order succeeds.
     */
    override var currentDialog: AlertDialog? = null
    override val areaName: String?
        get() = reservation?.area?.name
    /**
     * Looks up an image named area_icon_ plus the area's iconName. It is null when the
     * reservation, area or icon name is missing.
     */
    override val areaIcon: Image?
        get() = reservation?.area?.iconName?.let {
            requireContext().getNamedImage("area_icon_$it")
        }

    private var partyDetail: PartyDetail? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var button: MaterialButton
    /**
     * Assigned from outside, for example by ReservationLoaded. While it is null, refreshList,
     * showPriorityChoices and onShow do nothing.
     */
    var batchOrder: ReservationOrderBatch? = null
    private var items = arrayListOf<ListItem>()

    private var reservation: Reservation? = null
    private var ticket: Ticket? = null

    /**
     * The argument keys are the companion constants, so callers must build the arguments with
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable(INTENT_EXTRA_RESERVATION)
        ticket = arguments?.getParcelable(INTENT_EXTRA_TICKET)
        partyDetail = arguments?.getParcelable(INTENT_EXTRA_PARTY_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ColorsBaseBinding3>(
            inflater,
            R.layout.fragment_reservation_space_order_batch,
            container,
            false
        )

        // The layout's colors come from the host state; they are null when there is no host or
        // state.
        binding.setColors(getHostInterface(this)?.state?.colors)

        return binding.root.also {
            this.recyclerView = it.findViewById(R.id.reservation_space_order_batch_recycler_view)
            this.button = it.findViewById(R.id.reservation_space_order_batch_button)
        }
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        button.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(itemView.context)

        recyclerView.setHasFixedSize(true)
        // A custom divider drawable is set only when the context provides one; otherwise the
        // decoration keeps its own.
        recyclerView.addItemDecoration(ConditionalDividerDecoration(recyclerView.context).also { divider ->
            recyclerView.context.getDividerDrawable()?.also {
                divider.setDrawable(it)
            }
        })
        recyclerView.layoutManager = layoutManager

        // Renders at once in case batchOrder was set before the view existed.
        refreshList()
    }

    /**
     * The button is enabled only when every listed priority maps to at least one non-null
     * orderable. For example, priorities A and B with B mapped to [null] disable it, while no
     * priorities at all leave it enabled. Colors looked up by name win over the bundled color
     * resources.
     */
    private fun updateButtons() {
        requireContext().let { context ->
            val enabled = (batchOrder?.listPriorities() ?: emptyList()).all {
                val resolvable = !batchOrder?.orderables?.get(it)?.filterNotNull()
                    .isNullOrEmpty()
                resolvable
            }
            button.isEnabled = enabled
            // The branch sets the text color directly. The color it returns is passed to
            // TextColorBinder.setButtonColor.
            val colorResId = if (enabled) {
                button.setTextColor(
                    context.getColorByName("textColorPrimary")
                        ?: ContextCompat.getColor(context, R.color.textColorPrimary)
                )
                context.getColorByName("colorPrimary")
                    ?: ContextCompat.getColor(context, R.color.colorPrimary)
            } else {
                button.setTextColor(
                    context.getColorByName("textColorTertiary")
                        ?: ContextCompat.getColor(context, R.color.textColorTertiary)
                )
                context.getColorByName("windowBackgroundTint")
                    ?: ContextCompat.getColor(context, R.color.windowBackgroundTint)
            }

            TextColorBinder.setButtonColor(button, colorResId)
        }
    }

    /**
     * Needs the view to be created, because it touches recyclerView and button. It makes one row
     * per priority, in listPriorities order, each with the first orderable mapped to that
     * priority, the reservation and the party's total ticket count. Each call installs a new
     * adapter over a fresh list.
     */
    fun refreshList() {
        batchOrder?.also { orderBatch ->
            updateButtons()
            items = ArrayList(orderBatch.listPriorities().map {
                val item = ListItem.Item(
                    it,
                    orderBatch.orderables[it]?.first(),
                    orderBatch.detail.reservation,
                    partyDetail?.totalTicketCount()
                )
                item
            })
            recyclerView.adapter = ListItemAdapter(items, this)
        }
    }

    /**
     * Sends the order only when a batch, a ticket and the host's reservation order API all exist;
     * otherwise nothing happens.
     */
    override fun onShow(modal: SlideUpDialogFragment) {
        @Suppress("NAME_SHADOWING") val ctx = requireContext()
        batchOrder?.let { batchOrder ->
            val reservationId = batchOrder.detail.reservation.reservationId
            ticket?.let { ticket ->
                val quantity = partyDetail?.totalTicketCount() ?: ticket.type.quantity
                getHostInterface(this)?.state?.api?.reservationOrderApi?.also {
                    // Progress is shown before the request starts, so the user sees it until one
                    // of the handlers runs.
                    showMessageDialog(
                        ctx,
                        ctx.getStringResource("progress_title"),
                        ""
                    )
                    val customer = TicketOwner.TicketCustomer(ticket)
                    // The result is observed on the main thread because both handlers touch
                    // dialogs and fragments. The response is mapped to orders before it reaches
                    // OrderCompleteHandler.
                    it.createReservationOrderBatch(
                        reservationId, batchOrder.toBatchParams(
                            quantity,
                            null,
                            null,
                            customer,
                            partyDetail?.party
                        )
                    ).observeOnMainThread()
                        .map(ReservationOrderMapper)
                        .subscribe(
                            OrderCompleteHandler(this@SpaceOrderBatchFragment),
                            OrderFailedHandler(this@SpaceOrderBatchFragment, ctx)
                        )
                }
            }
        }
    }

    /**
     * Cancelling the confirmation only hides the modal; no order is sent.
     */
    override fun onHide(modal: SlideUpDialogFragment) {
        modal.hide(false, false)
    }

    /**
     * Argument keys that onAttach reads.
     */
    companion object {
        const val INTENT_EXTRA_RESERVATION: String =
            "reservation"
        const val INTENT_EXTRA_TICKET: String =
            "ticket"
        const val INTENT_EXTRA_PARTY_DETAIL: String =
            "party_detail"
    }

    /**
     * Only the submit button has this listener. It opens a confirmation that shows the
     * reservation's confirmMessage as markdown. This fragment answers that dialog through onShow
     * and onHide.
     */
    override fun onClick(view: View) {
        SlideUpDialogFragment().also {
            it.initArguments(
                title = getStringByName("reservation_order_space_lottery_title"),
                markdown = batchOrder?.detail?.reservation?.confirmMessage,
                okButton = getStringByName("apply_button"),
                cancelButton = getStringByName("cancel_button")
            )
        }.show(this@SpaceOrderBatchFragment.childFragmentManager, "DESCRIPTION")
    }
}
