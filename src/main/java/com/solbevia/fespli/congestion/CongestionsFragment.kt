/*
 * Shows the congestion screen as a pull-to-refresh list whose rows are rebuilt from the store's
 * congestions. The fragment subscribes to the store while its view exists, and render reloads the
 * rows and ends the refresh spinner whenever a CongestionLoaded event arrives. A pull calls
 * CongestionsUpdater.update, and tapping an entry that has a url dispatches an OpenUrl action.
 */
package com.solbevia.fespli.congestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.CongestionsUpdater
import com.solbevia.fespli.view.HidableDividerItemDecoration

class CongestionsFragment: Fragment(), HasActionBar, SwipeRefreshLayout.OnRefreshListener, CongestionsRecyclerViewItemClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var subscription: Subscription? = null
    /**
     * The adapter is given this same list, so reloadItems changes it in place and a
     * notifyDataSetChanged must follow before the list redraws.
     */
    private val items: ArrayList<CongestionsRecyclerViewItem> = arrayListOf()

    fun reloadItems() {
        // Only congestions with a positive priority are listed
        val congestions = store?.state?.congestions.orEmpty().filter { it.priority > 0 }
        // Clearing first keeps reloads from stacking duplicate rows.
        items.clear()
        // The status header is always row 0, so with three listed congestions the list holds four
        // rows and the entries sit at positions 1 to 3.
        items.add(CongestionsRecyclerViewItem.Statuses(CongestionStatus.items()))
        items.addAll(congestions.map { CongestionsRecyclerViewItem.Item(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_congestions, container, false)
        // When the named colour cannot be resolved, 0 is used for every spinner colour.
        val colorPrimary = with(view.context) {
            getColorByName("colorPrimary")
        } ?: 0

        swipeRefreshLayout = view.findViewById(R.id.congestions_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.congestions_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        // Unsubscribing before subscribing means the repeated subscribe in onViewCreated still
        // leaves only one live subscription.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        reloadItems()

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = CongestionsAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            view.context.getDrawableWithCompat(R.drawable.divider)?.also {
                addItemDecoration(HidableDividerItemDecoration(view.context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(it)
                })
            }
            setAdapter(adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // render touches recyclerView and swipeRefreshLayout, which belong to the view being
        // destroyed, so the subscription is dropped here.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.CongestionLoaded -> {
                // Rebuilds every row from the current store state and redraws the whole list, then
                // clears isRefreshing to stop the spinner started by a pull.
                reloadItems()
                recyclerView.adapter?.notifyDataSetChanged()
                swipeRefreshLayout.isRefreshing = false
            }
            else -> {}
        }
    }

    override fun actionBarTitle(): String? {
        return getStringByName("congestion_title")
    }

    override fun onRefresh() {
        // The spinner stays visible until the resulting CongestionLoaded event reaches render.
        CongestionsUpdater.update(true)
    }

    override fun onCongestionItemClick(item: Congestion) {
        // Entries without a url do nothing when tapped; others open with the SYSTEM opener.
        if (item.url != null) {
            store?.dispatch(AppAction.OpenUrl(URLLink(item.url, URLLink.Opener.SYSTEM)))
        }
    }

}
