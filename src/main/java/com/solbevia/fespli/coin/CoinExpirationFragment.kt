/*
 * Lists coin entries in a swipe-to-refresh RecyclerView and shows an empty-state message whenever
 * the list is empty. onCreateView looks up the views, and onViewCreated subscribes render to the
 * app store, binds an adapter over the shared items list, then starts a fetch. Each refresh
 * replaces items with the coins from coinApi, redraws, and dispatches RetrieveUser, whose
 * UserRetrieved event redraws again through render. onDestroyView drops both the store
 * subscription and the pending request so neither calls back into the destroyed layout.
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

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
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

import com.solbevia.fespli.model.Coin
import com.solbevia.fespli.extension.toArrayList

class CoinExpirationFragment : Fragment(), SimpleHtmlable, SwipeRefreshLayout.OnRefreshListener {

    override var simpleHtml: SimpleHtml? = null
    private lateinit var recyclerView: RecyclerView
    private var subscription: Subscription? = null
    private var disposable: Disposable? = null
    private lateinit var messageContainer: LinearLayout
    private lateinit var messageTextView: TextView
    private lateinit var messageDetailTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than replaced; assigning a new list would leave the adapter showing the old one.
     */
    var items: ArrayList<Coin> = ArrayList()

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coin_expiration, container, false)
        activity ?: return view
        recyclerView = view.findViewById(R.id.coin_expiration_recycler_view)
        recyclerView.setWindowBackground()
        swipeRefreshLayout = view.findViewById(R.id.coin_expiration_swipe_refresh_layout)
        swipeRefreshLayout.setPrimaryColorSchemeColors()

        messageContainer = view.findViewById(R.id.coin_expiration_empty_message_container)
        messageTextView = view.findViewById(R.id.coin_expiration_empty_message)
        messageDetailTextView = view.findViewById(R.id.coin_expiration_empty_message_detail)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first so a repeated onViewCreated does not deliver each
        // event to render twice.
        subscription?.unsubscribe()
        this.subscription = store?.subscribe(this::render)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CoinExpirationAdapter(items)

        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val dividerItemDecoration =
            HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        val drawable = view.context.getDivider()
        drawable?.also { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)

        // The immediate reloadData draws whatever items holds now, for example the empty message
        // while the list is still empty, until the fetch started by refresh returns.
        refresh()
        reloadData()

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun refresh() {
        // With no store or no api the method returns before anything is requested or dispatched.
        val api = store?.state?.api ?: return
        // Cancels a request still in flight so only the latest response can rewrite items.
        disposable?.disposeIfNeeded()
        disposable = api.coinApi.retrieveCoins()
            .forApi()
            .subscribe({ res ->
                swipeRefreshLayout.isRefreshing = false
                // Clearing and refilling replaces the whole list with the response, so rows
                // missing from it disappear.
                items.clear()
                val coins = Coin.fromResponse(res)
                items.addAll(coins.toArrayList())
                reloadData()
            }, { t ->
                swipeRefreshLayout.isRefreshing = false
                Timber.d("Failed to fetch transactions $t")
            })

        store?.dispatch(AppAction.RetrieveUser)
    }

    private fun reloadData() {
        val context = requireContext()
        // The whole list is rebound, so rows added or removed since the last update are picked up
        // as well.
        recyclerView.adapter?.notifyDataSetChanged()
        messageTextView.setTextOrNull(context.getStringByName("coin_expiration_empty_message"))
        setSimpleHtmlOrNullWithTextView(messageDetailTextView,
            context.getStringByName("coin_expiration_empty_message_detail")
        )
        // Example: three coins give GONE so only the list shows; zero coins give VISIBLE.
        messageContainer.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Disposing here keeps the response handler from updating views of the destroyed layout.
        disposable?.disposeIfNeeded()
        disposable = null
    }

    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            // Only UserRetrieved triggers a redraw; all other events are ignored.
            AppEvent.UserRetrieved -> {
                reloadData()
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "coin_expiration"
    }

    override fun onRefresh() {
        refresh()
    }

    override fun imageDownloaded() {
        // Posting to the main looper runs the redraw on the UI thread, and the view check skips it
        // when the view is gone by the time it runs.
        Handler(Looper.getMainLooper()).post { if (view != null) reloadData() }
    }
}
