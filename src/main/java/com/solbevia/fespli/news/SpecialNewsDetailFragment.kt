/*
 * Shows the first special news item in the store's home state as a detail screen with its date,
 * title, thumbnail and HTML content. onAttach picks that item and logs a view event. onViewCreated
 * renders the item and starts a cached fetch and then a normal fetch of the detail, both held in
 * one CompositeDisposable. Each successful fetch saves its result in detail, which is then used
 * ahead of the list item for content, URL checks and opening. Pull-to-refresh replaces the pending
 * fetches with one new normal fetch, and onDestroyView releases the subscription, the fetches and
 * the HTML helper.
 */
package com.solbevia.fespli.news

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

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.databinding.FragmentSpecialNewsDetailBinding
import com.solbevia.fespli.extension.SpecialNewsUrlOpenEvent
import com.solbevia.fespli.extension.SpecialNewsViewEvent
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.elapsedTimeString
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.isValid
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import timber.log.Timber

class SpecialNewsDetailFragment : Fragment(),
        HasActionBar,
        SimpleHtml.ImageGetter.Listener,
        CustomLinkMovementMethod.UrlClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    override fun actionBarTitle() = getStringByName("news_detail_title")

    /**
     * The browser menu item is offered only when the detail's URL, or failing that the list
     * item's, gives a valid Uri.
     */
    override fun actionBarOptionMenuId() = if (hasUrl()) R.id.menu_chrome else null

    private fun getSpecialNews(): SpecialNews? = store?.state?.home?.firstSpecialNews()

    // == view > data
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView
    /**
     * news is the item taken from the store at attach time, and detail is the latest fetched
     * response. Where both exist, detail is used first.
     */
    private var news: SpecialNews? = null
    private var detail: SpecialNews? = null

    // == external dependency
    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    private var simpleHtml: SimpleHtml? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSpecialNewsDetailBinding>(inflater, R.layout.fragment_special_news_detail, container, false)
        binding.colors = store?.state?.colors
        binding.root.run {
            swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.special_news_detail_swipe_refresh_layout)
            dateTextView = findViewById<TextView>(R.id.special_news_detail_item_date)
            titleTextView = findViewById<TextView>(R.id.special_news_detail_item_title)
            thumbnailImageView = findViewById<ImageView>(R.id.special_news_detail_item_thumbnail)
            contentTextView = findViewById<TextView>(R.id.special_news_detail_item_content)
            return this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first so a re-created view does not add a second
        // listener.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        news?.let {
            // Without a context the setup stops here, so no fetch starts. simpleHtml must exist
            // before reloadData, because content is turned into text through it.
            simpleHtml = SimpleHtml(context ?: return, this)
            reloadData(it)
            // Both callbacks call reloadData, so whichever of the cached and normal responses
            // arrives last is what stays on screen.
            disposable = CompositeDisposable().apply {
                add(fetchSpecialNewsDetail(ApiRequestMode.CACHE))
            }
            disposable?.add(fetchSpecialNewsDetail(ApiRequestMode.NORMAL))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the store has no special news, news stays null and onViewCreated only subscribes.
        getSpecialNews()?.let {
            news = it
            context.logEvent(SpecialNewsViewEvent(it))
        }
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

    private fun render(event: AppEvent, state: AppState) {
        // do nothing
    }

    /**
     * If detail has no URL, news's URL is checked instead. If both are null, or the Uri is not
     * valid, this returns false.
     */
    fun hasUrl() = (detail?.url ?: news?.url)?.asUri()?.isValid() ?: false

    fun openUrl() {
        // With neither detail nor news there is nothing to open, so nothing is logged.
        val data = detail ?: news ?: return
        context?.logEvent(SpecialNewsUrlOpenEvent(data))
        startChromeTabsIntent(data.url?.asUri())
    }

    private fun reloadData(news: SpecialNews) {
        val context = context ?: return
        dateTextView.setTextOrNull(news.updatedAt?.elapsedTimeString(context))
        titleTextView.setTextOrNull(news.title)
        thumbnailImageView.setImage(news.thumbnail)
        // Content from detail is used before the passed item's own. Date, title and thumbnail
        // always come from the passed item.
        val content = detail?.content ?: news.content
        if (content != null && content.isNotEmpty()) {
            contentTextView.show()
            contentTextView.text = simpleHtml?.toText(content)
            contentTextView.movementMethod = CustomLinkMovementMethod(this)
        } else {
            // Null or empty content clears the text, but the view is not hidden here.
            contentTextView.setTextOrNull(null)
        }
    }

    private fun fetchSpecialNewsDetail(mode: ApiRequestMode): Disposable {
        // If there is no store or api, EmptyDisposable.NEVER is returned so callers can still add
        // and dispose it.
        return store?.state?.api?.let { api ->
            api.newsApi.fetchSpecialNewsDetail(mode.rawValue)
                    .forApi()
                    .subscribe({ res ->
                        val news = SpecialNews(res.data)
                        detail = news
                        reloadData(news)
                        // Both success and failure stop the refresh spinner. On failure the
                        // current content stays on screen.
                        swipeRefreshLayout.isRefreshing = false
                    }, { err ->
                        swipeRefreshLayout.isRefreshing = false
                        Timber.d("Failed to fetch news $err")
                    })
        } ?: EmptyDisposable.NEVER
    }

    override fun imageDownloaded() {
        val data = detail ?: news ?: return
        // Posts to the main looper so views are touched only there. Re-rendering lets the HTML
        // pick up the downloaded image.
        Handler(Looper.getMainLooper()).post {
            reloadData(data)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links inside the content are sent to the store with the SYSTEM opener, while the menu
        // path opens Chrome custom tabs.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onRefresh() {
        // Disposing first means a late cached or earlier response cannot overwrite the refreshed
        // one.
        disposable?.disposeIfNeeded()
        disposable = CompositeDisposable().apply {
            add(fetchSpecialNewsDetail(ApiRequestMode.NORMAL))
        }
    }
}
