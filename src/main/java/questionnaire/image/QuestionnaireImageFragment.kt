/*
 * Shows one image questionnaire as a list: a header, a date row for vaccination-certificate
 * questionnaires, and an image row, with a done button below. The questionnaire and its result
 * arrive as parcelable arguments read in onAttach. updateView rebuilds the list from the result's
 * answers and decides whether done is enabled. Picking a date, toggling confirmation or capturing
 * an image in the camera dialog writes answers into the result and then calls updateView again.
 * The done button pops the back stack and passes the result to a parent AdmissionFragment when
 * there is one.
 */
package questionnaire.image

import admission.AdmissionFragment
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UrlLink
import app.binding3.PlainColorsBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SpaceItemDecoration
import app.store.QuestionnaireResultStore
import app.ui2.DatePickerFragment
import app.ui2.DateSelectionListener
import app.ui2.Labeled
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.saveBitmapToFile
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import compat.ColorResolver
import databinding.BindingInflater
import redux.Store
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the listener for the list adapter, the date picker, the camera dialog and the HTML
 * renderer, so every callback lands here and ends in updateView.
 */
internal class QuestionnaireImageFragment : Fragment(), Labeled,
    ItemClickListener, HtmlTextHost, DateSelectionListener, View.OnClickListener, QuestionnaireImageDateListener {

    companion object {
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: MaterialButton

    /**
     * Bitmap shown in the image row; updateView may replace it with a copy loaded from
     * QuestionnaireResultStore.
     */
    private var image: Bitmap? = null
    /**
     * Mirrors the "date" answer as text in the device's date format, the same format onInfoClick
     * parses.
     */
    private var selectedDate: String? = null
    /**
     * Mirrors the "confirmed" answer; it is true only when that answer's string is exactly "true".
     */
    private var confirmed: Boolean = false

    private var imageLoader: HtmlTextRenderer? = null
    /**
     * Subscribed in onViewCreated and released in onDestroyView, so it lives only as long as the
     * view.
     */
    private var imageSubscription: Store.Subscription2? = null

    private var questionnaire: Questionnaire? = null

    private var result: QuestionnaireResult? = null
    /**
     * The adapter is given this same list, so clearing and refilling it followed by
     * notifyDataSetChanged updates what is shown.
     */
    private val items = ArrayList<QuestionnaireImageItem>()

    override fun getTitle(): String? = questionnaire?.title

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        // These keys match setQuestionnaireArguments; if either is missing, updateView returns
        // before touching the list.
        questionnaire = args?.getParcelable("QUESTIONNAIRE")
        result = args?.getParcelable("RESULT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BindingInflater.inflate<PlainColorsBinding>(
            inflater, R.layout.fragment_questionnaire_image, container, false
        )
        // Colors come from the host state and stay null when there is no host.
        binding.colors = (getHostInterface()?.state as AppState?)?.colors
        val view = binding.root

        if (activity == null) return view

        recyclerView = view.findViewById(R.id.questionnaire_image_recycler_view)

        doneButton = view.findViewById(R.id.questionnaire_image_done_button)
        doneButton.setOnClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribe before the view is gone so render is no longer called for a destroyed view.
        imageSubscription?.unsubscribe()
        imageSubscription = null

        // Stops pending HTML image downloads, whose completion would otherwise call onImagesLoaded
        // and updateView.
        imageLoader?.cancelDownloads()
        imageLoader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so only one stays active when the view is recreated.
        imageSubscription?.unsubscribe()
        imageSubscription = getHostInterface()?.subscribe(::render)
        // The renderer gets this fragment as host, so finished image loads come back through
        // onImagesLoaded.
        imageLoader = HtmlTextRenderer(requireContext(), this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireImageAdapter(items, this, this)

        with(recyclerView) {
            setHasFixedSize(false)
            val itemSpace = dpToPx(16f).toInt()
            addItemDecoration(SpaceItemDecoration(itemSpace))
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // First fill of the list; later refreshes come from user actions and onImagesLoaded.
        updateView()
    }

    // State changes need no view update here
    private fun render(event: AppEvent, state: AppState) {
    }

    fun updateView() {
        val context = requireContext()
        val questionnaire = questionnaire ?: return
        val result = result ?: return

        // Rebuild list each time, and notify adapter on change
        items.clear()
        items += QuestionnaireImageItem.HeaderItem(getTypedString("description"))

        selectedDate = result.getAnswer("date")?.string

        // Only vaccination certificates get a date row; without a stored date it shows the
        // "questionnaire_unselected" text.
        if (questionnaire.type == QuestionnaireType.VACCINATION_CERT) {
            val dateItem: QuestionnaireImageItem.InfoItem
            if (selectedDate != null) {
                dateItem = QuestionnaireImageItem.InfoItem(
                    title = getTypedString("date"),
                    detail = selectedDate
                )
            } else {
                dateItem = QuestionnaireImageItem.InfoItem(
                    title = getTypedString("date"),
                    detail = getStringByName("questionnaire_unselected")
                )
            }
            items += dateItem
        }

        val hostState = getHostInterface()?.state as AppState?
        image?.let {
            // The bitmap is recycled only under the same condition that makes the block below
            // reload it from the store.
            if (hostState?.environment?.version != null && !it.isRecycled) {
                it.recycle()
            }
        }

        // When the host state has an environment version, the previous bitmap is recycled above and
        // the image is reloaded from the store, so the adapter never keeps drawing the old one;
        // otherwise the bitmap already held in memory is kept.
        image = run {
            val appState = getHostInterface()?.state as AppState?
            if (appState?.environment?.version != null) {
                QuestionnaireResultStore.loadBitmap(requireContext(), result.getKey(), "image")
            } else {
                image
            }
        }

        val savedImageAnswer = result.getAnswer("image")
        val imageItem = QuestionnaireImageItem.ImageItem(
            image,
            savedImageAnswer?.date,
            getTypedString("image_description")
        )
        items += imageItem

        val confirmedAnswer = result.getAnswer("confirmed")
        confirmed = confirmedAnswer?.string == "true"

        recyclerView.adapter?.notifyDataSetChanged()

        val isVaccinationCert = questionnaire.type == QuestionnaireType.VACCINATION_CERT
        // Example: a vaccination certificate with an image and confirmation but no date keeps done
        // disabled; other types need only the image and confirmation.
        val doneEnabled = if (isVaccinationCert) {
            image != null && confirmed && selectedDate != null
        } else {
            image != null && confirmed
        }

        doneButton.text = getStringByName("done")
        doneButton.isEnabled = doneEnabled

        val doneTextColorId = if (doneEnabled) {
            // A theme color looked up by name wins; the bundled color resource is the fallback.
            context.getColorByName("textColorPrimary") ?: ColorResolver.getColor(context, R.color.textColorPrimary)
        } else {
            context.getColorByName("textColorTertiary") ?: ColorResolver.getColor(context, R.color.textColorTertiary)
        }
        doneButton.setTextColor(doneTextColorId)

        val doneBgColorId = if (doneEnabled) {
            context.getColorByName("colorPrimary") ?: ColorResolver.getColor(context, R.color.colorPrimary)
        } else {
            context.getColorByName("windowBackgroundTint") ?: ColorResolver.getColor(context, R.color.windowBackgroundTint)
        }
        doneButton.setBackgroundColor(doneBgColorId)
    }

    /**
     * Builds a string name from the lowercased type and the key; for example, type
     * VACCINATION_CERT with key "date" looks up "vaccination_cert_date". It returns null when no
     * questionnaire is set.
     */
    fun getTypedString(key: String): String? {
        val type = questionnaire?.type ?: return null
        val lowerCase = type.name.lowercase(Locale.ROOT)
        return getStringByName("${lowerCase}_$key")
    }

    override fun onImagesLoaded() {
        updateView()
    }

    override fun getHtmlRenderer(): HtmlTextRenderer? {
        return imageLoader
    }

    override fun getSortOrder(): Int? = null

    override fun onInfoClick(item: QuestionnaireImageItem.InfoItem) {
        val context = context ?: return

        val result = result
        val dateText = result?.getAnswer("date")?.string

        val fragmentManager = parentFragmentManager
        val fragment = DatePickerFragment()

        val calendar = Calendar.getInstance()
        val dateFormat = DateFormat.getDateFormat(context)
        // With no stored date, "" is parsed, which throws; runCatching turns that into null, so
        // the picker opens on today.
        val date = runCatching { dateFormat.parse(dateText ?: "") }.getOrNull()

        calendar.time = date ?: Date()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        // Id 0 comes back in onDateSelected, which does not read it.
        fragment.putArguments(0, year, month, dayOfMonth)

        // Makes this fragment the target so the picker's choice reaches onDateSelected.
        fragment.setTargetFragment(this, 0)
        fragment.show(fragmentManager, null)
    }

    override fun onDateSelected(id: Int, year: Int, month: Int, day: Int) {
        val context = context ?: return

        val calendar = Calendar.getInstance()
        // Month is zero-based as Calendar expects; the time-of-day fields keep the current time
        // and do not affect the formatted date.
        calendar.set(year, month, day)

        val dateFormat = DateFormat.getDateFormat(context)
        // Uses the same formatter that onInfoClick parses with, so a chosen date can be read back
        // to reopen the picker on it.
        val date = dateFormat.format(calendar.time)

        selectedDate = date

        result?.putAnswer("date", date)
        updateView()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        getHostInterface()?.dispatch(
            Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM))
        )
    }

    override fun onImageClick(item: QuestionnaireImageItem.ImageItem) {
        val questionnaire = questionnaire ?: return
        val result = result ?: return

        // The dialog gets the same questionnaire and result and reports a capture back through
        // onImageCaptured.
        val dialog = QuestionnaireImageCameraDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("QUESTIONNAIRE", questionnaire)
            putParcelable("RESULT", result)
        }
        dialog.show(childFragmentManager, "questionnaire_image_camera_dialog")
    }

    override fun onConfirmClick(item: QuestionnaireImageItem.ConfirmItem) {
        // Toggles the flag and stores it as the string "true" or "false", which updateView reads
        // back.
        confirmed = !confirmed
        result?.putAnswer("confirmed", confirmed.toString())
        updateView()
    }

    override fun onClick(view: View?) {
        val fragmentManager = parentFragmentManager
        // The back stack is popped first, and the result is handed over only after that.
        fragmentManager.popBackStack()

        // Hand the result to the parent fragment
        val result = result ?: return
        // A safe cast: under any other parent the result is not submitted.
        val admissionFragment = parentFragment as? AdmissionFragment
        admissionFragment?.submitResult(result)
    }

    override fun onImageCaptured(
        dialog: QuestionnaireImageCameraDialog,
        image: Bitmap?,
        date: Date?
    ) {
        val result = result ?: return
        // A capture without an image or a date is ignored and the dialog stays open.
        if (image == null) return
        if (date == null) return

        // Set before updateView, which keeps this bitmap when the host state has no version and
        // otherwise reloads the image from the store.
        this.image = image

        run {
            val appState = getHostInterface()?.state as AppState?
            if (appState?.environment?.version != null) {
                val fileNameKey = "image" + "_local"
                // The file name is the session id plus "_image_local", for example
                // "<sessionId>_image_local".
                requireContext().saveBitmapToFile(image, "${result.getKey().createSessionId()}_$fileNameKey")
            }
        }

        // Marks the image answer with the capture date, which updateView shows on the image row,
        // and sets confirmation so done can enable.
        result.putAnswer("image", "true", null, date)
        result.putAnswer("confirmed", "true")

        updateView()

        // Close modal
        dialog.dismiss()
    }

    /**
     * Must be called before the fragment is attached, because onAttach reads these arguments by
     * the same keys.
     */
    fun setQuestionnaireArguments(questionnaire: Questionnaire, result: QuestionnaireResult) {
        val bundle = Bundle()
        bundle.putParcelable("QUESTIONNAIRE", questionnaire)
        bundle.putParcelable("RESULT", result)
        arguments = bundle
    }

}
