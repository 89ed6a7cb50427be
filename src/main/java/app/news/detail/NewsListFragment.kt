/*
 * Shows a pull-to-refresh list of news items. onCreateView inflates the layout, applies colours
 * and finds the views. onViewCreated subscribes to the host store, attaches an adapter that shares
 * newsItems, seeds it from the cached home news in AppState, and starts a fetch. loadNews replaces
 * the list contents, notifies the adapter, dispatches the new items to the host and stops the
 * refresh spinner. A click either opens the item's URL in the browser or pushes a detail fragment
 * through the parent HomeFragment. onDestroyView releases both subscriptions.
 */
package app.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.UrlLink
import app.binding3.ColorsOnlyBinding4
import app.home.ConditionalDividerDecoration
import app.home3.HomeFragment
import app.log.Logger
import app.ui2.Labeled
import app.ui3.NewsUrlOpenEvent
import app.ui3.getColorByName
import app.ui3.getDrawableById
import app.ui3.getStringByName
import app.ui3.hostInterface
import app.ui3.logAnalyticsEvent
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.News
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import store.Store

class NewsListFragment : Fragment(), Labeled, NewsClickListener, SwipeRefreshLayout.OnRefreshListener {

    override val title: String?
        get() = getStringByName("news_list_title")

    override val sortOrder: Int? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private var subscription: Store.Subscription2? = null
    private var loadSubscription: Disposable? = null

    /**
     * The adapter holds this same list by reference, so it is only changed in place with clear and
     * addAll and never reassigned.
     */
    private val newsItems: MutableList<News> = mutableListOf()

    /**
     * The swipe gesture runs the same fetch as view creation. Both fetch callbacks turn the
     * spinner off.
     */
    override fun onRefresh() {
        loadNews()
    }

    override fun onNewsClicked(item: News) {
        // An item with neither content nor summary opens its URL in the browser, and a null URL
        // becomes an empty string. The analytics event is logged only when a context is attached.
        if (item.content.isNullOrEmpty() && item.summary.isNullOrEmpty()) {
            hostInterface?.dispatch(Action.OpenUrl(UrlLink(item.url ?: "", UrlLink.OpenTarget.BROWSER)))
            context?.logAnalyticsEvent(NewsUrlOpenEvent(item))
        } else {
            (parentFragment as? HomeFragment)?.let { homeFragment ->
                val newsDetailFragment = NewsDetailFragment().apply {
                    setNewsArguments(item)
                }
                homeFragment.onTagSelected(newsDetailFragment, "news_detail")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ColorsOnlyBinding4>(
            inflater, R.layout.fragment_news_list, container, false
        )
        // colors is null when there is no host or no state.
        val colors = (hostInterface?.state as AppState?)?.colors
        binding.colors = colors
        val rootView = binding.root
        // DEFAULT_COLOR is used when colorPrimary cannot be resolved.
        val primaryColor = rootView.context.getColorByName("colorPrimary")
            ?: DEFAULT_COLOR
        swipeRefreshLayout = rootView.findViewById(R.id.news_list_swipe_refresh_layout)
        recyclerView = rootView.findViewById(R.id.news_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both subscriptions here stops a late fetch result from touching recyclerView
        // and swipeRefreshLayout after their view is gone.
        subscription?.unsubscribe()
        subscription = null
        loadSubscription?.dispose()
        loadSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is released first, so a re-created view does not stack store
        // subscriptions.
        subscription?.unsubscribe()
        subscription = hostInterface?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerView.apply {
            val layoutManager = LinearLayoutManager(view.context)
            val newsListAdapter = NewsListAdapter(items = newsItems, listener = this@NewsListFragment)
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            setAdapter(newsListAdapter)
            // The divider decoration is added only if the drawable resolves.
            view.context.getDrawableById(R.drawable.divider)?.apply {
                addItemDecoration(ConditionalDividerDecoration(view.context).also {
                    it.a = this
                })
            }
        }
        // The list is seeded from cached state so rows show before the fetch returns. Clearing it
        // first avoids duplicates when the view is re-created.
        newsItems.clear()
        newsItems.addAll((hostInterface?.state as AppState?)?.home?.news ?: emptyList())
        loadNews()
    }

    /**
     * Subscribed in onViewCreated, but state changes do not update this screen.
     */
    private fun render(event: AppEvent, state: AppState) {
        // Nothing to update on state changes.
    }

    private fun loadNews() {
        // Returns without fetching when there is no host, no AppState, or no api.
        val hostInterface = hostInterface ?: return
        val state = hostInterface.state as AppState? ?: return
        state.api?.run {
            // An in-flight fetch is cancelled so that only the latest response fills the list.
            loadSubscription?.dispose()
            // Results are observed on the main thread because both callbacks touch views. On
            // success, the response data is mapped to News and replaces the list in place. The
            // same newsItems list is then dispatched to the host. On error, the spinner stops and
            // the failure is logged.
            loadSubscription = checkoutApi.fetchNews()
                .observeOnMainThread()
                .subscribeBy(
                    onSuccess = {
                        newsItems.clear()
                        newsItems.addAll(it.data.map { News(it) })
                        recyclerView.adapter?.notifyDataSetChanged()
                        this@NewsListFragment.hostInterface?.dispatch(Action.LoadNewsItems(newsItems))
                        swipeRefreshLayout.isRefreshing = false
                    },
                    onError = {
                        swipeRefreshLayout.isRefreshing = false
                        Logger.debugLog("Failed to fetch news $it")
                    }
                )
        }
    }

    companion object {
        const val DEFAULT_COLOR = 0
    }
}
