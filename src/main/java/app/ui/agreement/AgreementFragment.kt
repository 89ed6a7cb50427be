/*
 * Fragment that shows an agreement screen made of five HTML-capable text sections and a start
 * button, all filled from string arguments read in onAttach. Views are looked up in onCreateView
 * and filled in onViewCreated, so those two must run in that order. The HtmlTextRenderer created
 * in onViewCreated is exposed through getHtmlRenderer, and it is cancelled and dropped in
 * onDestroyView. Link taps go to the host as open-URL actions, and button clicks go to a parent
 * AgreementHost.
 */
package app.ui.agreement

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api2.Action
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.ButtonItemBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.Labeled
import app.ui3.getColorByName
import app.ui3.getHostInterface
import com.galritro.app.R

class AgreementFragment : Fragment(), Labeled, HtmlTextHost, View.OnClickListener {
    private var title: String? = null
    override fun getTitle(): String? {
        return title
    }

    override fun getSortOrder(): Int? {
        return null
    }

    private var presenter: HtmlTextRenderer? = null
    private var description: String? = null
    private var descriptionSummary: String? = null
    private var descriptionDetail: String? = null
    private var privacyDescription: String? = null
    private var noticeDescription: String? = null
    private var buttonTitle: String? = null

    private lateinit var titleTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var detailTextView: TextView
    private lateinit var privacyTextView: TextView
    private lateinit var noticeTextView: TextView
    lateinit var startButton: Button

    /**
     * This is fixed at true, so only the enabled colour branch in onViewCreated runs.
     */
    private val buttonEnabled = true

    override fun getHtmlRenderer() = presenter

    override fun onImagesLoaded() {
    }

    /**
     * The link is handed to the host as an OpenUrl action with the SYSTEM open mode; nothing
     * happens if there is no host interface.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.OpenMode.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each key missing from the arguments leaves its field null, and with no arguments at all
        // every field stays null.
        arguments?.apply {
            title = getString("title")
            description = getString("description")
            descriptionSummary = getString("description_summary")
            descriptionDetail = getString("description_detail")
            privacyDescription = getString("privacy_description")
            noticeDescription = getString("notice_description")
            buttonTitle = getString("button_title")
        }
    }

    /**
     * Does nothing when the parent fragment is absent or is not an AgreementHost.
     */
    override fun onClick(v: View?) {
        (parentFragment as? AgreementHost)?.onAgreeClicked(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's colours and strings come from the host's AppState and are set to null when
        // there is no host.
        val binding: ButtonItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false)
        val appState = getHostInterface()?.state as AppState?
        binding.colors = appState?.colors
        binding.strings = appState?.strings
        val root = binding.root
        if (activity == null) return root
        titleTextView = root.findViewById(R.id.agreement_title)
        summaryTextView = root.findViewById(R.id.agreement_summary)
        detailTextView = root.findViewById(R.id.agreement_detail)
        privacyTextView = root.findViewById(R.id.agreement_privacy)
        noticeTextView = root.findViewById(R.id.agreement_notice)
        startButton = root.findViewById(R.id.agreement_button)
        return root
    }

    /**
     * Cancels the renderer's pending downloads and drops it, so getHtmlRenderer returns null until
     * the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer is created before the context check, so getHtmlRenderer is non-null even if
        // the method returns early.
        presenter = HtmlTextRenderer(view.context, this)
        val context = this.context ?: return
        // The title view shows description, not the title argument, which only feeds getTitle.
        setLinkText(titleTextView, description)
        setLinkText(summaryTextView, descriptionSummary)
        setLinkText(detailTextView, descriptionDetail)
        setLinkText(privacyTextView, privacyDescription)
        setLinkText(noticeTextView, noticeDescription)
        startButton.isEnabled = buttonEnabled
        if (buttonEnabled) {
            // A colour name that does not resolve falls back to 0.
            startButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
        } else {
            startButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("groupedBackground") ?: 0)
        }
        p0.j0_2.d(startButton, buttonTitle)
        startButton.setOnClickListener(this)
    }

    companion object
}
