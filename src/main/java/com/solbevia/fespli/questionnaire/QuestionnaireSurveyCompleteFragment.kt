/*
 * Shows a questionnaire's final screen: an image, a completion message rendered as simple HTML,
 * and a close button, all read from a Questionnaire held in the fragment arguments. A caller
 * builds it with prepare, onAttach reads the questionnaire back, onCreateView inflates the layout
 * and caches the three views, and onViewCreated creates the SimpleHtml helper and fills the views
 * through reloadData. reloadData runs again on the main thread whenever SimpleHtml reports a
 * downloaded image. Closing records the questionnaire as displayed in shared preferences, then
 * dismisses the host dialog or pops the current fragment's child back stack.
 */
package com.solbevia.fespli.questionnaire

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
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ColorBindingAdapter
import com.solbevia.fespli.data.setQuestionnaireDisplayed
import com.solbevia.fespli.databinding.FragmentQuestionnaireSurveyCompleteBinding
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.makePrimaryText
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

class QuestionnaireSurveyCompleteFragment : Fragment(), SimpleHtmlable, View.OnClickListener {

    companion object {
        const val TAG = "QUESTIONNAIRE_COMPLETE"
        const val QUESTIONNAIRE_KEY = "questionnaire"
    }

    lateinit var closeButton: MaterialButton
    lateinit var imageView: ImageView
    lateinit var textView: TextView
    var questionnaire: Questionnaire? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * Only resolves when the parent fragment is a QuestionnaireDialogFragment; any other host
     * gives null.
     */
    val coordinator: QuestionnaireCoordinator?
        get() {
            val dialogFragment = parentFragment as? QuestionnaireDialogFragment
            return dialogFragment?.coordinator
        }

    /**
     * Returns this so it can be chained after construction; keeping the questionnaire in arguments
     * lets the framework restore it when the fragment is recreated, and onAttach reads it back.
     */
    fun prepare(questionnaire: Questionnaire): QuestionnaireSurveyCompleteFragment {
        this.arguments = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key leave questionnaire null, and reloadData then passes
        // null to each view helper.
        questionnaire = arguments?.getParcelable(QUESTIONNAIRE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireSurveyCompleteBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_questionnaire_survey_complete,
                container,
                false,
            )
        // With no store, the binding gets null colors and strings.
        binding.colors = this.store?.state?.colors
        binding.strings = this.store?.state?.strings
        val root = binding.root
        // These lateinit views are only assigned here, so reloadData must not run before
        // onCreateView.
        closeButton = root.findViewById(R.id.questionnaire_survey_complete_close_button)
        imageView = root.findViewById(R.id.questionnaire_survey_complete_image)
        textView = root.findViewById(R.id.questionnaire_survey_complete_text)
        closeButton.makePrimaryText()
        ColorBindingAdapter.setBackgroundTint(closeButton, 0)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is passed in as the SimpleHtmlable, so the helper's callbacks come back to
        // imageDownloaded and onUrlClick; it is created before reloadData renders the message.
        simpleHtml = SimpleHtml(view.context, this)
        closeButton.setOnClickListener(this)
        reloadData()
    }

    fun reloadData() {
        // The "complete" and "complete_close" keys select this screen's image and button label
        // from the questionnaire.
        imageView.setImageOrNull(questionnaire?.imageFor("complete", requireContext()))
        setSimpleHtmlOrNullWithTextView(textView, questionnaire?.completeMessage)
        closeButton.setTextOrNull(questionnaire?.labelText("complete_close", requireContext()))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.questionnaire_survey_complete_close_button -> {
                dismiss()
            }
        }
    }

    fun dismiss() {
        // Without an id nothing is recorded and nothing closes, so the close button has no effect.
        val questionnaireId = questionnaire?.id ?: return
        // The questionnaire is marked displayed before closing; if the store or its preferences
        // are null, the screen still closes without recording it.
        store?.state?.sharedPreferences?.let {
            it.setQuestionnaireDisplayed(questionnaireId, true)
        }
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        if (parentFragment != null) {
            parentFragment.dismiss()
        } else {
            val activity = activity as? MainActivity
            // Without a dialog host, two entries are popped from the child back stack of the
            // activity's current fragment.
            activity?.currentFragment()?.childFragmentManager?.popBackStack()
            activity?.currentFragment()?.childFragmentManager?.popBackStack()
        }
    }

    override fun imageDownloaded() {
        // Posting to the main looper keeps view updates on the UI thread whatever thread reports
        // the download; the check skips the reload if the fragment was detached or its view
        // destroyed before the post ran.
        Handler(Looper.getMainLooper()).post {
            if (isAdded && view != null) {
                reloadData()
            }
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Tapped links are dispatched to the store to open with the system opener.
        this@QuestionnaireSurveyCompleteFragment.store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
