/*
 * Bottom sheet that shows a reservation order form's title, subtitle, confirm message and send
 * button, and creates the form's orders when send is pressed. The form and an optional quantity
 * travel through the fragment arguments: setOrderArguments writes them and onAttach reads them
 * back. Views are looked up in onCreateView and filled in onViewCreated, and that order matters
 * because the view fields are lateinit. Pressing send shows a progress dialog and subscribes to
 * createOrders, routing success to SelectionHandler and failure to OrderErrorHandler.
 * mCurrentDialog and reservationOrderForm stay public because SelectionHandler reads them.
 */
package app.reservation.payment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import app.api2.Action
import app.api2.AppState
import app.artistdetail.ConsumerAdapter
import app.binding.UrlLink
import app.binding3.ButtonLabelsBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.merch.CallbackConsumer
import app.ui3.DialogPresenter
import app.ui3.StaticLayoutFactory
import app.ui3.getHostInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.PaymentStep
import com.solbevia.fespli.model.ReservationOrderForm
import com.galritro.app.R
import databinding.DataBindingUtil
import databinding.ViewDataBinding
import observers.CallbackObserver
import reactive.Functions

/**
 * Bottom sheet that confirms a reservation order form and creates its orders.
 * Created orders are handed to the parent fragment or, failing that, to the activity.
 */
class ReservationOrderSheet : BottomSheetDialogFragment(),
    View.OnClickListener,
    DialogPresenter,
    HtmlTextHost {

    /**
     * Holds whatever dialog was last passed to showDialog. onClick uses it to ignore sends while a
     * dialog is up, and SelectionHandler dismisses it once orders are created.
     */
    var mCurrentDialog: AlertDialog? = null
    private lateinit var closeButton: AppCompatImageButton
    private lateinit var sendButton: MaterialButton
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var messageTextView: TextView
    var reservationOrderForm: ReservationOrderForm? = null
    /**
     * Stays null unless a positive quantity arrived in the arguments, and it is passed to
     * createOrders as is.
     */
    private var quantity: Int? = null
    /**
     * Created in onViewCreated, so htmlRenderer returns null before the view exists.
     */
    private var presenter: HtmlTextRenderer? = null

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    companion object

    // -------------------------------------------------------------------------
    // argument setup
    // -------------------------------------------------------------------------

    fun setOrderArguments(form: ReservationOrderForm, quantity: Int?) {
        val bundle = Bundle().apply {
            putParcelable("reservation_order_form", form)
            // The key is skipped for a null quantity. onAttach then reads Bundle.getInt's default
            // of 0, treats it like any non-positive value and leaves quantity null.
            if (quantity != null) putInt("quantity", quantity)
        }
        arguments = bundle
    }

    // -------------------------------------------------------------------------
    // DialogPresenter implementation
    // -------------------------------------------------------------------------

    override fun getCurrentDialog(): AlertDialog? = mCurrentDialog

    override fun createDialogSession(ctx: Context, title: String, msg: String, posText: String?, negText: String?, isCancelable: Boolean) =
        DialogPresenter.DialogFactory.createDoubleButtonDialog(ctx, title, msg, posText, negText, isCancelable)

    override fun setHtmlText(textView: TextView, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, textView, html)
    }

    override fun getAvailableWidth(textView: TextView): Int =
        HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(textView)

    /**
     * Re-applies the same confirm message as onViewCreated after images load. It reads
     * messageTextView, which is only assigned in onCreateView.
     */
    override fun onImagesLoaded() {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, messageTextView, reservationOrderForm?.reservation?.confirmMessage)
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = presenter

    override fun setLinkText(textView: TextView, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, textView, html)
    }

    override fun showDialog(dialog: AlertDialog?) {
        mCurrentDialog = dialog
    }

    // -------------------------------------------------------------------------
    // BottomSheetDialogFragment lifecycle
    // -------------------------------------------------------------------------

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        val bundle = arguments
        reservationOrderForm = bundle?.getParcelable("reservation_order_form")
        // For example, arguments from setOrderArguments(form, 2) give quantity 2. From
        // setOrderArguments(form, null) or with 0, getInt yields 0 and quantity stays null. With
        // no arguments at all, qty is null and nothing is set.
        val qty = bundle?.getInt("quantity")
        if (qty != null && qty > 0) quantity = bundle?.getInt("quantity")
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.reservation_order_close_button -> dismiss()
            v?.id == R.id.reservation_order_button -> {
                val currentDialog = mCurrentDialog
                val isShowing = currentDialog?.isShowing
                // Any dialog still showing blocks the press, so a repeated tap cannot subscribe to
                // createOrders a second time while that dialog is up.
                if (isShowing == true) return
                val ctx = context
                if (ctx == null) return
                val form = reservationOrderForm
                // Without a context or a form the press does nothing, and no progress dialog is
                // shown.
                if (form == null) return
                // Show progress, then create the orders
                DialogPresenter.DialogFactory.showMessageDialog(this, ctx, ctx.getString(R.string.progress_title), "")
                val single = StaticLayoutFactory.observeOnMainThread(form.createOrders(requireContext(), quantity, null, null))
                // Success goes to SelectionHandler, which dismisses the sheet and hands over the
                // orders. Errors go to OrderErrorHandler, which shows an error dialog with the
                // context captured here.
                single.subscribe(CallbackObserver(ConsumerAdapter(3, SelectionHandler(this)), CallbackConsumer(3, OrderErrorHandler(this, ctx)), Functions.EMPTY_ACTION))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_reservation_order, container, false)
        // The cast expects the binding inflated for this layout to implement ButtonLabelsBinding,
        // and throws ClassCastException if it does not.
        val strings = binding as ButtonLabelsBinding
        val host = getHostInterface(this)
        val store = host?.state
        // Colors and strings come from the host's AppState, and with no host, null is bound for
        // each.
        val colors = (store as AppState?)?.colors
        strings.bindColors(colors)
        val host2 = getHostInterface(this)
        val store2 = host2?.state
        val strings2 = (store2 as AppState?)?.strings
        strings.bindStrings(strings2)
        val root = strings.root
        closeButton = root.findViewById<View>(R.id.reservation_order_close_button) as AppCompatImageButton
        sendButton = root.findViewById<View>(R.id.reservation_order_button) as MaterialButton
        titleTextView = root.findViewById(R.id.reservation_order_title)
        subtitleTextView = root.findViewById(R.id.reservation_order_subtitle)
        messageTextView = root.findViewById(R.id.reservation_order_message)
        return root
    }

    override fun onStart() {
        super.onStart()
        Analytics.onFragmentStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HtmlTextRenderer(view.context, this)
        closeButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        val form = reservationOrderForm
        val ctx = view.context
        // Single and Payment take the label from the orderable's reservation. The batch kinds
        // build a localized-message key of the form reservation_order_batch_<distribution method
        // keyName>_<batch mode keyString>_button.
        val sendButtonText = if (form == null) null else when (val ft = form.formType) {
            is PaymentStep.Single -> ft.orderable.reservation?.getButtonLabel(ctx)
            is PaymentStep.Payment -> ft.orderable.reservation?.getButtonLabel(ctx)
            is PaymentStep.Batch -> form.reservation.getLocalizedMessage(ctx, "reservation_order_batch_${ft.batch.detail.reservation.distributionMethod.keyName()}_${ft.batch.mode.keyString()}_button")
            is PaymentStep.PaymentBatch -> form.reservation.getLocalizedMessage(ctx, "reservation_order_batch_${ft.batch.detail.reservation.distributionMethod.keyName()}_${ft.batch.mode.keyString()}_button")
        }
        sendButton.text = sendButtonText
        val form2 = reservationOrderForm
        // The title follows the same split: the orderable's title for Single and Payment, and the
        // batch detail's reservation title for the batch kinds.
        val titleText = if (form2 == null) null else when (val ft = form2.formType) {
            is PaymentStep.Single -> ft.orderable.title
            is PaymentStep.Payment -> ft.orderable.title
            is PaymentStep.Batch -> ft.batch.detail.reservation.title
            is PaymentStep.PaymentBatch -> ft.batch.detail.reservation.title
        }
        titleTextView.text = titleText
        val form3 = reservationOrderForm
        // Batch falls back to the batch reservation's subtitle when there is no festival date.
        // PaymentBatch has no fallback and leaves the subtitle empty in that case.
        val subtitleText = if (form3 == null) null else when (val ft = form3.formType) {
            is PaymentStep.Single -> ft.orderable.subtitle
            is PaymentStep.Payment -> ft.orderable.subtitle
            is PaymentStep.Batch -> ft.batch.festivalDate?.displayText() ?: ft.batch.detail.reservation.subtitle
            is PaymentStep.PaymentBatch -> ft.batch.festivalDate?.displayText()
        }
        subtitleTextView.text = subtitleText
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, messageTextView, reservationOrderForm?.reservation?.confirmMessage)
    }

    override fun onUrlClick(textView: TextView, uri: Uri) {
        val host = getHostInterface(this)
        // Without a host interface the click is dropped. Otherwise the URL is dispatched as a
        // SYSTEM-type link.
        if (host == null) return
        val urlLink = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)
        host.dispatch(Action.OpenUrl(urlLink))
    }
}
