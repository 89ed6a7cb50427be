/*
 * Shows a list of coin orderables under a header that holds the user's coin count and a category
 * description. onViewCreated subscribes to the store, hands the shared items list to the adapter
 * and then calls refresh, which fetches the orderables and dispatches RetrieveUser. The fetch
 * result and the UserRetrieved event both rebuild items through reloadData. Tapping a cell opens a
 * payment fragment, pushed onto a parent NavigationDialogFragment if there is one or else into
 * this fragment's own container.
 */
package com.solbevia.fespli.coin_orderable

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.OverlayFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.coin_order.CoinOrderPaymentFragment
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.divider
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.showBackButton
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.setWindowBackground
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.CoinOrderable
import com.solbevia.fespli.model.CoinOrderableCategory
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CoinOrderableListFragment : Fragment(), OverlayFragment, HasActionBar, CoinOrderableListListener,
    SimpleHtmlable {

    companion object {
        const val TAG = "coin_orderable_list"
    }

    /**
     * Set up in onViewCreated and cleared in onDestroyView, so render is not called for a view
     * that has been destroyed.
     */
    private var subscription: Subscription? = null
    /**
     * The pending orderables request. disposeIfNeeded is called on it before each new request, so
     * an older request does not overwrite orderables and category.
     */
    private var disposable: Disposable? = null
    private lateinit var recyclerView: RecyclerView

    var orderables: List<CoinOrderable> = emptyList()

    var category: CoinOrderableCategory? = null

    /**
     * Given to the adapter in onViewCreated and refilled in place by reloadData. It is never
     * reassigned here.
     */
    var items: ArrayList<CoinOrderableListItem> = ArrayList()

    override var simpleHtml: SimpleHtml? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_coin_orderable_list, container, false)
        if (activity == null) {
            return v
        }

        recyclerView = v.findViewById(R.id.coin_orderable_recycler_view)
        recyclerView.setWindowBackground()

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simpleHtml = SimpleHtml(view.context, this)
        // Dropping any earlier subscription first keeps a recreated view from leaving two render
        // callbacks active.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        val layoutManager = LinearLayoutManager(view.context)

        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager

        // This fragment is passed as both the click listener and the SimpleHtmlable.
        recyclerView.adapter = CoinOrderableListAdapter(items, this, this)

        val dividerItemDecoration =
            HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        view.context.divider?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)

        // refresh only starts asynchronous requests. reloadData draws the header right away from
        // the current state, plus any orderables already held, which is none on the first load.
        refresh()
        reloadData()
    }

    private fun refresh() {
        // Without a store or api, nothing is requested, and the user is not reloaded either.
        val api = store?.state?.api ?: return
        disposable?.disposeIfNeeded()
        disposable = api.coinOrderApi.retrieveCoinOrderables()
            .forApi()
            .subscribe({
                orderables = CoinOrderable.fromCollectionResponse(it)
                // Only the first category from the included data is used. With no included data,
                // category is null and the header has no description.
                category = CoinOrderableCategory.fromIncludedData(it.included ?: emptyList()).firstOrNull()
                reloadData()
            }, {
                Timber.d("Failed to fetch reservation $it")
            })
        // This is dispatched whatever the fetch outcome. The UserRetrieved event that follows
        // reaches reloadData through render, which refreshes the coin count.
        store?.dispatch(AppAction.RetrieveUser)
    }

    private fun reloadData() {
        val state = store?.state ?: return
        // A user with no coin quantity is shown as 0.
        val quantity = state.primaryUser.coinQuantity ?: 0
        items.clear()
        // The header always sits at position 0 with the cells after it in orderables order, so
        // three orderables give four rows.
        items.add(CoinOrderableListItem.Header(quantity, category?.description))
        items += orderables.map { CoinOrderableListItem.Cell(it) }
        // The whole data set is notified, so the adapter learns of inserted or removed rows when
        // the list grows or shrinks.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            AppEvent.UserRetrieved -> {
                reloadData()
            }
            else -> Unit
        }
    }

    override fun imageDownloaded() {
        // Only position 0, the header built in reloadData, is redrawn after an image download.
        recyclerView.adapter?.notifyItemChanged(0)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The link is handed to the store with the SYSTEM opener instead of being opened here.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onOrderableClick(orderable: CoinOrderable) {
        addChildFragment(CoinOrderPaymentFragment().prepare(orderable), "coin_order_payment")
    }

    override fun actionBarTitle(): String? {
        return context?.getStringByName("coin_order_title")
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()

        (childFragmentManager.findFragmentById(R.id.coin_orderable_container) as? HasActionBar)?.also {
            actionBar.showTitle(it.actionBarTitle())
        } ?: actionBar.showTitle(actionBarTitle())
        actionBar.showBackButton(toolbar)
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        (parentFragment as? NavigationDialogFragment)?.also {
            it.addChildFragment(fragment, tag)
        } ?: run {
            addChildFragment(R.id.coin_orderable_container, fragment, tag)
        }
    }
}
