/*
 * Shows the completion screen of a space reservation order: a message rendered as simple HTML and
 * a confirm button. The reservation goes into the arguments bundle through prepare, is read back
 * in onAttach, and supplies the parent's title and icon through contentTitle and contentIcon.
 * Confirming, by the button or by tapping a link in the message, notifies the parent fragment if
 * it implements the completion listener. A link tap also dispatches an action that opens the URL
 * with the system opener.
 */
package com.solbevia.fespli.reservation.space

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentReservationSpaceOrderCompleteBinding
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class ReservationSpaceOrderCompleteFragment : Fragment(),
        ReservationSpaceContentFragment,
        View.OnClickListener,
        SimpleHtmlable {
    companion object {
        const val TAG = "order_complete"
        const val RESERVATION_KEY = "reservation"
    }

    /**
     * Assigned in onCreateView; reading either one earlier throws.
     */
    lateinit var messageTextView: TextView
    lateinit var button: MaterialButton
    override var simpleHtml: SimpleHtml? = null

    /**
     * Null until onAttach runs, or when the arguments lack the reservation key.
     */
    private var reservation: Reservation? = null

    override fun contentTitle(): String? = reservation?.area?.name

    /**
     * Builds the image name from the area's icon value, so an icon value x becomes area_icon_x;
     * requireContext throws if the fragment is not attached.
     */
    override fun contentIcon(): Image? = reservation?.area?.icon?.let {
        requireContext().getImageByName("area_icon_$it")
    }

    /**
     * Call this before the fragment is attached, because onAttach reads the reservation from these
     * arguments; it replaces any arguments set earlier.
     */
    fun prepare(reservation: Reservation): ReservationSpaceOrderCompleteFragment {
        arguments = Bundle().apply {
            putParcelable(RESERVATION_KEY, reservation)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable(RESERVATION_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentReservationSpaceOrderCompleteBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_space_order_complete, container, false)
        val store = store
        binding.colors = store?.state?.colors
        val view = binding.root
        messageTextView = view.findViewById(R.id.reservation_space_order_complete_message)
        button = view.findViewById(R.id.reservation_space_order_complete_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The helper gets this fragment as its SimpleHtmlable target, which is how link taps reach
        // onUrlClick.
        simpleHtml = SimpleHtml(context, this)
        setSimpleHtmlOrNullWithTextView(messageTextView, reservation?.completeMessage)
        val title = getStringByName("reservation_order_space_lottery_complete")
        button.setTextOrNull(title)
        button.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        (parentFragment as? ReservationSpaceOrderCompleteListener)?.orderCompletionConfirmed() ?: return
    }

    override fun imageDownloaded() {}

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The URL is opened through the store and then the order is confirmed as with the button;
        // with no store, only the confirmation runs.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
        (parentFragment as? ReservationSpaceOrderCompleteListener)?.orderCompletionConfirmed() ?: return
    }
}
