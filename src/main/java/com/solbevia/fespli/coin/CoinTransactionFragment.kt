/*
 * Shows the user's coin transactions in a pull-to-refresh list, with an empty-state message when
 * the list is empty. When the view is created, the fragment subscribes to the store, attaches an
 * adapter built on the shared `items` list and starts a fetch from the coin API. A successful
 * fetch refills that list in place and rebinds the views. Each fetch also dispatches a user
 * retrieval, and the resulting `UserRetrieved` event rebinds again through `render`. The store
 * subscription and the pending request are both released in `onDestroyView`.
 */
package com.solbevia.fespli.coin

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDivider
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setPrimaryColorSchemeColors
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.setWindowBackground
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import io.reactivex.disposables.Disposable

import timber.log.Timber

import com.solbevia.fespli.model.CoinTransaction
import com.solbevia.fespli.extension.toArrayList

class CoinTransactionFragment : Fragment(), SimpleHtmlable,
        SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val TAG = "coin_transaction"
    }

    /**
     * The adapter is built with this same list instance, and `refresh` clears and refills it
     * rather than assigning a new list.
     */
    var items = ArrayList<CoinTransaction>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageContainer: LinearLayout
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    override var simpleHtml: SimpleHtml? = null
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    override fun onUrlClick(widget: TextView, uri: Uri) = handleSimpleHtmlUrlClick(uri)

    /**
     * The rebind is posted to the main thread and skipped once the view is gone, because
     * `reloadData` touches views and calls `requireContext`.
     */
    override fun imageDownloaded() {
        Handler(Looper.getMainLooper()).post {
            if (view != null) {
                reloadData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coin_transaction, container, false)
        activity?.let {
            recyclerView = view.findViewById(R.id.coin_transaction_recycler_view)
            recyclerView.setWindowBackground()
            swipeRefreshLayout = view.findViewById(R.id.coin_transaction_swipe_refresh_layout)
            swipeRefreshLayout.setPrimaryColorSchemeColors()

            messageContainer = view.findViewById(R.id.coin_transaction_empty_message_container)
            messageTextView = view.findViewById(R.id.coin_transaction_empty_message)
            messageDetailTextView = view.findViewById(R.id.coin_transaction_empty_message_detail)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription keeps a recreated view from leaving two listeners that
        // both call `render`.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CoinTransactionAdapter(items)

        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val divider = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
            view.context.getDivider()?.let {
                setDrawable(it)
            }
        }
        recyclerView.addItemDecoration(divider)
        // `refresh` only starts the request, so `reloadData` right after it shows the current
        // items, or the empty message, until the response arrives.
        refresh()
        reloadData()
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun refresh() {
        // Without an api in the store state, nothing is fetched and no user retrieval is
        // dispatched.
        val api = store?.state?.api ?: return
        // A request still in flight is disposed, so an older response cannot overwrite the list
        // after a newer refresh has started.
        disposable?.disposeIfNeeded()
        disposable = api.coinApi.retrieveCoinTransactions()
                .forApi()
                .subscribe({
                    swipeRefreshLayout.isRefreshing = false
                    items.clear()
                    items.addAll(CoinTransaction.fromResponse(it).toArrayList())
                    reloadData()
                }, {
                    swipeRefreshLayout.isRefreshing = false
                    Timber.d("Failed to fetch transactions $it")
                })
        // This is dispatched as soon as the request is subscribed, whatever its outcome, and the
        // later `UserRetrieved` event triggers `reloadData` through `render`.
        store?.dispatch(AppAction.RetrieveUser)
    }

    private fun reloadData() {
        val context = requireContext()
        // The whole list is rebound, so rows added or removed since the last update are picked up
        // as well.
        recyclerView.adapter?.notifyDataSetChanged()
        // The strings are looked up by name on every rebind rather than being cached at creation
        // time.
        messageTextView.setTextOrNull(context.getStringByName("coin_transaction_empty_message"))
        setSimpleHtmlOrNullWithTextView(
                messageDetailTextView,
                context.getStringByName("coin_transaction_empty_message_detail"))
        // The message container is shown only when there are no items, for example after the first
        // empty response.
        messageContainer.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Only `UserRetrieved` triggers a rebind, and the `state` argument is not read.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            AppEvent.UserRetrieved -> {
                reloadData()
            }
            else -> {
            }
        }
    }

    override fun onRefresh() {
        refresh()
    }
}
