/*
 * Shows one news item in detail. On attach it resolves the item from the host's home list using
 * the arguments, or falls back to a placeholder built from them. Once the view exists it binds
 * that item and starts a cached fetch and a normal fetch, and each response rebinds through
 * bindNews. The view subscription, the loaders and the HTML renderer are created in onViewCreated
 * and released in onDestroyView.
 */
package app.news.detail

import a2.ModuleProvider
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
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.ThreeTextBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.ErrorConsumer
import app.ui2.Labeled
import app.ui2.SuccessConsumer
import app.ui3.NewsViewEvent
import app.ui3.StaticLayoutFactory
import app.ui3.bindImageWithDefaults
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.logAnalyticsEvent
import app.ui3.parseUri
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.News
import com.galritro.app.R
import fn.DateFormatter
import nr.Logger
import p0.TextBinder
import w.NewsBindTask
import wh.Store

class NewsDetailFragment : Fragment(), Labeled, HtmlTextHost {

    /**
     * Holds both fetch subscriptions started in onViewCreated; onDestroyView disposes and clears
     * it.
     */
    var loadDisposables: al.a_2? = null
    lateinit var dateTextView: TextView
    lateinit var contentTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var thumbnailImageView: ImageView
    var stateSubscription: Store.Subscription2? = null
    /**
     * Set from a fetch response. When present, it takes precedence over initialNews for the link,
     * the post-image rebind and the HTML body.
     */
    var loadedNews: News? = null
    var initialNews: News? = null
    var presenter: HtmlTextRenderer? = null

    companion object

    object NewsErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Logger.log("Failed to fetch news $p1")
        }
    }

    /**
     * Replaces any existing arguments with a new bundle holding the item's id and name.
     */
    fun setNewsArguments(item: News) {
        val bundle = Bundle()
        bundle.putInt("news_id", item.c)
        bundle.putString("news_name", item.d)
        arguments = bundle
    }

    /**
     * The fetched item's link is preferred over the initial one. A link that parses to a URI with
     * a scheme part gives R.id.menu_chrome, while a relative path or no link gives null.
     */
    override fun getSortOrder(): Int? {
        val raw = loadedNews?.y ?: initialNews?.y ?: return null
        val uri = parseUri(raw)
        return if (uri?.scheme != null) R.id.menu_chrome else null
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = presenter

    override fun getAvailableWidth(view: TextView): Int =
        HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)

    override fun setHtmlText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, html)
    }

    override fun setLinkText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, html)
    }

    /**
     * Posts a rebind of the current item to the main looper once images finish loading; nothing
     * happens if no item is known.
     */
    override fun onImagesLoaded() {
        val item = loadedNews ?: initialNews
        if (item != null) {
            Handler(Looper.getMainLooper())
                .post(
                    NewsBindTask(
                        this,
                        2,
                        item
                    )
                )
        }
    }

    /**
     * Forwards the clicked link to the host as a system-type open-URL action; with no host the
     * click is dropped.
     */
    override fun onUrlClick(widget: TextView, uri: Uri?) {
        val modifier = getHostInterface(this) ?: return
        modifier.dispatch(
            Action.OpenUrl(
                UrlLink(
                    uri.toString(),
                    UrlLink.LinkType.SYSTEM
                )
            )
        )
    }

    override fun getTitle(): String? = getStringByName(this, "news_detail_title")

    /**
     * Needs a context to format the date, so it does nothing once detached.
     */
    fun bindNews(item: News) {
        val ctx = context ?: return
        val dateView = dateTextView
        TextBinder.bindText(dateView, DateFormatter.format(item.x, ctx))
        TextBinder.bindText(titleTextView, item.q)

        thumbnailImageView.bindImageWithDefaults(item.Z)

        // The HTML body comes from the fetched item first, then from the passed item. Only when
        // both are null or empty is the plain body used, and that defaults to empty text.
        val html = loadedNews?.Y ?: item.Y
        if (!html.isNullOrEmpty()) {
            HtmlTextHost.HtmlTextViewHelper.setupLinks(this, contentTextView, html)
        } else {
            val content = loadedNews?.X ?: item.X ?: ""
            TextBinder.bindText(contentTextView, content)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt gives 0 when the key is missing; -1 results only when there are no
        // arguments at all.
        val id = arguments?.getInt("news_id") ?: -1
        // "news_id" may also hold a string: matched against news names first, then parsed as an id
        val name = arguments?.getString("news_id")

        val news =
            if (name.isNullOrEmpty()) {
                // With no name, the id is looked up in the home list, and a placeholder is kept if
                // nothing matches.
                val home = getHostInterface(this)?.state?.home
                home?.b()?.find { it.c == id } ?: News(id, name)
            } else {
                // With a name, a name match is tried first, then the name read as a number. For
                // example, "42" finds the item whose id is 42. A placeholder is used if both fail
                // or there is no home list.
                getHostInterface(this)?.state?.home?.let { home ->
                    home.b().firstOrNull { it.d == name }
                        ?: name.toIntOrNull()
                            ?.let { fallbackId ->
                                home.b().firstOrNull { it.c == fallbackId }
                            }
                        ?: News(id, name)
                } ?: News(id, name)
            }

        initialNews = news
        logAnalyticsEvent(context, NewsViewEvent(news))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ThreeTextBinding>(
            inflater,
            R.layout.fragment_news_detail,
            container,
            false
        )

        val interfaceListener = getHostInterface(this)
        val state = interfaceListener?.state
        binding._colors = state?.colors

        val root = binding.root

        dateTextView = root.findViewById(R.id.news_detail_item_date)
        titleTextView = root.findViewById(R.id.news_detail_item_title)
        thumbnailImageView = root.findViewById(R.id.news_detail_item_thumbnail)
        contentTextView = root.findViewById(R.id.news_detail_item_content)

        return root
    }

    private fun render(action: AppEvent, newState: AppState) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the state subscription, both loaders and the renderer's pending downloads.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        loadDisposables?.let {
            ModuleProvider.dispose(it)
        }
        loadDisposables = null
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before subscribing again, so the view never holds two.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface(this)?.subscribe(::render)

        val item = initialNews ?: return
        // The renderer is made before the first bind, so the home list's HTML is rendered even
        // when both fetches fail.
        context?.let {
            presenter = HtmlTextRenderer(it, this)
        }
        bindNews(item)

        // Both requests share one container. Each response rebinds, so whichever arrives later
        // overwrites the earlier content.
        loadDisposables = al.a_2()
        loadDisposables?.b(createLoader(RequestMode.CACHE))
        loadDisposables?.b(createLoader(RequestMode.NORMAL))
    }

    /**
     * Builds and subscribes a fetch for the initial item in the given mode; the returned observer
     * is what the caller disposes.
     */
    fun createLoader(
        mode: RequestMode
    ): al.b_2 {
        val interfaceListener = getHostInterface(this)
        val state = interfaceListener?.state
        val api = state?.api
        val news = initialNews
        // Without a host, state, api or item, the shared NEVER value is returned and no request is
        // made.
        if (interfaceListener == null || state == null || api == null || news == null) {
            return dl.c_2.NEVER
        }

        // A non-empty name selects the by-name endpoint; otherwise the id is used.
        val name = news.d
        val single =
            StaticLayoutFactory.observeOnMainThread(
                if (name.isNullOrEmpty()) {
                    api.newsService.fetchNewsById(news.c, mode.value)
                } else {
                    api.newsService.fetchNewsByName(name, mode.value)
                }
            )

        val success: (APIResource) -> Unit = { res: APIResource ->
            val data = News(res.data as NewsData)
            loadedNews = data
            bindNews(data)
        }

        val observer =
            gl.f_2(
                SuccessConsumer(
                    2,
                    success
                ),
                ErrorConsumer(
                    2,
                    NewsErrorLogger
                ),
                el.a_2.c
            )

        // Subscribing starts the request. Success stores and rebinds the item, while failure is
        // only logged by NewsErrorLogger.
        single.b(observer)
        return observer
    }
}
