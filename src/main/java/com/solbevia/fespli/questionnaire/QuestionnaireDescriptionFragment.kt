/*
 * Shows a questionnaire's introduction page inside a parent dialog fragment, with title, summary,
 * detail, privacy and notice texts rendered as simple HTML, plus a start button. Strings are
 * looked up by resource name, with keys built from the questionnaire type that the parent's
 * coordinator supplies. onCreateView binds the views, and onViewCreated fills them and creates the
 * SimpleHtml renderer, which onDestroyView disposes. Link taps go to the store as an open-URL
 * action, and start taps go to the parent dialog.
 */
package com.solbevia.fespli.questionnaire

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireDescriptionBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import java.util.Locale

class QuestionnaireDescriptionFragment : Fragment(), SimpleHtmlable, View.OnClickListener,
        QuestionnaireContentFragment {

    override var simpleHtml: SimpleHtml? = null

    lateinit var titleTextView: TextView
    lateinit var summaryTextView: TextView
    lateinit var detailTextView: TextView
    lateinit var privacyTextView: TextView
    lateinit var noticeTextView: TextView
    lateinit var startButton: Button

    /**
     * Recomputed on every read, and null unless the parent fragment is a
     * QuestionnaireDialogFragment.
     */
    val coordinator: QuestionnaireCoordinator?
        get() = parentFragment.let { fragment ->
            if (fragment is QuestionnaireDialogFragment) {
                return@let fragment.coordinator
            }
            return@let null
        }
    /**
     * Falls back to MEDICAL when there is no coordinator or questionnaire, so string keys still
     * resolve to the medical texts.
     */
    val questionnaireType: QuestionnaireType
        get() = coordinator?.questionnaire?.questionnaireType ?: QuestionnaireType.MEDICAL

    /**
     * The content title uses the key "description", which for the medical type becomes
     * "questionnaire_medical_description".
     */
    override fun questionnaireContentTitle() = stringByName("description")

    /**
     * This page has no right-hand item.
     */
    override fun questionnaireContentRightItem(): Pair<String, Int>? = null

    /**
     * Builds keys like "questionnaire_medical_description_title" from the lower-cased enum name;
     * case mapping uses the root locale.
     */
    fun stringByName(name: String) = getStringByName("questionnaire_${questionnaireType.name.lowercase(Locale.ROOT)}_$name")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireDescriptionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_description, container, false)
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        val root = binding.root
        // The view fields are looked up only while the fragment is attached to an activity.
        activity ?: return root
        titleTextView = root.findViewById(R.id.questionnaire_description_title)
        summaryTextView = root.findViewById(R.id.questionnaire_description_summary)
        detailTextView = root.findViewById(R.id.questionnaire_description_detail)
        privacyTextView = root.findViewById(R.id.questionnaire_description_privacy)
        noticeTextView = root.findViewById(R.id.questionnaire_description_notice)
        startButton = root.findViewById(R.id.questionnaire_description_button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer is created before the context check, so onDestroyView has one to dispose
        // even when the check returns early.
        simpleHtml = SimpleHtml(view.context, this)
        val context = this.context ?: return
        setSimpleHtmlOrNullWithTextView(titleTextView, stringByName("description_title"))
        setSimpleHtmlOrNullWithTextView(summaryTextView, stringByName("description_summary"))
        setSimpleHtmlOrNullWithTextView(detailTextView, stringByName("description_detail"))
        setSimpleHtmlOrNullWithTextView(privacyTextView, stringByName("description_privacy_description"))
        setSimpleHtmlOrNullWithTextView(noticeTextView, stringByName("notice"))
        // The button is enabled only when the questionnaire reports itself active, and a missing
        // coordinator or questionnaire counts as inactive.
        val active = coordinator?.questionnaire?.active ?: false
        startButton.isEnabled = active
        if (active) {
            // A colour name that cannot be found yields null, which becomes colour value 0.
            startButton.setTextColor(context.getColorByName("textColorPrimary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("colorPrimary") ?: 0)
            startButton.setTextOrNull(stringByName("description_start"))
        } else {
            startButton.setTextColor(context.getColorByName("textColorTertiary") ?: 0)
            startButton.setBackgroundColor(context.getColorByName("groupedBackground") ?: 0)
            startButton.setTextOrNull(stringByName("description_not_ready"))
        }
        startButton.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing and then clearing the renderer means a recreated view gets a fresh one from
        // onViewCreated.
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * No action is needed when an image finishes downloading on this page.
     */
    override fun imageDownloaded() {
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Every tapped link is opened with the system opener, through a store action.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The tap is ignored unless the parent is a QuestionnaireDialogFragment.
     */
    override fun onClick(v: View?) {
        (parentFragment as? QuestionnaireDialogFragment)?.onDescriptionStartButtonClick()
    }
}
