/*
 * Shows a bottom sheet that confirms a reservation order and sends it. prepare() stores the form
 * and an optional quantity in the arguments bundle, onAttach reads them back, and onViewCreated
 * fills the title, subtitle, HTML message and button from the form. Tapping send runs createOrder,
 * which shows a progress dialog and subscribes to the form's order request. On success,
 * orderCompleted dispatches the orders to the store and notifies a listener; on failure, an error
 * dialog is shown.
 */
package com.solbevia.fespli.reservation_order

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import app.binding3.FragmentReservationOrderBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.ReservationAction
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import io.reactivex.disposables.Disposable

class ReservationOrderFragment : BottomSheetDialogFragment(), View.OnClickListener,
    AlertDialogFragment, SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener {
    override var progressDialog: AlertDialog? = null
    lateinit var closeButton: AppCompatImageButton
    lateinit var sendButton: MaterialButton
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var messageTextView: TextView

    var form: ReservationOrderForm? = null
    var quantity: Int? = null

    var disposable: Disposable? = null
    private var simpleHtml: SimpleHtml? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        form = arguments?.getParcelable(RESERVATION_ORDER_FORM_KEY)
        val newQuantity = arguments?.getInt(QUANTITY_KEY)
        // Bundle.getInt returns 0 for a missing key, so a sheet prepared without a quantity reads
        // 0 here and leaves quantity null. A null arguments bundle also leaves it null, as does
        // any value of 0 or less, such as -1.
        if(newQuantity != null && newQuantity > 0) {
            quantity = arguments?.getInt(QUANTITY_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentReservationOrderBinding>(inflater, R.layout.fragment_reservation_order, container, false)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings

        val root = binding.root
        closeButton = root.findViewById(R.id.reservation_order_close_button)
        sendButton = root.findViewById(R.id.reservation_order_button)
        titleTextView = root.findViewById(R.id.reservation_order_title)
        subtitleTextView = root.findViewById(R.id.reservation_order_subtitle)
        messageTextView = root.findViewById(R.id.reservation_order_message)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simpleHtml = SimpleHtml(view.context, this)

        closeButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)

        sendButton.text = form?.buttonTitle(view.context)
        titleTextView.text = form?.title
        // Falls back to the reservation's title when the form has no subtitle of its own.
        subtitleTextView.text = form?.subtitle ?: form?.reservation?.title
        // The confirmation message is parsed as simple HTML, and the text stays null when the form
        // has no confirmMessage.
        messageTextView.text = form?.confirmMessage?.let { simpleHtml?.toText(it) }
        // Routes link taps in the message to onUrlClick through this fragment's UrlClickListener
        // implementation.
        messageTextView.movementMethod = CustomLinkMovementMethod(this)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.reservation_order_close_button -> {
                dismiss()
            }
            R.id.reservation_order_button -> {
                createOrder()
            }
        }
    }

    override fun imageDownloaded() {
        // NOP
    }

    fun createOrder() {
        // Ignores repeated taps while a request's progress dialog is still showing, so only one
        // order is sent at a time.
        if (progressDialog?.isShowing == true) return

        // Does nothing if the fragment is detached or was never given a form; quantity may still
        // be null here.
        val context = context ?: return
        val form = form ?: return

        showProgress(context, context.getString(R.string.ticket_registration_progress), "")

        // The subscription is kept in disposable, and success and failure go to orderCompleted and
        // showError.
        disposable = form.createOrder(requireContext(), quantity)
            .forApi()
            .subscribe({
                orderCompleted(it)
            }, {
                showError(context, context.getString(R.string.reservation_order_failed), it)
            })
    }

    /**
     * Closes the progress dialog and the sheet, then stores the orders. Orders are dispatched even
     * when the form has no reservation, but listeners are only told when one exists.
     */
    fun orderCompleted(orders: List<ReservationOrder>) {
        progressDialog?.dismiss()
        dismiss()

        store?.dispatch(
            AppAction.Reservation(
                ReservationAction.CreateReservationOrders(
                    orders
                )
            )
        )

        val reservation = form?.reservation ?: return

        // A parent fragment implementing ReservationOrderListener takes precedence over the
        // activity. If neither matches, no listener is notified.
        val listener = parentFragment as? ReservationOrderListener
        if (listener != null) {
            listener.orderCompleted(reservation, orders)
        } else {
            (activity as? MainActivity)?.orderCompleted(reservation, orders)
        }
    }

    /**
     * Every tapped link is dispatched as a URL for the system opener, whichever widget it came
     * from.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {

        store?.dispatch(
            AppAction.OpenUrl(
                URLLink(
                    uri.toString(),
                    URLLink.Opener.SYSTEM
                )
            )
        )
    }

    /**
     * Must be called before the fragment attaches, because onAttach reads these arguments. With a
     * null quantity the key is left out, so onAttach keeps quantity null. Returns this so the call
     * can be chained.
     */
    fun prepare(form: ReservationOrderForm, quantity: Int? = null): ReservationOrderFragment {
        arguments = Bundle().apply {
            putParcelable(RESERVATION_ORDER_FORM_KEY, form)
            quantity?.let {
                putInt(QUANTITY_KEY, it)
            }
        }
        return this
    }

    companion object {
        const val TAG = "reservation_order"
        const val RESERVATION_ORDER_FORM_KEY =
            "reservation_order_form"
        const val QUANTITY_KEY = "quantity"
    }
}
