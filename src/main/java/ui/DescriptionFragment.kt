/*
 * Shows a questionnaire's description page inside a QuestionnaireDialogFragment. Its texts are
 * localized by questionnaire type and rendered as HTML with clickable links, and a start button
 * opens the next step. onCreateView binds the app colors and strings and caches the views;
 * onViewCreated then creates the HtmlTextRenderer and fills those views, so it depends on
 * onCreateView having run first. The parent dialog's presenter is read again on each use to get
 * the questionnaire, its active state and the child fragment to open. The renderer is released in
 * onDestroyView.
 */
package ui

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
import app.binding.UrlLink
import app.binding3.DetailInfoBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.text.TextBinder
import app.ui3.addChildFragment
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.model.QuestionnaireType
import com.galritro.app.R
import java.util.Locale

class DescriptionFragment: Fragment(), ResultPage, View.OnClickListener, HtmlTextHost {
    private var presenter: HtmlTextRenderer? = null
    private lateinit var titleTextView: TextView
    private lateinit var summaryTextView: TextView
    private lateinit var detailTextView: TextView
    private lateinit var privacyTextView: TextView
    private lateinit var noticeTextView: TextView
    private lateinit var startButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DetailInfoBinding>(
            inflater,
            R.layout.fragment_questionnaire_description, container, false)

        val api = getHostInterface()
        val colors = api?.appState?.colors
        val strings = api?.appState?.strings

        binding.colors = colors
        binding.strings = strings
        val view = binding.root
        // When no activity is attached, the binding root is returned without looking up the child
        // views.
        if(activity == null) return view

        titleTextView = view.findViewById(R.id.questionnaire_description_title)
        summaryTextView = view.findViewById(R.id.questionnaire_description_summary)
        detailTextView = view.findViewById(R.id.questionnaire_description_detail)
        privacyTextView = view.findViewById(R.id.questionnaire_description_privacy)
        noticeTextView = view.findViewById(R.id.questionnaire_description_notice)
        startButton = view.findViewById(R.id.questionnaire_description_button)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer belongs to this view; getHtmlRenderer hands it to the link helpers, and
        // onDestroyView cancels and drops it.
        presenter = HtmlTextRenderer(view.context, this)

        // If the fragment has no context, it returns before any text or button state is set.
        val context = context ?: return

        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, titleTextView, getLocalizedString("description_title"))
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, summaryTextView, getLocalizedString("description_summary"))
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, detailTextView, getLocalizedString("description_detail"))
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, privacyTextView, getLocalizedString("description_privacy_description"))
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, noticeTextView, getLocalizedString("notice"))

        val dialog = parentFragment as? QuestionnaireDialogFragment
        val presenter = dialog?.presenter

        // A missing dialog, presenter or questionnaire counts as inactive, which leaves the start
        // button disabled and shows the not-ready text.
        val isActive = presenter?.questionnaire?.isActive() ?: false

        startButton.isEnabled = isActive
        if(isActive) {
            // A color name that does not resolve falls back to 0, which as an Android color int is
            // fully transparent.
            startButton.setTextColor(getColorByName(context, "textColorPrimary") ?: 0)
            startButton.setBackgroundColor(getColorByName(context, "colorPrimary") ?: 0)
            TextBinder.bindText(startButton, getLocalizedString("description_start"))
        }else{
            startButton.setTextColor(getColorByName(context, "textColorTertiary") ?: 0)
            startButton.setBackgroundColor(getColorByName(context, "groupedBackground") ?: 0)
            TextBinder.bindText(startButton, getLocalizedString("description_not_ready"))
        }

        startButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val dialog = parentFragment as? QuestionnaireDialogFragment ?: return
        val presenter = dialog.presenter ?: return
        val context = dialog.requireContext()
        // When the presenter is idle, the stored or default result is loaded and the fragment for
        // the questionnaire's type is built from it; in any other state the answers list is
        // opened.
        val fragment = when(presenter.state){
            Status.IdleStatus -> {
                val result = presenter.fetchResult(context)
                presenter.createFragmentByType(result)
            }
            else -> QuestionnaireAnswersFragment()
        }
        // createFragmentByType returns null when the presenter has no questionnaire, and then no
        // child fragment is added.
        fragment?.let {
            dialog.addChildFragment(R.id.questionnaire_container, it, "input")
        }
    }

    override fun setHtmlText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, html)
    }

    override fun setLinkText(view: TextView, html: String) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, html)
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? = presenter

    override fun getAvailableWidth(view: TextView?): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)
    }
    override fun onImagesLoaded() {}

    override fun getScreenTitle(): String = getLocalizedString("description")

    override fun getExtraParams(): Pair<String, Int>? = null

    override fun onReset() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending downloads are cancelled and the renderer is dropped, so it does not outlive the
        // views it draws into.
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val api = getHostInterface()
        // The link is not opened here; it is dispatched to the host as a SYSTEM UrlLink.
        api?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }
    private fun getLocalizedString(value: String): String {
        val dialog = parentFragment as? QuestionnaireDialogFragment
        // Without a dialog, presenter or questionnaire, the MEDICAL strings are used; for example
        // MEDICAL with "notice" looks up questionnaire_medical_notice.
        val type = dialog?.presenter?.questionnaire?.type ?: QuestionnaireType.MEDICAL
        // Lowercased with the root locale, so the key does not depend on the device's casing rules.
        val key = type.name.toLowerCase(Locale.ROOT)
        return getStringByName(this, "questionnaire_${key}_$value")
    }
}
