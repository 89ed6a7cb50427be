/*
 * Shows one help entry's HTML content, starting from the Help parcelable in the fragment's "name"
 * argument. Once the view exists, it subscribes twice to the FAQ category request, first in cache
 * mode and then in normal mode. Each result replaces the held Help and then redraws the text and
 * the parent toolbar. Link clicks and renderer callbacks arrive through the HtmlTextHost methods,
 * and onDestroyView disposes the subscriptions and cancels the renderer's downloads.
 */
package help

import android.content.Context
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
import app.api2.AppState
import app.binding3.TitleBinding
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.NavigationDialog
import app.ui3.getAppState
import app.ui3.getStringByName
import app.ui3.observeOnMainThread
import com.solbevia.fespli.api.RequestMode
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.galritro.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.EmptyDisposable
import logging.Logger

class HelpFragment2 : Fragment(), Labeled, HtmlTextHost {
    companion object

    /**
     * Set from the arguments on attach, then replaced, or cleared to null, by each load result;
     * the title and the content are both read from it.
     */
    private var help: Help? = null
    private lateinit var contentTextView: TextView
    private var disposables: CompositeDisposable? = null
    private var presenter: HtmlTextRenderer? = null

    override fun getSortOrder(): Int? = null

    override fun getTitle() = help?.name ?: getStringByName(this, "help_title")

    override fun getHtmlRenderer() = presenter

    override fun onContentReady() {
        // Re-render the content on the main thread
        Handler(Looper.getMainLooper()).post { updateContent() }
    }

    override fun onLinkClicked(widget: TextView, uri: Uri?) {
        FragmentUriOpener.open(this, uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        help = arguments?.getParcelable("name")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<TitleBinding>(inflater, R.layout.fragment_help, container, false)
        val appState = getAppState(this)?.state as AppState?
        binding.setColors(appState?.colors)
        val view = binding.root
        contentTextView = view.findViewById(R.id.help_content_text)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops later results from rendering into the text view of a destroyed
        // view.
        disposables?.dispose()
        disposables = null
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh container for each view, since onDestroyView disposes the previous one and drops
        // it.
        disposables = CompositeDisposable()
        disposables?.add(loadHelp(RequestMode.CACHE))
        disposables?.add(loadHelp(RequestMode.NORMAL))
        context?.let {
            presenter = HtmlTextRenderer(it, this)
        }
    }

    private fun loadHelp(requestMode: RequestMode): Disposable {
        // Yields EmptyDisposable.NEVER when there is no api or no "name" argument, so callers can
        // always add the result to the container.
        return (getAppState(this)?.state as AppState?)?.api?.let { api ->
            arguments?.getParcelable<Help>("name")?.let { help ->
                api.faq.observeFaqCategory(help.slug, requestMode.value).observeOnMainThread().subscribe({ resource ->
                    // The first included category belongs to this help entry
                    val category = resource.included?.map {
                        HelpCategory(it)
                    }?.firstOrNull()
                    // With no included category the entry becomes null, so the title falls back to
                    // the help_title string and the content is set from null.
                    this@HelpFragment2.help = if (category != null) Help(resource.data, category) else null
                    updateContent()
                }, HelpErrorLogger.INSTANCE)
            }
        } ?: EmptyDisposable.NEVER
    }

    private fun updateContent() {
        setHtmlText(contentTextView, help?.content)

        // Inside a NavigationDialog, the dialog's own toolbar picks up the new title; otherwise
        // the hosting MainActivity refreshes its toolbar.
        val parent = parentFragment
        if (parent is NavigationDialog) {
            parent.updateToolbar()
        } else {
            (activity as? MainActivity)?.updateToolbarForFragment(null)
        }
    }

    /**
     * Must be called before the fragment is attached, since onAttach and loadHelp read the entry
     * back from the "name" argument.
     */
    fun setHelpArguments(help: Help) {
        arguments = Bundle().apply {
            putParcelable("name", help)
        }
    }

    private class HelpErrorLogger private constructor() : Consumer<Throwable> {
        companion object {
            val INSTANCE = HelpErrorLogger()
        }

        override fun accept(t: Throwable) {
            Logger.log("Failed to fetch help $t")
        }
    }
}
