/*
 * Shows the result of a finished checkout as a list: a completion block, reference, orderable,
 * shop and coin rows, then the user's current coin balance. The Checkout arrives as a Parcelable
 * argument set by prepare and is read back in onAttach. onViewCreated builds the SimpleHtml
 * helper, subscribes to the store and attaches a CheckoutAdapter over the shared items list.
 * reloadData rebuilds that list in place and notifies the adapter; it runs again whenever the
 * store emits UserRetrieved, so the balance row follows the latest user state. The subscription is
 * dropped in onDestroyView.
 */
package com.solbevia.fespli.checkout

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asCoin
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setSecondaryBackground
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Checkout
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class CheckoutCompleteFragment: Fragment(), SimpleHtmlable, HasActionBar {
    companion object {
        const val TAG = "checkout_complete"
        const val CHECKOUT_KEY = "checkout"
    }
    /**
     * Null when no argument was set; then only the two space rows and the balance row are built.
     */
    var checkout: Checkout? = null
    /**
     * The same ArrayList instance is handed to CheckoutAdapter, so it is cleared and refilled
     * rather than replaced.
     */
    var items = arrayListOf<CheckoutItem>()
    override var simpleHtml: SimpleHtml? = null
    private var subscription: Subscription? = null
    private lateinit var recyclerView: RecyclerView

    /**
     * Must be called before the fragment is attached, because the argument is only read in
     * onAttach; it returns this so it can be chained after construction.
     */
    fun prepare(checkout: Checkout): CheckoutCompleteFragment {
        arguments = Bundle().apply {
            putParcelable(CHECKOUT_KEY, checkout)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkout = arguments?.getParcelable(CHECKOUT_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_checkout_complete, container, false)
        // Without a host activity the view is returned before the background is set and before
        // recyclerView is looked up.
        activity ?: return view
        view.setSecondaryBackground()
        recyclerView = view.findViewById(R.id.checkout_complete_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.context.run {
            simpleHtml = SimpleHtml(this, this@CheckoutCompleteFragment)
            // Any earlier subscription is dropped first, so render is not registered twice when
            // the view is recreated.
            subscription?.unsubscribe()
            // With no store the subscription stays null and the list never refreshes on events.
            subscription = store?.subscribe(::render)
            val linearLayoutManager = LinearLayoutManager(this)
            val adapter = CheckoutAdapter(items, this@CheckoutCompleteFragment)
            recyclerView.run {
                setHasFixedSize(false)
                layoutManager = linearLayoutManager
                this.adapter = adapter
                // The decoration uses the context's divider drawable when getDivider returns one;
                // otherwise it keeps DividerItemDecoration's default.
                addItemDecoration(HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply { view.context.getDivider()?.let { setDrawable(it) } })
            }
            // The list is filled only after the adapter is attached, so the notify call in
            // reloadData reaches it.
            reloadData()
            (activity as? MainActivity)?.updateActionBar()
        }
    }

    /**
     * Row order is Space, Complete, four checkout Cells, a second Space, then the balance Cell: 8
     * rows with a checkout, 3 without. The last cell of each group passes false for the divider
     * flag, so no line is drawn just before a space or at the end.
     */
    private fun reloadData() {
        val context = requireContext()
        items.clear()
        items.add(CheckoutItem.Space)
        checkout?.also{ checkout ->
            items.add(CheckoutItem.Complete(checkout))
            // A missing reference number shows as an empty detail text.
            items.add(CheckoutItem.Cell(context.getStringByName("checkout_ref_number"), null, checkout.refNumber ?: "", true))
            items.add(CheckoutItem.Cell(context.getStringByName("checkout_orderable"), null, checkout.orderable.title, true))
            items.add(CheckoutItem.Cell(context.getStringByName("checkout_shop"), null, checkout.shop.title, true))
            items.add(CheckoutItem.Cell(context.getStringByName("checkout_coin"), context.getImageByName("coin_icon"), checkout.coinQuantity.asCoin(context), false))
        }
        items.add(CheckoutItem.Space)
        // The balance falls back to 0 when there is no store, state or primary user.
        items.add(CheckoutItem.Cell(context.getStringByName("checkout_my_coins"), context.getImageByName("coin_icon"), (store?.state?.primaryUser?.coinQuantity ?: 0).asCoin(context), false))
        recyclerView.adapter?.notifyItemRangeChanged(0, items.size)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun render(event: AppEvent, state: AppState) {
        when(event) {
            AppEvent.UserRetrieved -> {
                reloadData()
            }
            else -> {}
        }
    }

    /**
     * Index 1 is the Complete row because reloadData puts a Space first and the Complete item
     * right after it when a checkout exists.
     */
    override fun imageDownloaded() {
        // Only row 1, the checkout block, is refreshed after an image download.
        recyclerView.adapter?.notifyItemChanged(1)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped in the HTML message are dispatched to the store as an OpenUrl action with
        // the system opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The title is looked up by name; it is null while the fragment has no context.
     */
    override fun actionBarTitle() = context?.getStringByName("checkout_payment_title")
}
