/*
 * Shows the outcome page of a finished questionnaire inside the dialog's child container. The
 * result comes from the arguments in onAttach. The questionnaire type is read each time from the
 * parent dialog's controller and turned into a lowercase key that builds every string and image
 * name. onViewCreated picks an OK or NG status from that type and the answers, and the confirm
 * button places the next page in the parent dialog. As a ResultPage it gives the dialog a title,
 * no right button and a submit that does nothing.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding3.ButtonTextsBinding3
import com.solbevia.fespli.model.QuestionnaireAnswerStatus
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.galritro.app.R
import extensions.getHostInterface
import extensions.getNamedImage
import extensions.getStringByName
import extensions.makeGone
import extensions.makeVisible
import extensions.setImageOrDefault
import java.util.Locale
import questionnaire2.QuestionnairePersonalInfoFragment
import app.api2.AppState
import text.bind
import util.LoadResult

class QuestionnaireResultFragment: Fragment(), View.OnClickListener, ResultPage {
    companion object {
        const val ARG_RESULT = "result"
    }

    /**
     * Null until onAttach reads ARG_RESULT; while it is null, onClick does nothing and a MEDICAL
     * status becomes NG.
     */
    var result: QuestionnaireResult? = null

    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var confirmButton: Button
    private lateinit var descriptionTextView: TextView
    private lateinit var imageView: ImageView
    private lateinit var stepsImageView: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable(ARG_RESULT)
    }

    override fun onClick(v: View?) {
        val dialog = parentFragment as? QuestionnaireDialogFragment
        val r = result ?: return
        // Nothing happens unless this page sits inside a QuestionnaireDialogFragment that has a
        // controller.
        dialog?.presenter?.let {
            // Used as an expression without else, this when has to cover each QuestionnaireType
            // constant and null; every branch passes the result under "result".
            val f = when (it.questionnaire?.type) {
                QuestionnaireType.MEDICAL -> {
                    QuestionnaireConfirmFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("result", r)
                        }
                    }
                }
                QuestionnaireType.FEEDBACK,
                QuestionnaireType.SURVEY,
                null -> {
                    QuestionnaireConfirmFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("result", r)
                        }
                    }
                }
                QuestionnaireType.HE -> {
                    QuestionnairePersonalInfoFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("result", r)
                            // Only HE also passes the sections, falling back to an empty list when
                            // the questionnaire or its sections are null.
                            putParcelableArrayList("sections",
                                it.questionnaire?.sections ?: ArrayList())
                        }
                    }
                }
            }
            // Added under the tag "confirm" through the dialog's replaceFragment.
            dialog.replaceFragment(f, "confirm")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_questionnaire_result, container, false)
        (view as ButtonTextsBinding3).apply {
            val colors = (getHostInterface(this@QuestionnaireResultFragment)?.appState as AppState?)?.colors
            bindColors(colors)
            val strings = (getHostInterface(this@QuestionnaireResultFragment)?.appState as AppState?)?.strings
            bindStrings(strings)
        }.root.apply {
            titleTextView = findViewById<TextView>(R.id.questionnaire_result_title)
            subtitleTextView = findViewById<TextView>(R.id.questionnaire_result_subtitle)
            confirmButton = findViewById<Button>(R.id.questionnaire_result_confirm_button)
            descriptionTextView = findViewById<TextView>(R.id.questionnaire_result_description)
            imageView = findViewById<ImageView>(R.id.questionnaire_result_status)
            stepsImageView = findViewById<ImageView>(R.id.questionnaire_result_steps)
        }.let {
            return it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return

        titleTextView.bind(getLocalizedString("result_title"))
        subtitleTextView.bind(getLocalizedString("result_subtitle"))
        confirmButton.text = getLocalizedString("result_confirm_button")

        val dialog = parentFragment as? QuestionnaireDialogFragment
        val type = dialog?.presenter?.questionnaire?.type
        // Example: a MEDICAL result with three answers where one isCorrect is false gives NG, and
        // all three correct gives OK. An empty answers list also gives OK, since all is true on no
        // elements. Every other type, and null, gives OK.
        val status = when (type) {
            null -> {
                QuestionnaireAnswerStatus.OK
            }
            QuestionnaireType.MEDICAL -> {
                result?.let {
                    if (it.answers.all { it.isCorrect() }) {
                        QuestionnaireAnswerStatus.OK
                    } else {
                        QuestionnaireAnswerStatus.NG
                    }
                } ?: QuestionnaireAnswerStatus.NG
            }
            else -> {
                QuestionnaireAnswerStatus.OK
            }
        }
        if (status == QuestionnaireAnswerStatus.OK) {
            // Image names follow the type key; MEDICAL, for example, gives
            // questionnaire_medical_ok and questionnaire_medical_steps.
            imageView.setImageOrDefault(
                context.getNamedImage("questionnaire_" + getTypeKey() + "_ok"), callback = null)
            stepsImageView.setImageOrDefault(
                context.getNamedImage("questionnaire_" + getTypeKey() + "_steps"), callback = null)
            stepsImageView.makeVisible()

            descriptionTextView.bind(getLocalizedString("result_description"))
        } else {
            // NG only arises for MEDICAL, so the name here is always questionnaire_medical_ng;
            // this path also hides the steps image and description.
            imageView.setImageOrDefault(
                context.getNamedImage("questionnaire_" + getTypeKey() + "_ng"))
            stepsImageView.makeGone()
            descriptionTextView.makeGone()
        }
        confirmButton.setOnClickListener(this)
    }

    /**
     * The dialog calls this from updateViews; for type HE the name looked up is questionnaire_he.
     */
    override fun getTitleText(): String? {
        return getStringByName("questionnaire_" + getTypeKey())
    }

    /**
     * Null tells the dialog to hide its right button while this page is on top.
     */
    override fun getRightButtonStyle(): LoadResult<String, Int>? {
        return null
    }

    /**
     * Empty because the dialog's right button is hidden for this page; confirming goes through
     * confirmButton instead.
     */
    override fun submit() {}

    /**
     * Lowercases the enum name with Locale.ROOT so the key doesn't change with the device
     * language. With no parent dialog, controller, questionnaire or type it falls back to medical.
     */
    private fun getTypeKey(): String {
        val type = (parentFragment as? QuestionnaireDialogFragment)?.presenter?.questionnaire?.type
        return type?.name?.toLowerCase(Locale.ROOT) ?: "medical"
    }

    /**
     * Example: key result_title with type SURVEY looks up questionnaire_survey_result_title.
     */
    private fun getLocalizedString(key: String): String? {
        return getStringByName("questionnaire_" + getTypeKey() + "_" + key)
    }
}
