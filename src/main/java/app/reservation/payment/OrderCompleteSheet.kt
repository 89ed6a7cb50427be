/*
 * A bottom sheet shows an order-complete title, an HTML message and a button, all taken from its
 * arguments bundle. setSheetArguments stores the texts, onAttach reads them into fields,
 * onCreateView inflates the layout, applies colors from the host's AppState and finds the views,
 * and onViewCreated fills those views in. The close button and the main button both dismiss the
 * sheet. On dismissal a parent fragment that implements DialogListener is notified. Tapping a link
 * in the message dispatches an OpenUrl action to the host store.
 */
package app.reservation.payment

import analytics.Analytics
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.q_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api2.Action
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.FooterBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.MainActivity
import app.ui3.getHostInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.galritro.app.R
import text.TextBinder

/**
 * Bottom sheet shown when an order is complete, with a title, an HTML message and a button.
 */
class OrderCompleteSheet() : BottomSheetDialogFragment(), View.OnClickListener, HtmlTextHost {

    var title: String? = null

    var message: String? = null

    var buttonTitle: String? = null

    private var linkHelper: HtmlTextRenderer? = null

    lateinit var closeButton: q_2

    lateinit var titleTextView: TextView

    lateinit var messageTextView: TextView

    lateinit var button: MaterialButton

    /**
     * Call this before the sheet is attached, because onAttach copies these values out of the
     * arguments. Keeping them in the arguments bundle also lets the framework hand them back if it
     * recreates the fragment.
     */
    fun setSheetArguments(
        title: String?,
        message: String?,
        buttonTitle: String?,
    ) {
        arguments = Bundle().apply {
            putString(TITLE, title)
            putString(MESSAGE, message)
            putString(BUTTON_TITLE, buttonTitle)
        }
    }

    override fun setHtmlText(textView: TextView, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, textView, html)
    }

    override fun getAvailableWidth(textView: TextView): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(textView)
    }

    /**
     * Applies the message HTML to messageTextView again when the renderer reports that images have
     * loaded, using the message captured in onAttach.
     */
    override fun onImagesLoaded() {
        return HtmlTextHost.HtmlTextViewHelper.setupLinks(this, messageTextView, message)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return linkHelper
    }

    override fun setLinkText(textView: TextView, text: String?) {
        return HtmlTextHost.HtmlTextViewHelper.setHtml(this, textView, text)
    }

    /**
     * The close button and the main button both register this listener, so a click on either one
     * only dismisses the sheet.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    /**
     * Reading the arguments here sets the fields before onCreateView and onViewCreated use them. A
     * missing key, or no arguments at all, leaves the field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString(TITLE)
        message = arguments?.getString(MESSAGE)
        buttonTitle = arguments?.getString(BUTTON_TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_order_complete, container, false)
        val footerBinding =
            binding as FooterBinding
        // With no host interface, both the store and the state are null, so null colors are passed
        // to the binding.
        val store = getHostInterface(this)
        val appState = store?.state as AppState?
        footerBinding.setColors(appState?.colors)
        val root = footerBinding.root
        closeButton = root.findViewById(R.id.order_complete_close_button)
        titleTextView = root.findViewById(R.id.order_complete_title)
        messageTextView = root.findViewById(R.id.order_complete_message)
        button = root.findViewById(R.id.order_complete_button)
        return root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a parent fragment that implements DialogListener is told that the sheet was
        // dismissed.
        val listener = parentFragment as? DialogListener
        if (listener != null) {
            listener.onOrderCompleteDismissed()
        } else if (getActivity() is MainActivity) {
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.onFragmentStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // getHtmlRenderer returns null until this assignment, so the renderer is created here,
        // before the message links are set up below.
        linkHelper = HtmlTextRenderer(context, this)

        closeButton.setOnClickListener(this)

        titleTextView.text = title

        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, messageTextView, message)

        TextBinder.bindText(button, buttonTitle)
        button.setOnClickListener(this)
    }

    /**
     * The tapped URI becomes a SYSTEM-type UrlLink inside an OpenUrl action for the host store. If
     * there is no host, the tap does nothing.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        val store = getHostInterface(this)
        if (store != null) {
            val link = UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)
            val action = Action.OpenUrl(link)
            store.dispatch(action)
        }
    }

    companion object {

        /**
         * setSheetArguments and onAttach share these keys, so renaming one breaks the round trip
         * of that value.
         */
        private const val TITLE = "title"

        private const val MESSAGE = "message"

        private const val BUTTON_TITLE = "button_title"
    }
}
