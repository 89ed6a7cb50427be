/*
 * Shows one information item's HTML content in a scrolling page and refreshes it from the server.
 * The item arrives as a parcel under "info" through setInformation and is read back in onAttach,
 * but afterwards only its id is used. onViewCreated starts a fetch of the full information list
 * and picks the matching entry, and updateViews renders its content and asks the hosting dialog or
 * activity to redraw the title. The subscriptions and the SimpleHtml renderer are created in
 * onViewCreated and released in onDestroyView.
 */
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
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.galritro.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

class InfoDetailFragment : Fragment(), HasActionBar, SimpleHtmlable {
    /**
     * Starts as the parceled copy and is replaced, possibly with null, by each fetch result;
     * actionBarTitle reads it.
     */
    private var information: Information? = null
    private lateinit var scrollView: NestedScrollView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView
    override var simpleHtml: SimpleHtml? = null
    /**
     * Holds the fetch started for the current view; it is null between onDestroyView and the next
     * onViewCreated.
     */
    private var subscriptions: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

        // Disposing keeps a response that arrives after the view is gone from calling updateViews
        // on released views, and nulling lets the next view start a fresh set.
        subscriptions?.disposeIfNeeded()
        subscriptions = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscriptions = CompositeDisposable().also {
            // The information list has no cached request (api/InformationAPI takes no request mode),
            // so it is requested once; the response goes through updateViews.
            it.add(loadInformation())
        }

        // The fetch is already added above, so a missing context skips only the renderer and
        // colours, and simpleHtml then stays null.
        val context = context ?: return
        simpleHtml = SimpleHtml(context, this)
        // A color found by name wins; otherwise the bundled resource color is used.
        scrollView.setBackgroundColor(context.getColorByName("pageBackground") ?: context.getColorWithCompat(R.color.pageBackground))
        contentTextView.setTextColor(context.getColorByName("pageLabel") ?: context.getColorWithCompat(R.color.pageLabel))
    }

    /**
     * Every branch returns a Disposable, with EmptyDisposable.NEVER when there is no store state,
     * no API or no id, so the caller can add the result unconditionally.
     */
    private fun loadInformation(): Disposable = when (val appState = store?.state) {
        null -> EmptyDisposable.NEVER
        else -> {
            val api = appState.api
            val id = information?.id
            if (api != null && id != null) {
                api.informationApi.fetchInformation()
                    .forApi()
                    .subscribe({ res ->
                        val categories = InformationCategory.fromAPIResponse(res)
                        // The list holds every information; this one is found by its id. If it is
                        // gone or no included category matches, information becomes null and the
                        // views are cleared rather than keeping the earlier value.
                        information = Information.fromAPIResponse(res, categories).find { it.id == id }
                        updateViews()
                    }, { throwable ->
                        Timber.e("Failed to fetch help $throwable")
                    })
            } else {
                EmptyDisposable.NEVER
            }
        }
    }

    private fun updateViews() {
        // No thumbnail is bound: an information has no thumbnail URL (model/Information,
        // api/InformationAttributes), so the thumbnail view stays empty.
        information?.content.let { setSimpleHtmlOrNullWithTextView(contentTextView, it) }

        (parentFragment as? NavigationDialogFragment)?.updateToolbar()
            ?: (activity as? MainActivity)?.updateActionBar()
    }

    override fun imageDownloaded() {
        // Posting to the main looper makes the re-render run on the main thread, whichever thread
        // reports the finished image.
        Handler(Looper.getMainLooper()).post { updateViews() }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * After a fetch that finds no match, information is null and the title falls back to the named
     * string.
     */
    override fun actionBarTitle(): String? = information?.title ?: getStringByName("information_title")

    /**
     * Replaces the whole arguments bundle, so it must be called before the fragment attaches,
     * since onAttach is where "info" is read.
     */
    fun setInformation(information: Information) {
        arguments = Bundle().apply {
            putParcelable("info", information)
        }
    }
}
