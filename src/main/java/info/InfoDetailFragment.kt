package info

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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.rx.ModuleProvider
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.NavigationDialog
import app.ui3.bindImageWithDefaults
import app.ui3.getColorByName
import app.ui3.getStringByName
import app.ui3.hostInterface
import app.ui3.observeOnMainThread
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.galritro.app.R
import logging.Logger

class InfoDetailFragment : Fragment(), Labeled, HtmlTextHost {
    companion object {
    }

    private var information: Information? = null
    private lateinit var scrollView: NestedScrollView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView
    private var imageLoader: HtmlTextRenderer? = null
    private var subscriptions: al.a_2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This reads the value stored by setInformation, so that method has to be called before
        // the fragment is attached.
        information = arguments?.getParcelable("info")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_info_detail, container, false)
        scrollView = view.findViewById(R.id.info_detail_scroll)
        thumbnailImageView = view.findViewById(R.id.info_detail_item_thumbnail)
        contentTextView = view.findViewById(R.id.info_detail_item_content)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscriptions?.let { ModuleProvider.dispose(it) }
        subscriptions = null

        imageLoader?.cancelDownloads()
        imageLoader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscriptions = al.a_2().also {
            // The cached result is requested first so content can show quickly; the normal request
            // then replaces it when it arrives, and both responses go through updateViews.
            it.b(loadInformation(RequestMode.CACHE))
            it.b(loadInformation(RequestMode.NORMAL))
        }

        // If there is no context here, the subscriptions above are already running but the
        // renderer and colors are never set up.
        val context = context ?: return
        imageLoader = HtmlTextRenderer(context, this)
        // A color named in the app theme is used first; if none is found, the color resource is
        // used instead.
        scrollView.setBackgroundColor(context.getColorByName("pageBackground") ?: u3.a_2.b(context, R.color.pageBackground))
        contentTextView.setTextColor(context.getColorByName("pageLabel") ?: u3.a_2.b(context, R.color.pageLabel))
    }

    private fun loadInformation(requestMode: RequestMode): al.b_2 = when (val appState = hostInterface?.appState) {
        // With no host state or no resource id, a never-completing placeholder is returned, so the
        // container still receives a value and nothing is ever emitted.
        null -> dl.c_2.NEVER
        else -> {
            val api = appState.api
            val id = information?.resourceId
            if (api != null && id != null) {
                api.informationService.getInformation(id, requestMode.value)
                    .observeOnMainThread()
                    .subscribe({ res ->
                        val categories = (res.included ?: emptyList()).map { InformationCategory(it) }
                        val info = res.data
                        val category = categories.find {
                            // The related category id arrives as a string and is parsed here; a
                            // value that is not a number throws inside this callback.
                            val f = info.relationships?.category?.data?.id?.toInt()
                            it.id == f
                        }
                        // If no included category matches, information becomes null and the views
                        // are cleared rather than keeping the earlier value.
                        information = category?.let { Information(info, it) }
                        updateViews()
                    }, { throwable ->
                        Logger.error("Failed to fetch help $throwable")
                    })
            } else {
                dl.c_2.NEVER
            }
        }
    }

    private fun updateViews() {
        val info = information
        thumbnailImageView.bindImageWithDefaults(info?.thumbnailUrl)
        info?.content.let { setupLinks(contentTextView, it) }

        (parentFragment as? NavigationDialog)?.updateToolbar()
            ?: (activity as? MainActivity)?.updateToolbarForFragment(null)
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = imageLoader

    override fun onImagesLoaded() {
        // Posting to the main looper lets this callback come from a background thread and still
        // update views on the UI thread.
        Handler(Looper.getMainLooper()).post { updateViews() }
    }

    override fun onLinkClicked(widget: TextView, uri: Uri?) {
        FragmentUriOpener.openUri(this, uri)
    }

    override fun getTitle(): String? = information?.title ?: getStringByName("information_title")
    override fun getSortOrder(): Int? = null

    fun setInformation(information: Information) {
        // This replaces any existing arguments with a new bundle that holds only "info".
        arguments = Bundle().apply {
            putParcelable("info", information)
        }
    }
}
