/*
 * Shows one ticket category, read from the fragment arguments, as a detail screen: a header image,
 * a title and subtitle, and HTML description and notice text. Its button opens the payment
 * fragment in a child container. The arguments are read in onAttach and the views are looked up in
 * onCreateView. The renderer and store subscription live from onViewCreated to onDestroyView, and
 * renderContent runs once the view exists and again whenever the renderer reports images loaded.
 * The toolbar title follows whichever child fragment fills the container, so back stack changes
 * refresh the toolbar.
 */
package app.ticketorder

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.actionbar.MenuCallback
import app.api2.Action
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.CartFooterBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.menu.MenuItemUtils
import app.store.Store
import app.text.bindText
import app.toolbar.ToolbarHelper
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.MenuHost
import app.ui3.addChildFragment
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory
import com.galritro.app.R

class TicketOrderableDetailFragment : Fragment(), Labeled, MenuHost, View.OnClickListener,
    HtmlTextHost, FragmentManager.OnBackStackChangedListener {
    companion object;

    /**
     * Null until onAttach reads it from the arguments; without it the screen renders nothing and
     * the button does nothing.
     */
    private var category: TicketOrderableCategory? = null
    /**
     * Not shown on this screen; it is only passed on to the payment fragment when the button is
     * clicked.
     */
    private var orderables: ArrayList<TicketOrderable> = arrayListOf()

    private lateinit var headerImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var badgesContainer: LinearLayout
    private lateinit var descriptionTextView: TextView
    private lateinit var noticeTextView: TextView
    private lateinit var actionButton: MaterialButton

    /**
     * Exists only between onViewCreated and onDestroyView, so getHtmlRenderer returns null outside
     * that window.
     */
    private var orderablePresenter: HtmlTextRenderer? = null

    private var orderableSubscription: Store.Subscription? = null

    override val sortOrder: Int? = null

    override val title: String
        get() {
            // While a child such as the payment fragment fills the container and is Labeled, its
            // title replaces this screen's own title.
            val fragment = childFragmentManager.findFragmentById(R.id.ticket_orderable_detail_container)
            if (fragment is Labeled) {
                return (fragment as Labeled).title
            }
            return getStringByName("ticket_orderable_detail")
        }

    /**
     * HTML images arrive after the first render, so the whole content is rendered again to show
     * them.
     */
    override fun onImagesLoaded() = renderContent()

    override fun getHtmlRenderer() = orderablePresenter

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val store = getHostInterface(this) ?: return
        store.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable("ticket_orderable_category")
        // A missing argument falls back to an empty list, so onClick always has a list to pass on.
        orderables = arguments?.getParcelableArrayList("ticket_orderables")
            ?: arrayListOf()
    }

    /**
     * Every item is tinted first, and then the signout, cart, account and help entries are hidden
     * on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val context = requireContext()
            MenuItemUtils.tintMenuItem(item, context, "navigationBarTint")
        }
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this the fragment gets no menu callbacks, and the hiding in onPrepareOptionsMenu
        // would not run.
        setHasOptionsMenu(true)
        val binding: CartFooterBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ticket_orderable_detail, container, false
        )
        // The host state must be an AppState or null; with no host, the colors are bound as null.
        binding.setColors((getHostInterface(this)?.state as AppState?)?.colors)
        val rootView = binding.root
        headerImageView = rootView.findViewById(R.id.ticket_orderable_detail_header_image)
        titleTextView = rootView.findViewById(R.id.ticket_orderable_detail_title)
        subtitleTextView = rootView.findViewById(R.id.ticket_orderable_detail_subtitle)
        badgesContainer = rootView.findViewById(R.id.ticket_orderable_detail_badges)
        descriptionTextView = rootView.findViewById(R.id.ticket_orderable_detail_description)
        noticeTextView = rootView.findViewById(R.id.ticket_orderable_detail_notice)
        actionButton = rootView.findViewById(R.id.ticket_orderable_detail_action_button)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderableSubscription?.unsubscribe()
        // Store changes do not alter this screen; the subscription is only held until the view goes away
        orderableSubscription = getHostInterface(this)?.subscribe { _, _ -> }

        // The renderer is created before renderContent, which goes through setHtmlText and so
        // needs it in place.
        orderablePresenter = HtmlTextRenderer(view.context, this)
        actionButton.setOnClickListener(this)

        // The listener is registered so that pushing or popping a child updates the toolbar title.
        childFragmentManager.addOnBackStackChangedListener(this)
        renderContent()
    }

    private fun renderContent() {
        // This returns quietly if the fragment is detached or has no category. It also relies on
        // the views already being set up in onCreateView.
        val context = context ?: return
        val category = category ?: return

        val headerImage = category.findHeaderImage(context)
        makeVisible(headerImageView)
        setImageOrDefault(headerImageView, headerImage)

        titleTextView.bindText(category.title)
        subtitleTextView.bindText(category.subtitle)

        badgesContainer.removeAllViews()

        // A null description or notice is rendered as empty text instead of being skipped.
        setHtmlText(descriptionTextView, category.description.orEmpty())
        setHtmlText(noticeTextView, category.notice.orEmpty())

        actionButton.bindText(getStringByName("ticket_orderable_detail_button"))
    }

    /**
     * The subscription and pending image downloads are released with the view, and the fields are
     * nulled so a later onViewCreated starts fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        orderableSubscription?.unsubscribe()
        orderableSubscription = null
        orderablePresenter?.cancelDownloads()
        orderablePresenter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * No item is handled here; returning false leaves menu handling to the rest of the chain.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> false
        }
    }

    override fun onClick(view: View?) {
        val category = category ?: return
        // The payment fragment gets the same category and orderables and is placed in the child
        // container under the tag ticket_order_payment.
        showChildFragment(TicketOrderPaymentFragment.newInstance(category, orderables), "ticket_order_payment")
    }

    /**
     * The activity rebuilds the toolbar, which reads title and so picks up the current child's
     * label.
     */
    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun initToolbar(toolbar: Toolbar, callback: MenuCallback, inflater: LayoutInflater?) {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the hidden entries stay
        // hidden after the toolbar is rebuilt.
        activity?.invalidateOptionsMenu()
        ToolbarHelper.setTitle(callback, title)
        ToolbarHelper.setToolbar(callback, toolbar)
    }

    /**
     * Every child fragment goes into the same container that the title getter inspects.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) =
        addChildFragment(this, R.id.ticket_orderable_detail_container, fragment, tag)
}
