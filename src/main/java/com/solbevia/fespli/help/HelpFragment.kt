/*
 * Shows one help topic's content as simple HTML. The Help comes from the arguments set by prepare.
 * Once the view exists, the fragment requests the help twice, first in cache mode and then in
 * normal mode. Each successful fetch replaces the stored Help, re-renders the text and refreshes
 * the action bar title. Both requests and the HTML renderer are released in onDestroyView.
 */
package com.solbevia.fespli.help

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
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.api.ApiRequestMode
import com.solbevia.fespli.databinding.FragmentHelpBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import timber.log.Timber

class HelpFragment : Fragment(), HasActionBar, SimpleHtmlable {

    private lateinit var contentTextView: TextView
    private var disposable: CompositeDisposable? = null

    override var simpleHtml: SimpleHtml? = null
    private var help: Help? = null

    fun prepare(help: Help): HelpFragment {
        Bundle()
            .also { it.putParcelable(HELP_KEY, help) }
            .also { arguments = it }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so that actionBarTitle has a title before any fetch completes.
        help = arguments?.getParcelable(HELP_KEY)
    }

    override fun actionBarTitle(): String? {
        // Falls back to the string named help_title while no Help is set.
        return help?.title ?: getStringByName("help_title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil
            .inflate<FragmentHelpBinding>(inflater, R.layout.fragment_help, container, false)
            .also { it.colors = getStore()?.state?.colors }

        // Kept so that fetch results and image downloads can re-render into it. Because it is
        // lateinit, reloadData must not run before onCreateView.
        contentTextView = binding.root.findViewById(R.id.help_content_text)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both requests write the same help field, so whichever succeeds last is what stays on
        // screen.
        disposable = CompositeDisposable().apply { add(fetchHelp(ApiRequestMode.CACHE)) }
        disposable?.add(fetchHelp(ApiRequestMode.NORMAL))

        context?.let { simpleHtml = SimpleHtml(it, this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing cancels fetches still in flight, so their callbacks do not run after the view
        // is gone.
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    private fun fetchHelp(mode: ApiRequestMode): Disposable {
        // EmptyDisposable.NEVER is returned when there is no store, no API or no Help argument, so
        // the caller can always add the result to the CompositeDisposable.
        val api = getStore()?.state?.api
            ?: return EmptyDisposable.NEVER

        val help = arguments?.getParcelable<Help>(HELP_KEY)
            ?: return EmptyDisposable.NEVER

        // The Help's name and the mode's raw value are passed to the help API.
        return api.helpApi.fetchHelp(help.name, mode.rawValue)
            .forApi()
            .subscribe({
                // Replaces the Help read in onAttach with the fetched one. The arguments bundle
                // still holds the original.
                this.help = Help.fromDetailResponse(it)
                reloadData()
            }, {
                // Failures are only logged, and whatever content is shown stays in place.
                Timber.d("Failed to fetch help $it")
            })
    }

    private fun reloadData() {
        setSimpleHtmlOrNullWithTextView(contentTextView, help?.content)
        (activity as? MainActivity)?.updateActionBar()
    }

    override fun imageDownloaded() {
        // The re-render is posted to the main looper, so it runs on the main thread whichever
        // thread reports the download.
        Handler(Looper.getMainLooper()).post { reloadData() }
    }


    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    companion object {
        /**
         * This key is also used by HelpDialogFragment to pass the Help through arguments.
         */
        const val HELP_KEY = "name"
        const val TAG = "help"
    }
}
