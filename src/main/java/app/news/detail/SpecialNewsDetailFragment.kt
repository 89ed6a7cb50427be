/*
 * Shows one special news item: a cached copy from the home screen's state first, then the copy
 * that the news API returns. onAttach picks the home copy and logs a view event. onViewCreated
 * binds it and starts a cached fetch and a normal fetch, whose results replace it on screen.
 * Pull-to-refresh cancels those fetches and starts a normal fetch only. Links in the HTML body
 * dispatch an OpenUrl action, and finished image loads cause a rebind. Subscriptions, fetches and
 * downloads all end in onDestroyView.
 */
package app.news.detail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.UrlLink
import app.databinding.FragmentSpecialNewsDetailBinding
import app.format.format
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.logging.Logger
import app.rx.disposeAll
import app.store.Store
import app.text.TextBinder
import app.ui2.Labeled
import app.ui3.SpecialNewsViewEvent
import app.ui3.bindImageWithDefaults
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.logAnalyticsEvent
import app.ui3.observeOnMainThread
import app.ui3.parseUri
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.SpecialNews
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R

class SpecialNewsDetailFragment : Fragment(), Labeled, HtmlTextHost, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Store subscription taken in onViewCreated and released in onDestroyView. render ignores
     * every update.
     */
    private var renderSubscription: Store.Subscription? = null
    /**
     * Holds the observers from subscribeNews, so onRefresh and onDestroyView can dispose of them
     * together.
     */
    private var newsRequest: al.a_2? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView

    /**
     * The news from the last NewsItems entry in the home state. It is only set in onAttach.
     */
    private var latestNews: SpecialNews? = null
    /**
     * The most recent fetched copy. When it is set, it takes precedence over latestNews for the
     * URL, for rebinds after image loads and for the body text.
     */
    private var remoteNews: SpecialNews? = null

    /**
     * Created only when latestNews exists, and returned through getHtmlRenderer. Its downloads are
     * cancelled in onDestroyView.
     */
    private var newsLoader: HtmlTextRenderer? = null

    override fun getTitle(): String {
        return getStringByName("news_detail_title")
    }

    override fun getSortOrder(): Int? {
        // Returns null with no news, or when parseUri yields no scheme. Otherwise it returns the
        // menu_chrome id.
        val webPageUrl = remoteNews?.url ?: latestNews?.url ?: return null
        val scheme = parseUri(webPageUrl)?.scheme
        if (scheme != null) {
            return R.id.menu_chrome
        }
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val state: AppState? = getHostInterface(this)?.state
        // Of several NewsItems entries, the last one whose news is non-null wins. If there is
        // none, latestNews keeps its old value and nothing is logged.
        val newsItem = state?.home?.items?.filterIsInstance<HomeItem.NewsItems>()?.mapNotNull { it.data.news }?.lastOrNull()
                ?: return

        latestNews = newsItem
        context.logAnalyticsEvent(SpecialNewsViewEvent(newsItem))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSpecialNewsDetailBinding>(inflater, R.layout.fragment_special_news_detail, container, false)
        val state: AppState? = getHostInterface(this)?.state
        binding.colors = state?.colors
        val rootView = binding.root

        swipeRefreshLayout = rootView.findViewById(R.id.special_news_detail_swipe_refresh_layout)
        dateTextView = rootView.findViewById(R.id.special_news_detail_item_date)
        titleTextView = rootView.findViewById(R.id.special_news_detail_item_title)
        thumbnailImageView = rootView.findViewById(R.id.special_news_detail_item_thumbnail)
        contentTextView = rootView.findViewById(R.id.special_news_detail_item_content)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Released in this hook because the callbacks write to views that go away with the view,
        // while the fragment itself may be reused.
        renderSubscription?.unsubscribe()
        renderSubscription = null

        newsRequest?.disposeAll()
        newsRequest = null

        newsLoader?.cancelDownloads()
        newsLoader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription before subscribing again, so render is not registered
        // twice.
        renderSubscription?.unsubscribe()
        renderSubscription = getHostInterface(this)?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        // Without home news nothing is bound or fetched until the user pulls to refresh.
        val news = latestNews ?: return
        // Made before the first bind, so the home-list content is rendered as HTML even when both
        // fetches fail.
        newsLoader = HtmlTextRenderer(context, this)
        bindNews(news)

        // Both fetches run at once. Whichever finishes later is the one left on screen.
        newsRequest = al.a_2().also {
            it.b(subscribeNews(RequestMode.CACHE))
            it.b(subscribeNews(RequestMode.NORMAL))
        }
    }

    // Store updates don't change anything on this screen.
    private fun render(event: AppEvent, state: AppState) {
    }

    private fun subscribeNews(requestMode: RequestMode): al.b_2 {
        val specialNews = getHostInterface(this)?.state?.api?.specialNews
            ?: return dl.c_2.NEVER

        val observer = gl.f_2<APIResource<SpecialNewsData>>(
            { resource ->
                val news = SpecialNews(resource.data)
                // Set before bindNews, so the bind takes its content from this response.
                remoteNews = news
                bindNews(news)
                swipeRefreshLayout.isRefreshing = false
            },
            { error ->
                swipeRefreshLayout.isRefreshing = false
                Logger.log("Failed to fetch news $error")
            },
            el.a_2.c
        )
        specialNews
            .fetch(requestMode.value)
            .observeOnMainThread()
            .b(observer)
        return observer
    }

    override fun onRefresh() {
        // Disposes of both initial fetches, so a late cached result cannot overwrite the refreshed
        // one.
        newsRequest?.disposeAll()
        newsRequest = al.a_2().also {
            it.b(subscribeNews(RequestMode.NORMAL))
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onImagesLoaded() {
        val news = remoteNews ?: latestNews ?: return
        // Posted to the main looper, because bindNews touches views and this callback's thread is
        // not fixed here.
        Handler(Looper.getMainLooper()).post { bindNews(news) }
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = newsLoader

    private fun bindNews(news: SpecialNews) {
        // Once the fragment is detached, context is null and the bind is skipped.
        val context = context ?: return

        TextBinder.setText(dateTextView, news.date?.format(context))
        TextBinder.setText(titleTextView, news.title)
        bindImageWithDefaults(thumbnailImageView, news.thumbnail)
        // The body prefers remoteNews even when news is latestNews. Empty or null content clears
        // the view instead of rendering HTML.
        val contentText = remoteNews?.content ?: news.content
        if (contentText.isNullOrEmpty()) {
            TextBinder.setText(contentTextView, null)
        } else {
            setHtmlText(contentTextView, contentText)
        }
    }
}
