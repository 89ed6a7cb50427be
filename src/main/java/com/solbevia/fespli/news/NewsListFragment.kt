/*
 * Shows news in a swipe-to-refresh RecyclerView. The adapter is given the fragment's own items
 * list, so new results replace that list's contents in place and then notifyDataSetChanged redraws
 * the rows. When the view is created, the list is first filled from news already held in the
 * store's home state, then refreshed from the news API. A successful fetch also sends the new list
 * to the store with LoadNewsItems. The store subscription and the pending request are released in
 * onDestroyView.
 */
package com.solbevia.fespli.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentNewsListBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.NewsUrlOpenEvent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.home.HomeFragment
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration

import io.reactivex.disposables.Disposable

import timber.log.Timber

class NewsListFragment : Fragment(), HasActionBar, NewsListRecyclerViewListener, SwipeRefreshLayout.OnRefreshListener {
    override fun actionBarTitle(): String? = getStringByName("news_list_title")

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    /**
     * Shared with NewsListAdapter and kept as a fragment field, so it outlives any single view.
     */
    private val items = ArrayList<News>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentNewsListBinding>(inflater, R.layout.fragment_news_list, container, false)
        binding.colors = getStore()?.state?.colors
        val root = binding.root
        // If colorPrimary cannot be resolved, the spinner uses 0 for all three of its colors.
        val colorPrimary = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.news_list_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.news_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that the store never holds two render callbacks for
        // this fragment.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        val manager = LinearLayoutManager(view.context)
        val adapter = NewsListAdapter(items, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // The divider decoration is added only when the drawable resolves.
        view.context.getDrawableWithCompat(R.drawable.divider)?.let {
            val decoration = HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(it)
            recyclerView.addItemDecoration(decoration)
        }

        // Shows the store's cached news straight away. Clearing first removes entries left over
        // from a previous view.
        items.clear()
        items.addAll(getStore()?.state?.home?.fetchAllNews() ?: emptyList())
        fetchNewsItems()
    }

    private var disposable: Disposable? = null

    private fun fetchNewsItems() {
        // Without an api in the store state, no request is made.
        val api = getStore()?.state?.api ?: return
        // Cancels a request that is still running, so that only the latest response writes to
        // items.
        disposable?.disposeIfNeeded()
        disposable = api.newsApi.fetchNews().forApi().subscribe({
            items.clear()
            // Fills the existing list instead of assigning a new one, because the adapter reads
            // this same list.
            items.addAll(News.fromAPIResponse(it))
            recyclerView.adapter?.notifyDataSetChanged()
            // The list sent to the store is the same items list the adapter shows.
            getStore()?.dispatch(AppAction.LoadNewsItems(items))
            swipeRefreshLayout.isRefreshing = false
        }, {
            // On failure the list keeps its previous contents; only the spinner is stopped and the
            // error logged.
            swipeRefreshLayout.isRefreshing = false
            Timber.d("Failed to fetch news $it")
        })
    }

    private var subscription: Subscription? = null

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Receives every store event for this fragment but does nothing with it.
     */
    private fun render(event: AppEvent, state: AppState) {

    }

    override fun onRefresh() {
        fetchNewsItems()
    }

    override fun onItemClick(item: News) {
        // News without content or summary opens its URL in the browser instead of the detail screen
        if ((item.content == null || item.content!!.isEmpty()) && (item.summary == null || item.summary!!.isEmpty())) {
            // A news item with no url is opened with an empty string.
            getStore()?.dispatch(AppAction.OpenUrl(URLLink(item.url ?: "", URLLink.Opener.BROWSER)))
            context?.logEvent(NewsUrlOpenEvent(item))
        } else {
            (parentFragment as? HomeFragment)?.addChildFragment(NewsDetailFragment().prepare(item), "news_detail")
        }
    }
}
