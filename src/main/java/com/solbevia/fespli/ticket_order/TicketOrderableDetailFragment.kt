/*
 * Shows the details of one TicketOrderable that arrives through the fragment arguments: a header
 * image, title, subtitle, HTML description and notice, and a button that opens a payment screen as
 * a child fragment. prepare has to run before the fragment is attached, because onAttach reads the
 * parcelable back from the arguments. onViewCreated then subscribes to the store, creates the
 * SimpleHtml helper and fills the views through reloadData. The SimpleHtmlable callbacks refill
 * the views or dispatch URL opens. Child back-stack changes ask the hosting MainActivity to
 * refresh the action bar, and onDestroyView releases the subscription, the disposables and
 * SimpleHtml.
 */
package com.solbevia.fespli.ticket_order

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

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import app.binding3.FragmentTicketOrderableDetailBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTintColor
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.CompositeDisposable

class TicketOrderableDetailFragment : Fragment(), HasActionBar, OverlayFragment,
        View.OnClickListener, SimpleHtmlable,
        FragmentManager.OnBackStackChangedListener {

    lateinit var headerImageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var badgesContainer: LinearLayout
    lateinit var descriptionTextView: TextView
    lateinit var noticeTextView: TextView
    lateinit var actionButton: MaterialButton

    /**
     * Set in onAttach from the arguments, and null if prepare was never called; reloadData and
     * onClick then return early without doing anything.
     */
    private var ticketOrderable: TicketOrderable? = null

    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null

    override var simpleHtml: SimpleHtml? = null

    override fun actionBarTitle(): String? {
        // A child in the container that implements HasActionBar, such as a payment screen,
        // supplies the title; otherwise the string resource named ticket_orderable_detail is used.
        val fgmt = childFragmentManager.findFragmentById(R.id.ticket_orderable_detail_container)
        if (fgmt is HasActionBar) {
            return fgmt.actionBarTitle()
        }

        return getStringByName("ticket_orderable_detail")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        // Invalidating makes onPrepareOptionsMenu run again, so the app-wide items stay hidden
        // after the title changes.
        activity?.invalidateOptionsMenu()
        actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.ticket_orderable_detail_container, fragment, tag)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach {
            val item = menu.getItem(it)
            item.setTintColor(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment would not take part in the options menu callbacks below.
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<FragmentTicketOrderableDetailBinding>(inflater, R.layout.fragment_ticket_orderable_detail, container, false)
        // The colors are null when there is no store or state, and the binding gets null in that
        // case.
        binding.colors = store?.state?.colors
        val view = binding.root
        headerImageView = view.findViewById(R.id.ticket_orderable_detail_header_image)
        titleTextView = view.findViewById(R.id.ticket_orderable_detail_title)
        subtitleTextView = view.findViewById(R.id.ticket_orderable_detail_subtitle)
        badgesContainer = view.findViewById(R.id.ticket_orderable_detail_badges)
        descriptionTextView = view.findViewById(R.id.ticket_orderable_detail_description)
        noticeTextView = view.findViewById(R.id.ticket_orderable_detail_notice)
        actionButton = view.findViewById(R.id.ticket_orderable_detail_action_button)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first keeps a recreated view from leaving two
        // subscriptions that both call render.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        simpleHtml = SimpleHtml(view.context, this)
        actionButton.setOnClickListener(this)

        childFragmentManager.addOnBackStackChangedListener(this)

        reloadData()
    }

    private fun reloadData() {
        // Returns without touching the views if the fragment is detached, or if the orderable, its
        // category or its ticketType is missing.
        val context = context ?: return
        val category = ticketOrderable?.category ?: return
        val type = ticketOrderable?.ticketType ?: return
        val headerImage = type.headerImage(context)
        // When headerImage returns null, gone hides the header view so that it takes no layout
        // space.
        if (headerImage != null) {
            headerImageView.show()
            headerImageView.setImage(headerImage)
        } else {
            headerImageView.gone()
        }
        titleTextView.setTextOrNull(type.title)
        subtitleTextView.setTextOrNull(type.subtitle)
        // The badges container is cleared on every reload, so calling this again after an image
        // download does not pile up old children.
        badgesContainer.removeAllViews()
        // A missing description or notice is passed on as an empty string, so the helper always
        // receives a value.
        setSimpleHtmlOrNullWithTextView(descriptionTextView, category.description ?: "")
        setSimpleHtmlOrNullWithTextView(noticeTextView, category.notice ?: "")

        actionButton.setTextOrNull(getStringByName("ticket_orderable_detail_button"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads back the value that prepare stored under TICKET_ORDERABLE_ID_KEY.
        ticketOrderable = arguments?.getParcelable(TICKET_ORDERABLE_ID_KEY)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the store subscription, the disposables and SimpleHtml, and sets each one to
        // null. onViewCreated creates them again if the view is rebuilt.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onClick(v: View?) {
        val ticketOrderable = this.ticketOrderable ?: return
        // Puts the payment screen into the same container, tagged ticket_order_payment, and hands
        // it the same orderable.
        addChildFragment(TicketOrderPaymentFragment().prepare(ticketOrderable), "ticket_order_payment")
    }

    override fun imageDownloaded() {
        // Rebuilds every view so the description and notice can show images that have finished
        // downloading.
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The URL is sent to the store as an OpenUrl action with the SYSTEM opener, instead of
        // being handled here.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.updateActionBar()
    }

    internal fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Replaces any existing arguments and returns this, so it can be chained right after the
     * constructor, as onClick does for the payment fragment.
     */
    fun prepare(orderable: TicketOrderable): TicketOrderableDetailFragment {
        arguments = Bundle().apply {
            putParcelable(TICKET_ORDERABLE_ID_KEY, orderable)
        }
        return this
    }

    companion object {
        /**
         * The key under which the whole TicketOrderable parcelable is stored.
         */
        const val TICKET_ORDERABLE_ID_KEY = "ticket_orderable_id"
    }
}
