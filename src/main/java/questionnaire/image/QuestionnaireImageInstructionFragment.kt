/*
 * Shows image instructions for one questionnaire type and opens the camera message step when the
 * next button is pressed. The questionnaire is read from the fragment arguments in onAttach, and
 * views are bound in onCreateView. onViewCreated then wires the button, subscribes to the store,
 * creates the HTML renderer and calls renderContent. renderContent builds the text and images from
 * resource names prefixed by the type key, and it runs again whenever the renderer reports loaded
 * images. onDestroyView unsubscribes and cancels downloads, so the store callback and the renderer
 * exist only while a view does.
 */
package questionnaire.image

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.galritro.app.R
import app.binding3.ImageInstructionBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.binding.UrlLink
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.ui2.Labeled
import util.dpToPx
import util.getNamedImage
import util.getStringByName
import util.hostInterface
import util.setImageOrDefault
import util.stylePrimaryTextButton

class QuestionnaireImageInstructionFragment : Fragment(),
        Labeled,
        HtmlTextHost,
        View.OnClickListener {
    override val sortOrder: Int?
        get() = null

    companion object {
    }

    private lateinit var imagesContainer: LinearLayout
    /**
     * Non-null only between onViewCreated and onDestroyView, and getHtmlRenderer hands out this
     * instance.
     */
    private var presenter: HtmlTextRenderer? = null
    /**
     * Kept so that teardown, or a second onViewCreated, can unsubscribe before a new subscription
     * is made.
     */
    private var storeSubscription: Store.Subscription2? = null
    private lateinit var nextButton: MaterialButton
    private lateinit var messageTextView: TextView

    /**
     * Every lookup in renderContent and getTypedString returns early when this value or its type
     * key is null.
     */
    var questionnaire: Questionnaire? = null

    override fun getAvailableWidth(view: TextView): Int {
        return super.getAvailableWidth(view)
    }

    /**
     * Re-runs the whole renderContent, so the text is set again and the image views are rebuilt
     * each time images finish loading.
     */
    override fun onImagesLoaded() {
        renderContent()
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return presenter
    }

    override fun getTitle(): String? {
        return getTypedString("image_instruction")
    }

    override fun setHtmlText(textView: TextView, html: String?) {
        super.setHtmlText(textView, html)
    }

    override fun setLinkText(linkTv: TextView, it: String?) {
        super.setLinkText(linkTv, it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so the questionnaire is already set when onViewCreated calls renderContent.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
    }

    /**
     * Acts only when the parent is a QuestionnaireImageCameraDialog. The message is the parent's
     * string named "<typeKey>_camera_message"; with no type key, a null message is put in the
     * bundle. The new fragment is then handed to the parent under the tag "camera".
     */
    override fun onClick(v: View?) {
        val parentFragment = parentFragment ?: return
        if (parentFragment !is QuestionnaireImageCameraDialog) return
        val f = QuestionnaireImageCameraMessageFragment()
        val messageKey = parentFragment.questionnaire?.type?.key
        f.arguments = Bundle().apply {
            putString("message", messageKey?.let {
                parentFragment.getStringByName("${it}_camera_message")
            })
        }
        parentFragment.onTagSelected(f, "camera")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, s: Bundle?): View? {
        val b = DataBindingUtil.inflate<ImageInstructionBinding>(inflater, R.layout.fragment_questionnaire_image_instruction, container, false)
        // Colors come from the host state and are null when there is no host or state.
        b.colors = hostInterface?.state?.colors
        val view = b.root
        if (activity == null) {
            return view
        }
        nextButton = view.findViewById(R.id.questionnaire_image_instruction_next_button)
        messageTextView = view.findViewById(R.id.questionnaire_image_instruction_message)
        imagesContainer = view.findViewById(R.id.questionnaire_image_instruction_images_container)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        storeSubscription?.unsubscribe()
        storeSubscription = null
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        nextButton.setOnClickListener(this)
        // Dropping any earlier subscription first means a recreated view never leaves two
        // callbacks live.
        storeSubscription?.unsubscribe()
        storeSubscription = hostInterface?.subscribe(::render)
        // Created before renderContent so that getHtmlRenderer returns this renderer while the
        // message text is set.
        presenter = HtmlTextRenderer(requireContext(), this)
        renderContent()
    }

    fun renderContent() {
        val questionnaire = questionnaire ?: return
        val name = questionnaire.type?.key ?: return
        nextButton.setText(getTypedString("image_instruction_button"))
        nextButton.stylePrimaryTextButton()
        setLinkText(messageTextView, getTypedString("image_instruction_message"))
        // Clearing first stops repeated calls, such as those from onImagesLoaded, from appending
        // duplicate images.
        imagesContainer.removeAllViews()
        // Indices 0 to 4 give the resource names "<typeKey>_instruction0" to
        // "<typeKey>_instruction4". An 8dp spacer goes before every image except the first, so the
        // container ends with 9 children: 5 images and 4 spacers.
        for (i in 0 until 5) {
            if (i != 0) {
                val blankSpace = View(requireContext())
                // Holds 8dp converted to pixels.
                val four = dpToPx(8.0f, requireContext()).toInt()
                blankSpace.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, four)
                imagesContainer.addView(blankSpace)
            }
            val resId = requireContext().getNamedImage("${name}_instruction$i")
            val imageView = ImageView(requireContext()).apply {
                setImageOrDefault(resId, animated = false)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // With full width and wrapped height, this keeps each image's aspect ratio, so its
                // height scales with the container width.
                adjustViewBounds = true
            }
            imagesContainer.addView(imageView)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The URL is dispatched as an action with the SYSTEM target.
        hostInterface?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.Target.SYSTEM)))
    }

    // Store updates need no redraw of this screen.
    private fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Builds the resource name "<typeKey>_<key>"; for example, key "image_instruction" with type
     * key k gives "k_image_instruction". Returns null when the questionnaire or its type key is
     * missing.
     */
    fun getTypedString(key: String): String? {
        val questionnaire = questionnaire ?: return null
        val name = questionnaire.type?.key ?: return null
        return getStringByName("${name}_$key")
    }
}
