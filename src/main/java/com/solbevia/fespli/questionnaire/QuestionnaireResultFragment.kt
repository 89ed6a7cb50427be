/*
 * Shows the last screen of a questionnaire inside a parent QuestionnaireDialogFragment: a pass or
 * fail image, localized texts and a confirm button. The result is passed in through prepare, which
 * puts it in the arguments bundle, and onAttach reads it back, so prepare must be called before
 * the fragment is attached. Texts and images are found by names built from the lowercase
 * questionnaire type, or "medical" when no coordinator is reachable. onCreateView looks up the
 * views, onViewCreated fills them according to status, and a click on confirm gives the result
 * back to the dialog.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireResultBinding
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.QuestionnaireAnswerStatus
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import java.util.Locale
import kotlin.Pair

class QuestionnaireResultFragment : Fragment(), View.OnClickListener,
    QuestionnaireContentFragment {

    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var confirmButton: Button

    lateinit var descriptionTextView: TextView
    lateinit var imageView: ImageView
    lateinit var stepsImageView: ImageView

    /**
     * Resolved through the parent fragment on every access, and null when the parent is not a
     * QuestionnaireDialogFragment.
     */
    val coordinator: QuestionnaireCoordinator?
        get() = (parentFragment as? QuestionnaireDialogFragment)?.coordinator

    /**
     * For example, a type named MEDICAL gives "medical", so stringByName("result_title") looks up
     * "questionnaire_medical_result_title".
     */
    val typeName: String
        get() = coordinator?.questionnaire?.questionnaireType?.name?.lowercase(Locale.ROOT) ?: "medical"

    fun stringByName(name: String): String? = getStringByName("questionnaire_${typeName}_$name")

    override fun questionnaireContentTitle(): String? {
        return getStringByName("questionnaire_${typeName}")
    }

    override fun questionnaireContentRightItem(): Pair<String, Int>? = null

    // Only medical questionnaires can fail; every other type is treated as passed
    val status: QuestionnaireAnswerStatus
        get() = when (coordinator?.questionnaire?.questionnaireType) {
            // A medical questionnaire with no result counts as failed.
            QuestionnaireType.MEDICAL -> result?.status ?: QuestionnaireAnswerStatus.NG
            else -> QuestionnaireAnswerStatus.OK
        }

    /**
     * Filled in onAttach from the arguments, and stays null if prepare was never called.
     */
    private var result: QuestionnaireResult? = null

    fun prepare(result: QuestionnaireResult): QuestionnaireResultFragment {
        // Because the result is stored in arguments and not only in a field, it survives when the
        // system recreates the fragment.
        arguments = Bundle().apply { putParcelable(RESULT_KEY, result) }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable(RESULT_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireResultBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_result, container, false)
        // The store can be null, and then the layout's colors and strings bindings are null too.
        val store = store
        binding.colors = store?.state?.colors
        binding.strings = store?.state?.strings
        return binding.root.apply {
            titleTextView = findViewById(R.id.questionnaire_result_title)
            subtitleTextView = findViewById(R.id.questionnaire_result_subtitle)
            confirmButton = findViewById(R.id.questionnaire_result_confirm_button)
            descriptionTextView = findViewById(R.id.questionnaire_result_description)
            imageView = findViewById(R.id.questionnaire_result_status)
            stepsImageView = findViewById(R.id.questionnaire_result_steps)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no context, the method returns here, so the views keep their layout defaults
        // and the button never gets its listener.
        val context = context ?: return
        titleTextView.setTextOrNull(stringByName("result_title"))
        subtitleTextView.setTextOrNull(stringByName("result_subtitle"))
        confirmButton.text = stringByName("result_confirm_button")
        when (status) {
            QuestionnaireAnswerStatus.OK -> {
                imageView.setImage(context.getImageByName("questionnaire_${typeName}_ok"), completion = null)
                stepsImageView.setImage(context.getImageByName("questionnaire_${typeName}_steps"), completion = null)
                stepsImageView.show()
                descriptionTextView.setTextOrNull(stringByName("result_description"))
            }
            else -> {
                // On failure only the status image is shown, and the steps image and description
                // are removed from the layout.
                imageView.setImage(context.getImageByName("questionnaire_${typeName}_ng"))
                stepsImageView.gone()
                descriptionTextView.gone()
            }
        }
        confirmButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val dialog = parentFragment as? QuestionnaireDialogFragment
        // Does nothing if there is no result or the parent is not the questionnaire dialog.
        dialog?.goConfirm(result ?: return)
    }

    companion object {

        const val RESULT_KEY = "result"
    }
}
