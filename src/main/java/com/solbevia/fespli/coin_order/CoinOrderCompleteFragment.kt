/*
 * Shows a bottom sheet confirming a finished coin order, with the user's current coin balance
 * beneath an optional HTML message. The order type and message go into the arguments bundle in
 * prepare, are read back in onAttach and are rendered in onViewCreated. Link taps in the message
 * become OpenUrl actions on the store, and downloaded images cause the message to be rendered
 * again. When the sheet closes, completion is reported to a listening parent fragment or to
 * MainActivity.
 */
package com.solbevia.fespli.coin_order

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.asCoin
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextColorSecondary
import com.solbevia.fespli.extension.setTextColorTertiary
import com.solbevia.fespli.extension.opaqueSeparator
import com.solbevia.fespli.model.CoinOrderType
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class CoinOrderCompleteFragment: BottomSheetDialogFragment(), View.OnClickListener, SimpleHtmlable {
    lateinit var titleTextView: TextView

    lateinit var messageTextView: TextView

    lateinit var button: MaterialButton

    lateinit var myCoinsContainer: View

    lateinit var myCoinsLabelTextView: TextView

    lateinit var myCoinsQuantityTextView: TextView

    lateinit var myCoinsIconImageView: ImageView

    override var simpleHtml: SimpleHtml? = null

    private var orderType: CoinOrderType = CoinOrderType.PAYMENT

    private var message: String? = null

    /**
     * Values go into arguments rather than straight into fields, so they are still there if the
     * fragment is recreated. Call this before showing the sheet, because onAttach reads them back.
     * It returns this so the call can be chained.
     */
    fun prepare(orderType: CoinOrderType, message: String?): CoinOrderCompleteFragment {
        arguments = Bundle().apply {
            putParcelable(ORDER_TYPE_KEY, orderType)
            putString(MESSAGE_KEY, message)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing type falls back to PAYMENT, the same as the field's default. A missing message
        // stays null.
        orderType = arguments?.getParcelable(ORDER_TYPE_KEY) ?: CoinOrderType.PAYMENT
        message = arguments?.getString(MESSAGE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_coin_order_complete, container, false)

        titleTextView = view.findViewById(R.id.coin_order_complete_title)

        messageTextView = view.findViewById(R.id.coin_order_complete_message)

        button = view.findViewById(R.id.coin_order_complete_button)

        myCoinsContainer = view.findViewById(R.id.coin_order_complete_my_coins_container)

        myCoinsLabelTextView = view.findViewById(R.id.coin_order_complete_my_coins_label)

        myCoinsQuantityTextView = view.findViewById(R.id.coin_order_complete_my_coins_quantity)

        myCoinsIconImageView = view.findViewById(R.id.coin_order_complete_my_coins_icon)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built for each new view with this fragment as its SimpleHtmlable host. It is set before
        // the message is rendered below.
        simpleHtml = SimpleHtml(view.context, this)

        titleTextView.text = orderType.completeTitle(view.context)
        titleTextView.setTextColorSecondary()

        setSimpleHtmlOrNullWithTextView(messageTextView, message)
        // Sends link taps in the message to this fragment's onUrlClick.
        messageTextView.movementMethod = CustomLinkMovementMethod(this)
        messageTextView.setTextColorSecondary()

        button.text = orderType.completeButton(view.context)
        button.makePrimary()
        button.setOnClickListener(this)

        // The container gets a bordered background drawn in the separator colour.
        ColorBindingAdapter.setBackgroundBorderedRect(myCoinsContainer, Colors.opaqueSeparator(view.context))

        myCoinsLabelTextView.setTextColorTertiary()
        myCoinsLabelTextView.text = view.context.getStringByName("coin_my_coins")

        myCoinsQuantityTextView.setTextColorSecondary()
        // Falls back to 0 when there is no store, state or primary user, so the balance reads as
        // zero coins instead of failing.
        myCoinsQuantityTextView.text = (store?.state?.primaryUser?.coinQuantity ?: 0).asCoin(view.context)

        myCoinsIconImageView.setImage(view.context.getImageByName("coin_icon"))
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the sheet's dialog exists by then.
        prepareDialog()
    }

    /**
     * Only the button registers this listener, so any click here closes the sheet. The completion
     * report then happens in onDismiss.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun imageDownloaded() {
        // Renders the same message again so that images which finished downloading now appear.
        setSimpleHtmlOrNullWithTextView(messageTextView, message)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The tapped link is wrapped with the SYSTEM opener and handed to the store as an OpenUrl
        // action.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs however the sheet is closed, including through the button's dismiss() call. If the
        // parent fragment is a listener, its call returns non-null, so MainActivity is not
        // notified as well.
        super.onDismiss(dialog)
        // Notify the parent fragment if it listens, otherwise fall back to the main activity
        (parentFragment as? CoinOrderCompleteListener)?.orderCompletionConfirmed()
            ?: (activity as? MainActivity)?.coinOrderCompletionConfirmed()
    }

    companion object {
        const val TAG = "order_complete"

        /**
         * prepare writes and onAttach reads these bundle keys, so both must keep using the same
         * constants.
         */
        const val ORDER_TYPE_KEY = "type"

        const val MESSAGE_KEY = "message"
    }
}
