/*
 * Shows a confirmation step for a captured questionnaire image, hosted inside a
 * QuestionnaireImageCameraDialog parent. It previews the dialog's bitmap and capture time, shows
 * texts looked up by the questionnaire type's key, and keeps the next button disabled until the
 * check button is toggled on. Views are bound in onCreateView, then listeners, the store
 * subscription and the HTML renderer are set up in onViewCreated, and the subscription and
 * renderer are released in onDestroyView. Confirming passes the dialog's bitmap and time to the
 * dialog's own parent when it implements QuestionnaireImageDateListener. updateUi redraws the
 * screen on view creation, on each toggle and when images load.
 */
package questionnaire.image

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
import app.binding3.FourTextBinding
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.galritro.app.R
import dates.DateFormatter
import extensions.dpToPx
import extensions.getHostInterface
import extensions.getNamedImage
import extensions.getStringByName
import extensions.setIconFromImage
import extensions.stylePrimaryTextButton
import extensions.styleTertiaryButton
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.binding.UrlLink
import app.ui2.Labeled
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import views.bindText

class QuestionnaireImageConfirmFragment : Fragment(), Labeled, HtmlTextHost, View.OnClickListener {
    lateinit var previewImageView: ImageView
    lateinit var previewDateTextView: TextView
    lateinit var confirmTitleTextView: TextView
    lateinit var confirmSubtitleTextView: TextView
    lateinit var confirmContentTextView: TextView
    lateinit var confirmCheckButton: MaterialButton
    lateinit var nextButton: MaterialButton

    var linkHandler: HtmlTextRenderer? = null
    var stateSubscription: Store.Subscription? = null
    var questionnaire: Questionnaire? = null
    /**
     * Flipped by the check button; the next button is enabled only while this is true.
     */
    var checked: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read once on attach from the "QUESTIONNAIRE" argument; if it is absent this stays null,
        // and localizedText then yields null for every text.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.questionnaire_image_confirm_check_button -> {
                checked = !checked
                updateUi()
            }
            R.id.questionnaire_image_confirm_next_button -> {
                // Does nothing unless this fragment is a child of the camera dialog; the listener
                // is looked up one level higher, on the dialog's parent, and is skipped if that
                // parent doesn't implement the interface.
                val dialog = parentFragment as? QuestionnaireImageCameraDialog ?: return
                val listener = dialog.parentFragment as? QuestionnaireImageDateListener
                listener?.onImageConfirmed(dialog, dialog.bitmap, dialog.takenAt)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FourTextBinding>(inflater, R.layout.fragment_questionnaire_image_confirm, container, false)
        binding.colors = getHostInterface()?.state?.colors

        val view = binding.root
        if (activity == null) return view

        previewImageView = view.findViewById(R.id.questionnaire_image_confirm_preview_image)
        previewDateTextView = view.findViewById(R.id.questionnaire_image_confirm_preview_date)
        confirmTitleTextView = view.findViewById(R.id.questionnaire_image_confirm_title)
        confirmSubtitleTextView = view.findViewById(R.id.questionnaire_image_confirm_subtitle)
        confirmContentTextView = view.findViewById(R.id.questionnaire_image_confirm_content)
        confirmCheckButton = view.findViewById(R.id.questionnaire_image_confirm_check_button)
        nextButton = view.findViewById(R.id.questionnaire_image_confirm_next_button)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscription and renderer live only as long as the view; resetting both to null lets a
        // later onViewCreated start again from nothing.
        stateSubscription?.unsubscribe()
        stateSubscription = null

        linkHandler?.cancelDownloads()
        linkHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmCheckButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // Drops any earlier subscription first so a recreated view never holds two; render is
        // empty, so store updates cause no redraw.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe(this::render)
        linkHandler = HtmlTextRenderer(requireContext(), this)
        updateUi()
    }

    // State changes need no redraw on this screen.
    fun render(event: AppEvent, state: AppState) {
    }

    fun updateUi() {
        val dialog = parentFragment as? QuestionnaireImageCameraDialog

        // The preview and date are only touched when the parent is the camera dialog; the texts
        // and buttons below are updated either way.
        if (dialog != null) {
            // With a bitmap, the width fills the parent and adjustViewBounds lets the image's
            // aspect ratio set the height; without one, a fixed 240dp box keeps the space
            // reserved.
            if (dialog.bitmap != null) {
                previewImageView.setImageBitmap(dialog.bitmap)
                previewImageView.adjustViewBounds = true
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            } else {
                previewImageView.setImageDrawable(null)
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(240f, requireContext()).toInt(),
                )
            }

            // A missing takenAt passes null to bindText.
            previewDateTextView.bindText(dialog.takenAt?.let { DateFormatter.format(it, requireContext()) })
        }

        confirmTitleTextView.bindText(localizedText("confirm_title"))
        confirmSubtitleTextView.bindText(localizedText("confirm_subtitle"))
        confirmContentTextView.bindText(localizedText("confirm_content"))
        confirmCheckButton.bindText(localizedText("confirm_check"))

        // Icon, enabled state and style are all derived from checked on each call, so two toggles
        // give back the starting look.
        if (checked) {
            confirmCheckButton.setIconFromImage(getNamedImage(requireContext(), "checkbox_checked"))
            nextButton.isEnabled = true
            nextButton.stylePrimaryTextButton()
        } else {
            confirmCheckButton.setIconFromImage(getNamedImage(requireContext(), "checkbox_unchecked"))
            nextButton.isEnabled = false
            nextButton.styleTertiaryButton()
        }

        nextButton.text = getStringByName("done_button")
    }

    /**
     * Redraws once the renderer has loaded its images.
     */
    override fun onImagesLoaded() = updateUi()
    override val htmlRenderer: HtmlTextRenderer? get() = linkHandler

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Link taps are dispatched to the store as an OpenUrl action with the SYSTEM target
        // instead of being opened here.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.Target.SYSTEM)))
    }

    /**
     * Builds a string name from the type key and the suffix, e.g. key "x" with "confirm_title"
     * looks up "x_confirm_title"; returns null when there is no questionnaire or no type.
     */
    fun localizedText(type: String): String? {
        return questionnaire?.type?.let {
            getStringByName("${it.key}_$type")
        }
    }

    override fun getTitle(): String? = getStringByName("questionnaire_image_confirm")
    override fun getSortOrder(): Int? = null

    companion object
}
