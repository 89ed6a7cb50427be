/*
 * Shows a questionnaire-type-specific instruction message and five instruction images, then passes
 * control to a parent camera dialog when the button is tapped. The questionnaire reaches the
 * fragment through arguments written by prepare and read back in onAttach. onCreateView binds the
 * child views, onViewCreated subscribes to the store, creates SimpleHtml and fills the views
 * through reloadData, and onDestroyView releases the subscription, disposable and SimpleHtml
 * again. Every string and image is looked up by a name prefixed with the questionnaire type's raw
 * value.
 */
package com.solbevia.fespli.questionnaire.image

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageInstructionBinding
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.disposables.CompositeDisposable

class QuestionnaireImageInstructionFragment: Fragment(), HasActionBar, SimpleHtmlable, View.OnClickListener {
    companion object {
        const val QUESTIONNAIRE_KEY = "QUESTIONNAIRE"
    }

    override var simpleHtml: SimpleHtml? = null
    override fun actionBarTitle(): String? = stringByName("image_instruction")

    lateinit var nextButton: MaterialButton
    lateinit var messageTextView: TextView
    lateinit var imagesContainer: LinearLayout

    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    var questionnaire: Questionnaire? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null if prepare was never called, in which case reloadData returns early and the
        // views are left unfilled.
        questionnaire = arguments?.getParcelable(QUESTIONNAIRE_KEY)
    }

    /**
     * Storing the questionnaire in the arguments bundle rather than a field lets it be read back
     * in onAttach, and returning this allows chaining right after construction.
     */
    fun prepare(questionnaire: Questionnaire): QuestionnaireImageInstructionFragment {
        arguments = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
        }

        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireImageInstructionBinding>(
            inflater, R.layout.fragment_questionnaire_image_instruction, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root

        // Without an activity, the bare view is returned and the lateinit child views are never
        // assigned.
        if (activity == null) return view

        nextButton = view.findViewById(R.id.questionnaire_image_instruction_next_button)
        messageTextView = view.findViewById(R.id.questionnaire_image_instruction_message)
        imagesContainer = view.findViewById(R.id.questionnaire_image_instruction_images_container)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setOnClickListener(this)

        // Dropping any earlier subscription first keeps a recreated view from leaving two store
        // listeners.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        simpleHtml = SimpleHtml(requireContext(), this)

        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // These are released per view, not per fragment, because the view can be destroyed and
        // recreated while the fragment lives on.
        subscription?.unsubscribe()
        subscription = null

        disposable?.disposeIfNeeded()
        disposable = null

        simpleHtml?.dispose()
        simpleHtml = null
    }

    fun stringByName(key: String): String? {
        // Example: a raw value "abc" with key "image_instruction" looks up
        // "abc_image_instruction"; a missing questionnaire or type yields null.
        return questionnaire?.questionnaireType?.rawValue?.let { getStringByName("${it}_${key}") }
    }

    fun reloadData() {
        val rawValue = questionnaire?.questionnaireType?.rawValue ?: return

        nextButton.text = stringByName("image_instruction_button")
        nextButton.makePrimary()

        setSimpleHtmlOrNullWithTextView(messageTextView, stringByName("image_instruction_message"))

        // Clearing first means repeated reloads, such as those triggered by imageDownloaded,
        // replace the images instead of appending duplicates.
        imagesContainer.removeAllViews()

        // Five instruction images, separated by 8dp spacers
        for (idx in 0..4) {
            // Spacers go only before indices 1 to 4, giving four 8dp gaps between the five images
            // and none above the first.
            if (idx != 0) {
                val spacer = View(requireContext())
                spacer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, requireContext().dpToPx(8f).toInt())
                imagesContainer.addView(spacer)
            }

            // Image names run from "<rawValue>_instruction0" to "<rawValue>_instruction4".
            val image = requireContext().getImageByName("${rawValue}_instruction${idx}")
            val imageView = ImageView(requireContext())
            imageView.setImage(image)
            imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Combined with full width and WRAP_CONTENT height, this lets the height follow the
            // image's aspect ratio.
            imageView.adjustViewBounds = true
            imagesContainer.addView(imageView)
        }
    }

    override fun imageDownloaded() {
        // Rebuilds all the text and images rather than updating only the downloaded one.
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun onClick(v: View?) {
        // The click does nothing unless this fragment is hosted as a child of
        // QuestionnaireImageCameraDialogFragment.
        val parent = parentFragment as? QuestionnaireImageCameraDialogFragment ?: return
        parent.goCamera()
    }

    /**
     * Store updates are received but leave the view unchanged.
     */
    private fun render(event: AppEvent, state: AppState) {}
}
