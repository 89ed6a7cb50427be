/*
 * Shows a screen of agreement texts with one action button, all configured through fragment
 * arguments. A caller runs prepare() before the fragment is attached, which stores the values in a
 * Bundle. onAttach copies them into fields. onCreateView inflates a data-bound layout using the
 * store's colors and strings, then looks up the views. onViewCreated renders the texts through
 * SimpleHtml and styles the button. Link taps are dispatched to the store as OpenUrl actions, and
 * button clicks are passed to a parent fragment that implements AgreementListener.
 */
package com.solbevia.fespli.agreement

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
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentAgreementBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class AgreementFragment : Fragment(), HasActionBar, SimpleHtmlable, View.OnClickListener {

    /**
     * Each of these holds null when its argument key is absent or was given null, and is refreshed
     * in onAttach.
     */
    var title: String? = null
    var description: String? = null
    var descriptionSummary: String? = null
    var descriptionDetail: String? = null
    var privaryDescription: String? = null
    var notice: String? = null
    var buttonTitle: String? = null
    /**
     * This stays true unless the arguments carry BUTTON_IS_ENABLED_KEY, because onAttach falls
     * back to the current value.
     */
    var buttonIsEnabled: Boolean = true

    /**
     * This is created in onViewCreated and disposed and cleared in onDestroyView, so it only
     * exists while a view does.
     */
    override var simpleHtml: SimpleHtml? = null

    override fun actionBarTitle(): String? {
        return title
    }

    /**
     * These Bundle keys are shared by prepare() and onAttach(); renaming one side alone makes the
     * field read back as null or its default.
     */
    companion object {
        const val TITLE_KEY: String = "title"
        const val DESCRIPTION_KEY: String = "description"
        const val DESCRIPTION_SUMMARY_KEY: String = "description_summary"
        const val DESCRIPTION_DETAIL_KEY: String = "description_detail"
        const val PRIVACY_DESCRIPTION_KEY: String = "privacy_description"
        const val NOTICE_KEY: String = "notice_description"
        const val BUTTON_TITLE_KEY: String = "button_title"
        const val BUTTON_IS_ENABLED_KEY: String = "button_is_enabled"
    }

    /**
     * These are assigned only in onCreateView when an activity is present; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleTextView: TextView
    lateinit var summaryTextView: TextView
    lateinit var detailTextView: TextView
    lateinit var privacyTextView: TextView
    lateinit var noticeTextView: TextView
    lateinit var startButton: Button

    /**
     * This returns this so it can be chained on construction, as in
     * AgreementFragment().prepare(...).
     */
    fun prepare(title: String?,
                description: String?,
                descriptionSummary: String?,
                descriptionDetail: String?,
                privaryDescription: String?,
                notice: String?,
                button: String?,
                buttonIsEnabled: Boolean): AgreementFragment {
        val bundle = Bundle()
        bundle.putString(TITLE_KEY, title)
        bundle.putString(DESCRIPTION_KEY, description)
        bundle.putString(DESCRIPTION_SUMMARY_KEY, descriptionSummary)
        bundle.putString(DESCRIPTION_DETAIL_KEY, descriptionDetail)
        bundle.putString(PRIVACY_DESCRIPTION_KEY, privaryDescription)
        bundle.putString(NOTICE_KEY, notice)
        bundle.putString(BUTTON_TITLE_KEY, button)
        bundle.putBoolean(BUTTON_IS_ENABLED_KEY, buttonIsEnabled)
        // Storing values as arguments rather than fields lets the framework hand them back when it
        // recreates the fragment, where onAttach reads them again.
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = arguments?.getString(TITLE_KEY)
        description = arguments?.getString(DESCRIPTION_KEY)
        descriptionSummary = arguments?.getString(DESCRIPTION_SUMMARY_KEY)
        descriptionDetail = arguments?.getString(DESCRIPTION_DETAIL_KEY)
        privaryDescription = arguments?.getString(PRIVACY_DESCRIPTION_KEY)
        notice = arguments?.getString(NOTICE_KEY)
        buttonTitle = arguments?.getString(BUTTON_TITLE_KEY)
        // The outer elvis covers null arguments, keeping the field's current value.
        buttonIsEnabled = arguments?.getBoolean(BUTTON_IS_ENABLED_KEY, buttonIsEnabled) ?: buttonIsEnabled
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentAgreementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false)
        // With no store, both bindings receive null.
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        val view = binding.root
        // Without an activity, the views are returned without their lateinit references being set.
        if (activity == null) return view
        titleTextView = view.findViewById(R.id.agreement_title)
        summaryTextView = view.findViewById(R.id.agreement_summary)
        detailTextView = view.findViewById(R.id.agreement_detail)
        privacyTextView = view.findViewById(R.id.agreement_privacy)
        noticeTextView = view.findViewById(R.id.agreement_notice)
        startButton = view.findViewById(R.id.agreement_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new SimpleHtml is made for each created view, pairing with its disposal in
        // onDestroyView.
        simpleHtml = SimpleHtml(view.context, this)
        // The button colours below need a Context; if none exists, no text or button styling is
        // applied.
        val context = context ?: return
        setSimpleHtmlOrNullWithTextView(titleTextView, description)
        setSimpleHtmlOrNullWithTextView(summaryTextView, descriptionSummary)
        setSimpleHtmlOrNullWithTextView(detailTextView, descriptionDetail)
        setSimpleHtmlOrNullWithTextView(privacyTextView, privaryDescription)
        setSimpleHtmlOrNullWithTextView(noticeTextView, notice)

        startButton.isEnabled = buttonIsEnabled
        // The enabled and disabled branches differ only in colours; either way the title is set
        // and the click listener is attached.
        if (buttonIsEnabled) {
            // If the named colour is not found, 0 is used, which as an ARGB int is fully
            // transparent.
            startButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
            startButton.setTextOrNull(buttonTitle)
        } else {
            startButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("groupedBackground") ?: 0)
            startButton.setTextOrNull(buttonTitle)
        }
        startButton.setOnClickListener(this)
    }

    /**
     * Downloaded images trigger no refresh here.
     */
    override fun imageDownloaded() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val url = uri.toString()
        // Every tapped link opens through the SYSTEM opener, whatever its scheme.
        store?.dispatch(AppAction.OpenUrl(URLLink(url, URLLink.Opener.SYSTEM)))
    }

    override fun onClick(v: View?) {
        // Clicks are silently ignored unless the parent fragment implements AgreementListener.
        val listener = parentFragment as? AgreementListener ?: return
        listener.onAgreementButtonClick(this)
    }
}
