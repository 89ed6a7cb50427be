/*
 * Shows a pull-to-refresh list that merges a special news entry, notices and congestion reports
 * from the app store into one flat list with section headers. The list is rebuilt in place when
 * congestions or notices finish loading, when news arrives, or when an inline HTML image
 * downloads. The adapter holds the same list instance, so refilling it and calling
 * notifyDataSetChanged updates the screen. A refresh asks both updaters to reload and fetches news
 * again. The store subscription, the news request and the HTML helper are released in
 * onDestroyView.
 */
package com.solbevia.fespli.notice_board

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.databinding.FragmentCongestionsBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.CongestionsUpdater
import com.solbevia.fespli.service.NoticeUpdater
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

class NoticeBoardFragment : Fragment(), HasActionBar, SwipeRefreshLayout.OnRefreshListener,
        NoticeBoardRecyclerViewItemClickListener,
        SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    private var simpleHtml: SimpleHtml? = null
    /**
     * The adapter receives this exact instance, so it must be mutated in place and never
     * reassigned; reloadItems clears and refills it.
     */
    private val items = ArrayList<NoticeBoardRecyclerViewItem>()
    /**
     * Latest fetched news; it stays null until the first successful fetch, and it is skipped when
     * its content is null or empty.
     */
    private var news: SpecialNews? = null

    override fun actionBarTitle() = getStringByName("notice_board_title")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentCongestionsBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_congestions, container, false)
        binding.colors = getStore()?.state?.colors
        val root = binding.root
        // Falls back to 0 when no color named colorPrimary is found.
        val primaryColor = root.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.congestions_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.congestions_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        // onViewCreated subscribes again, so the old subscription is dropped first to keep a
        // single render subscription.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)
        return root
    }

    /**
     * Rows go in a fixed order: news, then notices, then congestions, with a header only for a
     * non-empty section. Example: no news, two notices, and congestions with priorities 0 and 3
     * give header, 2 notices, header, 1 congestion, which is 5 rows. Also stops the refresh
     * spinner.
     */
    fun reloadItems() {
        // When the fragment has no context, it returns without touching the list.
        val context = this.context ?: return
        val congestions = getStore()?.state?.congestions?.filter {
            // Congestions with priority 0 or below are left out.
            it.priority > 0
        } ?: emptyList()
        val notices = getStore()?.state?.notices ?: emptyList()
        items.clear()
        news?.let { news ->
            if (!news.content.isNullOrEmpty()) {
                // The header text is looked up by name first, and the bundled string resource is
                // used when that lookup returns null.
                items.add(NoticeBoardRecyclerViewItem.SectionHeader(context.getStringByName("notice_board_news")
                        ?: context.getString(R.string.notice_board_news)))
                items.add(NoticeBoardRecyclerViewItem.NewsItem(news))
            }
        }
        if (notices.isNotEmpty()) {
            items.add(NoticeBoardRecyclerViewItem.SectionHeader(
                    context.getStringByName("notice_board_notices")
                            ?: context.getString(R.string.notice_board_notices)))
            items.addAll(notices.map { NoticeBoardRecyclerViewItem.NoticeItem(it) })
        }
        if (congestions.isNotEmpty()) {
            items.add(NoticeBoardRecyclerViewItem.SectionHeader(
                    context.getStringByName("notice_board_congestions")
                            ?: context.getString(R.string.notice_board_congestions)))
            items.addAll(congestions.map { NoticeBoardRecyclerViewItem.CongestionItem(it) })
        }
        // On the first call from onViewCreated the adapter is not set yet, so this does nothing;
        // the adapter is then built from the already filled list.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        reloadItems()
        val simpleHtml = SimpleHtml(view.context, this).apply {
            simpleHtml = this
        }
        val layoutManager = LinearLayoutManager(view.context)
        val noticeBoardAdapter = NoticeBoardAdapter(items, simpleHtml, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager

        val drawable: Drawable? = view.context.getDrawableWithCompat(R.drawable.divider)
        drawable?.let {
            HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(it)
            }.let {
                recyclerView.addItemDecoration(it)
            }
        }
        recyclerView.adapter = noticeBoardAdapter
        // Shows a cached copy of the news first; onRefresh then requests a normal fetch.
        this.fetchSpecialNewsDetail(ApiRequestMode.CACHE)
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * The state argument is ignored; only the two load events trigger a rebuild.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.CongestionLoaded -> reloadItems()
            is AppEvent.NoticeLoaded -> reloadItems()
            else -> return
        }
    }

    override fun onRefresh() {
        CongestionsUpdater.update(true)
        NoticeUpdater.update(true)
        // The previous news request is disposed before a new one starts, so only the latest
        // request can update the list.
        disposable?.disposeIfNeeded()
        disposable = CompositeDisposable().also {
            it.add(this.fetchSpecialNewsDetail(ApiRequestMode.NORMAL))
        }
    }

    private fun fetchSpecialNewsDetail(mode: ApiRequestMode): Disposable {
        // Without a store or api it returns EmptyDisposable.NEVER, so callers can add the result
        // without a null check.
        val api = getStore()?.state?.api ?: return EmptyDisposable.NEVER
        return api.newsApi.fetchNewsFlashDetail(mode.rawValue).forApi().subscribe({ newsDetail ->
            news = SpecialNews(newsDetail.data)
            reloadItems()
        }, { throwable ->
            swipeRefreshLayout.isRefreshing = false
            Timber.d("Failed to fetch news $throwable")
        })
    }

    override fun onCongestionItemClick(item: Congestion) {
        // Clicks on congestions without a URL are ignored.
        val url = item.url ?: return
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }

    override fun imageDownloaded() {
        // Posted to the main looper because reloadItems changes views and notifies the adapter,
        // which Android requires on the main thread.
        Handler(Looper.getMainLooper()).post {
            reloadItems()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links inside the HTML text open with the system opener, the same as congestion links.
        getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
