/*
 * Shows the screen that follows a completed space order. When attached it reads a Reservation from
 * the "reservation" argument. It then inflates a data-bound layout coloured from the store's state
 * and renders the reservation's complete message as HTML with links. Tapping the button or a link
 * asks the parent fragment to close the screen. As an HtmlTextHost it also answers requests for
 * the renderer, area name and area image. The renderer is created only in onViewCreated, so
 * getHtmlRenderer returns null before that point.
 */
package app.reservation.spaceorder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api2.Action
import app.binding.UrlLink
import app.binding3.ButtonTextBinding2
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui3.getNamedImage
import app.ui3.getStringByName
import app.ui3.store
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Reservation
import com.galritro.app.R
import p0.j0_2

class ReservationCompleteFragment : Fragment(), DialogOwner, View.OnClickListener, HtmlTextHost {

    private var reservation: Reservation? = null
    /**
     * Returns null when there is no reservation or it has no area.
     */
    override fun getAreaName(): String? {
        return reservation?.area?.let {
            it.name
        }
    }

    override fun getAreaImage(): Image? {
        val name = reservation?.area?.iconName
        if (name == null) {
            return null
        } else {
            // The image name is the icon name prefixed with area_icon_, so iconName "stage" looks
            // up "area_icon_stage"; a null icon name gives no image.
            return requireContext().getNamedImage("area_icon_$name")
        }
    }

    lateinit var messageTextView: TextView
    lateinit var button: MaterialButton
    private var presenter: HtmlTextRenderer? = null
    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    override fun getAvailableWidth(view: TextView): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)
    }

    override fun onImagesLoaded() {
        //no-op
    }

    override fun setHtmlText(view: TextView, html: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, html)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the argument here, before onCreateView and onViewCreated, means the reservation
        // is in place when the message is rendered; without the argument it stays null and a null
        // message is passed on.
        reservation = arguments?.getParcelable("reservation")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = DataBindingUtil.inflate<ButtonTextBinding2>(
            inflater,
            R.layout.fragment_reservation_space_order_complete,
            container,
            false
        )
        // If the store or its state is null, null colors are handed to the binding.
        root.setColors(this.store?.state?.colors)
        val view = root.root
        messageTextView = view.findViewById(R.id.reservation_space_order_complete_message)
        button = view.findViewById(R.id.reservation_space_order_complete_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setupLinks runs, so getHtmlRenderer no longer returns null while the
        // message is set up.
        this.presenter = HtmlTextRenderer(view.context, this)
        HtmlTextHost.HtmlTextViewHelper.setupLinks(
            this,
            messageTextView,
            reservation?.completeMessage
        )
        j0_2.d(button, getStringByName("reservation_order_space_lottery_complete"))
        button.setOnClickListener(this)
    }

    /**
     * Only a parent fragment that implements ReservationCompleteHost is told to close; under any
     * other parent the tap does nothing.
     */
    override fun onClick(v: View?) {
        (parentFragment as? ReservationCompleteHost)?.closeOrderComplete()
    }

    override fun onUrlClick(view: TextView, uri: Uri) {
        // The URL is dispatched as a SYSTEM link and the screen then closes; if store is null only
        // the close happens.
        store?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
        (parentFragment as? ReservationCompleteHost)?.closeOrderComplete()
    }

    override fun setLinkText(view: TextView?, linkText: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, linkText)
    }

    companion object
}
