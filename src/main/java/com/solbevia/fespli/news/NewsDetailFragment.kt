/*
 * Shows one news item. prepare stores the item's id in arguments, onAttach resolves it to a News
 * from the store's home state, and that copy is drawn as soon as the view exists. Two detail
 * fetches, in cache mode and normal mode, each replace detail and redraw the view; content and URL
 * prefer detail over the cached item. HTML content is rendered through SimpleHtml, which reports
 * downloaded images so the text is redrawn. Link taps are dispatched to the store, and all
 * subscriptions and the renderer are released in onDestroyView.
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

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.databinding.FragmentNewsDetailBinding
import com.solbevia.fespli.extension.NewsUrlOpenEvent
import com.solbevia.fespli.extension.NewsViewEvent
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.logEvent
import com.solbevia.fespli.extension.elapsedTimeString
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.isValid
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.News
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

class NewsDetailFragment : Fragment(), HasActionBar, SimpleHtml.ImageGetter.Listener, CustomLinkMovementMethod.UrlClickListener {

    private var subscription: Subscription? = null

    private var disposable: CompositeDisposable? = null

    override fun actionBarTitle() = getStringByName("news_detail_title")

    /**
     * Offers the Chrome menu item only when detail or the cached item carries a valid URL.
     */
    override fun actionBarOptionMenuId(): Int? {
        return if (hasUrl()) R.id.menu_chrome else null

    }

    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView

    private var detail: News? = null

    private var news: News? = null

    private var simpleHtml: SimpleHtml? = null

    /**
     * Must be called before the fragment is attached, since onAttach reads the id from arguments.
     */
    fun prepare(item: News): NewsDetailFragment {
        arguments = Bundle().apply {
            putInt(NEWS_DETAIL_ITEM_ID_KEY, item.id)
        }
        return this
    }

    /**
     * Falls back to a News holding only the id when the store or the item is missing, so there is
     * always an item to draw and fetch with.
     */
    private fun getNews(itemId: Int) = store?.state?.home?.findNewsById(itemId) ?: News(itemId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentNewsDetailBinding>(inflater, R.layout.fragment_news_detail, container, false)
        // Colors come from store state and are null when the store is absent.
        binding.colors = store?.state?.colors
        val rootView = binding.root
        dateTextView = rootView.findViewById(R.id.news_detail_item_date)
        titleTextView = rootView.findViewById(R.id.news_detail_item_title)
        thumbnailImageView = rootView.findViewById(R.id.news_detail_item_thumbnail)
        contentTextView = rootView.findViewById(R.id.news_detail_item_content)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any subscription left from an earlier view before subscribing again, so a
        // recreated view holds only one.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        news?.let { news ->
            // Made before the first bind, so the list's content is rendered even when both fetches
            // fail.
            context?.let {
                simpleHtml = SimpleHtml(it, this)
            }
            // Draws the cached item first; the fetches below redraw it when they succeed.
            reloadData(news)
            disposable = CompositeDisposable().apply {
                add(fetchNewsDetail(ApiRequestMode.CACHE))
            }
            // Both requests run together, and each success overwrites detail, so the view ends up
            // showing whichever response arrived last.
            disposable?.add(fetchNewsDetail(ApiRequestMode.NORMAL))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing arguments bundle gives id -1, which still goes through getNews.
        news = getNews(arguments?.getInt(NEWS_DETAIL_ITEM_ID_KEY) ?: -1)
        news?.let {
            context.logEvent(NewsViewEvent(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The views are gone after this point, so the store subscription, pending fetches and HTML
        // renderer are released to keep their callbacks from touching them.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    private fun render(event: AppEvent, state: AppState) {

    }

    /**
     * Uses detail's URL when present, else the cached item's. It is false when neither parses to a
     * valid Uri.
     */
    fun hasUrl() = (detail?.url ?: news?.url)?.asUri()?.isValid() ?: false

    fun openUrl() {
        (detail ?: news)?.let { news ->
            context?.logEvent(NewsUrlOpenEvent(news))
            // Opens the URL of the same item hasUrl checked, after logging the event.
            startChromeTabsIntent(news.url?.asUri())
        }
    }

    private fun reloadData(news: News) {
        // Skips drawing when detached, since the elapsed-time text needs a context.
        val context = context ?: return
        dateTextView.setTextOrNull(news.publishedAt?.elapsedTimeString(context))
        titleTextView.setTextOrNull(news.title)
        thumbnailImageView.setImage(news.thumbnail)

        // Detail content wins over the item's own. For example, an item that has only a summary
        // shows the fetched HTML once detail loads.
        val content = detail?.content ?: news.content
        if (!content.isNullOrEmpty()) {
            contentTextView.show()
            contentTextView.text = simpleHtml?.toText(content)
            contentTextView.movementMethod = CustomLinkMovementMethod(this)
        } else {
            // Without content, the summary is shown, detail's before the item's, and an empty
            // string when both are null.
            contentTextView.setTextOrNull(detail?.summary ?: news.summary ?: "")
        }
    }

    /**
     * A failed fetch is only logged, which leaves the earlier drawing in place.
     */
    private fun fetchNewsDetail(mode: ApiRequestMode): Disposable {
        // Returns a disposable that does nothing when there is no API or id, so callers can always
        // add the result to the composite.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        news?.id ?: return EmptyDisposable.NEVER

        return api.newsApi.fetchNewsDetail(news!!.id!!, mode.rawValue)
                .forApi()
        .subscribe({ response ->
            val news = News(response.data)
            detail = news
            reloadData(news)
        }, { error ->
            Timber.d("Failed to fetch news $error")
        })
    }

    companion object {
        const val NEWS_DETAIL_ITEM_ID_KEY = "news_id"
    }

    override fun imageDownloaded() {
        // Redraws the newest copy. The work is posted to the main looper so that view updates run
        // on the UI thread, whichever thread the callback comes from.
        val news = detail ?: news ?: return
        Handler(Looper.getMainLooper()).post {
            reloadData(news)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Link taps inside the content go to the store as an OpenUrl action with the SYSTEM
        // opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
