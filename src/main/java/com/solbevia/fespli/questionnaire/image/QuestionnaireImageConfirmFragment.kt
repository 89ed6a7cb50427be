/*
 * Shows a confirmation step for a captured questionnaire image: a preview taken from the parent
 * camera dialog, texts chosen by questionnaire type, a check toggle and a done button. The
 * questionnaire comes in through arguments set by prepare and is read back in onAttach.
 * onCreateView binds the views, and onViewCreated wires the click listeners, subscribes to the
 * store and calls reloadData. reloadData redraws everything from the parent dialog and the
 * confirmed flag. The done button hands control back to the parent dialog, and onDestroyView
 * releases the subscription, the disposable and SimpleHtml.
 */
package com.solbevia.fespli.questionnaire.image

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageConfirmBinding
import com.solbevia.fespli.extension.asQuestionnaireImageTakenAtString
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setIconImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.CompositeDisposable

class QuestionnaireImageConfirmFragment: Fragment(), HasActionBar, SimpleHtmlable, View.OnClickListener {
    companion object {
        const val TAG = "CONFIRM"
        /**
         * Bundle key that prepare writes the questionnaire under and onAttach reads it from.
         */
        const val QUESTIONNAIRE_KEY = "QUESTIONNAIRE"
    }
    /**
     * Stays null when prepare was not called, and then stringByName returns null for every key.
     */
    var questionnaire: Questionnaire? = null
    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    override var simpleHtml: SimpleHtml? = null

    /**
     * These are assigned in onCreateView only when an activity is present; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var previewImageView: ImageView
    lateinit var previewDateTextView: TextView
    lateinit var confirmTitleTextView: TextView
    lateinit var confirmSubtitleTextView: TextView
    lateinit var confirmContentTextView: TextView
    lateinit var confirmCheckButton: MaterialButton
    lateinit var nextButton: MaterialButton

    /**
     * Kept only in memory and starts false; reloadData turns it into the check icon and the done
     * button's enabled state.
     */
    var confirmed: Boolean = false

    override fun actionBarTitle(): String? {
        return getStringByName("questionnaire_image_confirm")
    }

    /**
     * Returns this same fragment so the call can be chained, for example
     * QuestionnaireImageConfirmFragment().prepare(q).
     */
    fun prepare(questionnaire: Questionnaire):
            QuestionnaireImageConfirmFragment = apply {
        this.arguments = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        questionnaire = arguments?.getParcelable(QUESTIONNAIRE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentQuestionnaireImageConfirmBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_questionnaire_image_confirm, container, false
            )
        // Colors come from the store state and are null when there is no store.
        binding.colors = store?.state?.colors
        val layout = binding.root
        // With no activity, the layout is returned without any view references bound.
        activity ?: return layout
        previewImageView = layout.findViewById(R.id.questionnaire_image_confirm_preview_image)
        previewDateTextView = layout.findViewById(R.id.questionnaire_image_confirm_preview_date)
        confirmTitleTextView = layout.findViewById(R.id.questionnaire_image_confirm_title)
        confirmSubtitleTextView = layout.findViewById(R.id.questionnaire_image_confirm_subtitle)
        confirmContentTextView = layout.findViewById(R.id.questionnaire_image_confirm_content)
        confirmCheckButton = layout.findViewById(R.id.questionnaire_image_confirm_check_button)
        nextButton = layout.findViewById(R.id.questionnaire_image_confirm_next_button)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmCheckButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // Dropping any earlier subscription first keeps a recreated view from ending up with two
        // store subscriptions.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
        // This fragment is the SimpleHtml listener, so imageDownloaded and onUrlClick are called
        // back here.
        simpleHtml = SimpleHtml(requireContext(), this)
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Prefixes the key with the type's rawValue; a rawValue abc with key confirm_title looks up
     * the string abc_confirm_title.
     */
    fun stringByName(key: String): String? {
        return questionnaire?.questionnaireType?.let {
            val name = "${it.rawValue}_$key"
            getStringByName(name) }
    }

    fun reloadData() {
        // The preview and date are only filled when the parent is the camera dialog; otherwise
        // they keep whatever they showed before.
        val dialog = parentFragment as? QuestionnaireImageCameraDialogFragment
        if (dialog != null) {
            // Preview
            if (dialog.bitmap != null) {
                // static image
                previewImageView.setImageBitmap(dialog.bitmap)
                // Together with WRAP_CONTENT height, this lets the view's height follow the
                // bitmap's aspect ratio at full width.
                previewImageView.adjustViewBounds = true
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                previewImageView.setImageDrawable(null)
                // With no bitmap, the preview keeps a fixed 240dp box; on a screen with density
                // 2.0 that is 480 pixels.
                val height = requireContext().dpToPx(240f).toInt()
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
            }
            // A missing takenAt passes null here.
            previewDateTextView.setTextOrNull(dialog.takenAt?.asQuestionnaireImageTakenAtString(requireContext()))
        }
        confirmTitleTextView.setTextOrNull(stringByName("confirm_title"))
        confirmSubtitleTextView.setTextOrNull(stringByName("confirm_subtitle"))
        confirmContentTextView.setTextOrNull(stringByName("confirm_content"))
        confirmCheckButton.setTextOrNull(stringByName("confirm_check"))
        // Only a confirmed state enables the done button, so its click can reach onClick only
        // after the user has toggled the check on.
        if (confirmed) {
            confirmCheckButton.setIconImage(requireContext().getImageByName("checkbox_checked"))
            nextButton.isEnabled = true
            nextButton.makePrimary()
        } else {
            confirmCheckButton.setIconImage(requireContext().getImageByName("checkbox_unchecked"))
            nextButton.isEnabled = false
            nextButton.makeDisabled()
        }
        nextButton.text = getStringByName("done_button")
    }

    /**
     * Redraws after SimpleHtml finishes downloading an image.
     */
    override fun imageDownloaded() {
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links in the HTML text go to the store as an OpenUrl action with the SYSTEM opener.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.questionnaire_image_confirm_check_button ->  {
                // Each click flips the flag, and reloadData then redraws the icon and the done
                // button to match.
                confirmed = !confirmed
                reloadData()
            }
            R.id.questionnaire_image_confirm_next_button -> {
                // Without the camera dialog as parent, the click does nothing.
                val dialog = (parentFragment as? QuestionnaireImageCameraDialogFragment) ?: return
                dialog.confirmedImage()
            }
        }
    }
}
