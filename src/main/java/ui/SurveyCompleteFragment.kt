/*
 * Shows the final page of a questionnaire: an image, an HTML completion message with links, and a
 * close button. The questionnaire is read from the "questionnaire" argument in onAttach.
 * onCreateView inflates and styles the views, then onViewCreated creates the HTML renderer before
 * bindViews fills them, so the renderer already exists when the message is set. Tapping close
 * marks the questionnaire as displayed in the host's shared preferences. It then closes through
 * the parent QuestionnaireDialogFragment when there is one, otherwise through the host activity's
 * current fragment. Link taps are sent to the host as an open-URL action.
 */
package ui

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
import app.binding3.StringBinding
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import app.api2.Action
import com.galritro.app.R
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import host.QuestionnaireFragmentHost
import app.binding.UrlLink
import prefs.setQuestionnaireDisplayed
import app.text.TextColorBinder
import app.dispatch2.TextBinder
import util.bindImageWithDefaults
import util.getHostInterface
import util.setTextColorSecondary
import util.styleQuaternaryButton

class SurveyCompleteFragment : Fragment(), HtmlTextHost, View.OnClickListener {

    /**
     * Null when the argument is missing; bindViews then passes null values and onClick returns
     * without doing anything.
     */
    private var questionnaire: Questionnaire? = null
    private lateinit var closeButton: MaterialButton
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    /**
     * Created in onViewCreated; before that, htmlRenderer returns null.
     */
    private var presenter: HtmlTextRenderer? = null

    override val htmlRenderer: HtmlTextRenderer?
        get() = presenter

    override fun setLinkText(view: TextView?, str: String?) {
        HtmlTextHost.HtmlTextViewHelper.setHtml(this, view, str)
    }

    override fun setHtmlText(view: TextView?, str: String?) {
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, view, str)
    }

    override fun getAvailableWidth(view: TextView?): Int {
        return HtmlTextHost.HtmlTextViewHelper.getAvailableWidth(view)
    }

    /**
     * Posting to the main looper delays the close until the current call has returned, instead of
     * running it inside that call.
     */
    override fun postClose() {
        Handler(Looper.getMainLooper()).post(androidx.activity.e_2(4, this))
    }

    fun bindViews() {
        val questionnaire = this.questionnaire
        // The image and the close label are looked up by key on the questionnaire with the current
        // context, so both follow the questionnaire's own localized values.
        bindImageWithDefaults(
            imageView, questionnaire?.localizedImage(requireContext(), "complete")
        )
        HtmlTextHost.HtmlTextViewHelper.setupLinks(this, textView, questionnaire?.completeMessage)
        TextBinder.setTextOrHide(
            closeButton,
            questionnaire?.localizedString(requireContext(), "complete_close"),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.questionnaire = arguments?.getParcelable("questionnaire")
    }

    override fun onClick(view: View?) {
        // The fragment is the listener only for the close button, and this check makes clicks from
        // any other view id do nothing.
        if (view?.id != R.id.questionnaire_survey_complete_close_button) {
            return
        }
        val questionnaire = this.questionnaire ?: return
        val storeHost = getHostInterface()
        val sharedPreferences = storeHost?.state?.sharedPreferences
        // The displayed flag is written only when the host exposes shared preferences; the close
        // steps below run either way.
        if (sharedPreferences != null) {
            setQuestionnaireDisplayed(sharedPreferences, questionnaire.id)
        }
        // Inside QuestionnaireDialogFragment the parent dialog handles the close. Otherwise the
        // host activity's current fragment's child fragment manager is used, and nothing happens
        // if the activity is not a QuestionnaireFragmentHost.
        val parentDialog = parentFragment as? QuestionnaireDialogFragment
        if (parentDialog != null) {
            parentDialog.A4(false, false)
        } else {
            (activity as? QuestionnaireFragmentHost)?.currentFragment?.childFragmentManager?.I()
            (activity as? QuestionnaireFragmentHost)?.currentFragment?.childFragmentManager?.I()
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val dataBindingUtil =
            DataBindingUtil.inflate<StringBinding>(layoutInflater, R.layout.fragment_questionnaire_survey_complete, viewGroup, false)
        // Colours and strings come from the host state and are null when no host is found.
        dataBindingUtil.setColors(getHostInterface()?.state?.colors)
        dataBindingUtil.setStrings(getHostInterface()?.state?.strings)
        val root = dataBindingUtil.root
        this.closeButton = root.findViewById(R.id.questionnaire_survey_complete_close_button)
        this.imageView = root.findViewById(R.id.questionnaire_survey_complete_image)
        this.textView = root.findViewById(R.id.questionnaire_survey_complete_text)
        setTextColorSecondary(this.textView)
        styleQuaternaryButton(this.closeButton)
        TextColorBinder.setButtonTint(this.closeButton, 0)
        return root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The renderer needs the view's context, so it is created here, before bindViews sets up
        // the HTML message that depends on it.
        presenter = HtmlTextRenderer(view.context, this)
        this.closeButton.setOnClickListener(this)
        bindViews()
    }

    override fun onLinkClicked(widget: TextView, uri: Uri) {
        // The link is dispatched as a SYSTEM-type UrlLink; without a host the tap is dropped.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    companion object {}
}
