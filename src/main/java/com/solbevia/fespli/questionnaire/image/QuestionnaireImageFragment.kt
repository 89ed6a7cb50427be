/*
 * Shows one questionnaire screen that collects a photo and a confirmation flag, and also a date
 * for vaccination certificates, before the user can finish. The arguments set by prepare are read
 * back in onAttach. onViewCreated wires the list and calls reloadData, which rebuilds every row
 * from the result's answers and enables the done button only when the required answers exist. Each
 * user callback (date picker, camera dialog, confirm toggle, downloaded image) writes into the
 * result through updateAnswerFor and then calls reloadData, so the rows and the button follow the
 * latest answers. The done button pops the back stack and passes the result to a parent
 * AdmissionFragment.
 */
package com.solbevia.fespli.questionnaire.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.DatePickerDialogFragment
import com.solbevia.fespli.DatePickerDialogListener
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.VerticalSpaceItemDecoration
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

class QuestionnaireImageFragment : Fragment(),
    HasActionBar,
    QuestionnaireImageRecyclerViewListener,
    SimpleHtmlable,
    DatePickerDialogListener,
    View.OnClickListener,
    QuestionnaireImageCameraDialogListener {

    companion object {
        const val QUESTIONNAIRE_KEY = "QUESTIONNAIRE"
        const val RESULT_KEY = "RESULT"
    }

    /**
     * Both stay null until onAttach reads them from arguments, and reloadData and the click
     * handlers return early while either is missing.
     */
    var questionnaire: Questionnaire? = null
    var result: QuestionnaireResult? = null
    override var simpleHtml: SimpleHtml? = null

    private var disposable: CompositeDisposable? = null
    private var subscription: Subscription? = null

    /**
     * The same list instance is handed to the adapter in onViewCreated, and reloadData refills it
     * in place before calling notifyDataSetChanged.
     */
    private val items = arrayListOf<QuestionnaireImageItem>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: MaterialButton

    /**
     * These three values are overwritten from the result's answers on each reloadData.
     */
    private var date: String? = null
    private var confirmed: Boolean = false
    private var bitmap: Bitmap? = null

    override fun actionBarTitle(): String? {
        return questionnaire?.title
    }

    /**
     * Storing the values in the arguments bundle rather than in fields lets them be restored when
     * the fragment is recreated; returning this allows QuestionnaireImageFragment().prepare(q, r)
     * in one expression.
     */
    fun prepare(questionnaire: Questionnaire, result: QuestionnaireResult): QuestionnaireImageFragment {
        arguments = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
            putParcelable(RESULT_KEY, result)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        questionnaire = arguments?.getParcelable(QUESTIONNAIRE_KEY)
        result = arguments?.getParcelable(RESULT_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentQuestionnaireImageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_image, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        // recyclerView and doneButton are lateinit and are assigned only when an activity is
        // present; onViewCreated and reloadData use them unconditionally, so they throw if this
        // block was skipped.
        activity?.let { _ ->
            view.run {
                recyclerView = findViewById(R.id.questionnaire_image_recycler_view)
                doneButton = findViewById(R.id.questionnaire_image_done_button)
                doneButton.setOnClickListener(this@QuestionnaireImageFragment)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first keeps a recreated view from receiving each store
        // event twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe { event, state -> render(event, state) }

        simpleHtml = SimpleHtml(requireContext(), this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireImageAdapter(items, this, this)
        recyclerView.run {
            setHasFixedSize(false)
            addItemDecoration(VerticalSpaceItemDecoration(dpToPx(16f).toInt()))
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        reloadData()
    }

    /**
     * The subscription and SimpleHtml are released together with the view, matching their creation
     * in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    fun stringByName(key: String): String? {
        // Builds the resource key from the lowercased enum name, so VACCINATION_CERT with key
        // "date" looks up "vaccination_cert_date"; the result is null when there is no
        // questionnaire or type.
        return questionnaire?.questionnaireType?.name?.lowercase()?.let { getStringByName("${it}_$key") }
    }

    fun reloadData() {
        val requireContext = requireContext()
        val questionnaire = this.questionnaire ?: return
        val questionnaireResult = this.result ?: return

        // Clearing first keeps repeated reloads from appending duplicate rows.
        items.clear()

        items.add(QuestionnaireImageItem.Header(description = stringByName("description")))

        date = questionnaireResult.findAnswerBy("date")?.value
        // Only vaccination certificates get a date row; without a saved date it shows the
        // "questionnaire_unselected" text and can still be tapped to pick one.
        if (questionnaire.questionnaireType == QuestionnaireType.VACCINATION_CERT) {
            if (date != null) {
                items.add(QuestionnaireImageItem.Info(title = stringByName("date"), detail = date))
            } else {
                items.add(
                    QuestionnaireImageItem.Info(
                        title = stringByName("date"),
                        detail = getStringByName("questionnaire_unselected")
                    )
                )
            }
        }

        // The previous bitmap is recycled before the field is replaced with a freshly fetched one.
        bitmap?.run {
            if (!isRecycled) {
                recycle()
            }
        }
        // The image is looked up by the result key and the answer name "image"; a null return
        // leaves the image row empty and keeps the done button disabled.
        bitmap = store?.state?.stores?.questionnaireResult?.fetchBitmap(
            requireContext(),
            questionnaireResult.key,
            "image"
        )
        val imageUpdatedAt = questionnaireResult.findAnswerBy("image")?.createdAt
        items.add(
            QuestionnaireImageItem.Image(
                bitmap = bitmap,
                date = imageUpdatedAt,
                description = stringByName("image_description")
            )
        )

        // Only the exact string "true" counts as confirmed; a missing answer gives false.
        confirmed = questionnaireResult.findAnswerBy("confirmed")?.value == "true"
        recyclerView.adapter?.notifyDataSetChanged()

        // Vaccination certificates additionally require a date before they can be submitted
        val isDone = if (questionnaire.questionnaireType == QuestionnaireType.VACCINATION_CERT) {
            // For example, with a bitmap present, confirmed true and no date, a vaccination
            // certificate stays disabled while any other type is enabled.
            bitmap != null && confirmed && date != null
        } else {
            bitmap != null && confirmed
        }
        doneButton.text = getStringByName("done")
        doneButton.isEnabled = isDone
        if (isDone) {
            // Theme colors looked up by name take priority, and the bundled resource colors are
            // used when the lookup returns null.
            doneButton.setTextColor(requireContext.getColorByName("textColorPrimary") ?: requireContext.getColorWithCompat(R.color.textColorPrimary))
            doneButton.setBackgroundColor(requireContext.getColorByName("colorPrimary") ?: requireContext.getColorWithCompat(R.color.colorPrimary))
        } else {
            doneButton.setTextColor(requireContext.getColorByName("textColorTertiary") ?: requireContext.getColorWithCompat(R.color.textColorTertiary))
            doneButton.setBackgroundColor(requireContext.getColorByName("windowBackgroundTint") ?: requireContext.getColorWithCompat(R.color.windowBackgroundTint))
        }
    }

    override fun onInfoClick(info: QuestionnaireImageItem.Info) {
        val context = context ?: return
        val questionnaireAnswer = result?.findAnswerBy("date")
        val fm = parentFragmentManager
        DatePickerDialogFragment()
            .apply {
                val calendar = Calendar.getInstance()
                val dateFormat = android.text.format.DateFormat.getDateFormat(context)
                // The saved date is parsed with the same device short date format that onDateSet
                // writes, and a missing or unparseable value falls back to today.
                val defaultDate = runCatching { dateFormat.parse(questionnaireAnswer?.value.orEmpty()) }.getOrNull() ?: Date()
                calendar.time = defaultDate
                // Tag 0 and Calendar's zero-based month are passed through and come back unchanged
                // in onDateSet.
                prepare(0, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                // Setting this fragment as the target is how the picker reaches onDateSet here.
                setTargetFragment(this@QuestionnaireImageFragment, 0)
            }
            .show(fm, null)
    }

    override fun onImageClick(image: QuestionnaireImageItem.Image) {
        val questionnaire = this.questionnaire ?: return
        val result = this.result ?: return
        // Shown as a child dialog, and this fragment implements its listener, so the captured
        // photo arrives in onBitmapCaptured.
        QuestionnaireImageCameraDialogFragment()
            .prepare(questionnaire, result)
            .show(childFragmentManager, "questionnaire_image_camera_dialog")
    }

    override fun onConfirmClick(confirm: QuestionnaireImageItem.Confirm) {
        // The local flag is flipped first so the written string matches it, and reloadData then
        // reads the same value back from the result.
        confirmed = !confirmed
        result?.updateAnswerFor("confirmed", if (confirmed) "true" else "false", null)
        reloadData()
    }

    /**
     * Reloading fetches the bitmap again from storage, so a newly downloaded image appears.
     */
    override fun imageDownloaded() {
        reloadData()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        val appUrl = uri.toString()
        // Links tapped in SimpleHtml content are opened by the system through a store action
        // rather than inside this screen.
        store?.dispatch(AppAction.OpenUrl(URLLink(appUrl, URLLink.Opener.SYSTEM)))
    }

    override fun onDateSet(tag: Int, year: Int, month: Int, dayOfMonth: Int) {
        val context = context ?: return
        val calendar = Calendar.getInstance()
        // The month is zero-based as delivered by the picker, and the time of day keeps the
        // current time.
        calendar.set(year, month, dayOfMonth)
        val value = android.text.format.DateFormat.getDateFormat(context).format(calendar.time)
        date = value
        result?.updateAnswerFor("date", value, null)
        reloadData()
    }

    override fun onClick(view: View?) {
        // The screen is popped even when there is no result; the parent is notified only when one
        // exists and the parent is an AdmissionFragment.
        parentFragmentManager.popBackStack()
        val questionnaireResult = result ?: return
        (parentFragment as? AdmissionFragment)?.onQuestionnaireEdit(questionnaireResult)
    }

    override fun onBitmapCaptured(dialog: QuestionnaireImageCameraDialogFragment, bitmap: Bitmap?, rawImage: Bitmap?, takenAt: Date?) {
        val result = result ?: return
        // A capture without a bitmap or a timestamp is ignored and the dialog stays open.
        if (bitmap == null) {
            return
        }
        if (takenAt == null) {
            return
        }
        this.bitmap = bitmap
        // Saved under the same key and name that reloadData later uses to fetch it.
        store?.state?.stores?.questionnaireResult?.saveLocalBitmap(
            requireContext(),
            bitmap,
            result.key,
            "image"
        )
        result.updateAnswerFor("image", "true", null, takenAt)
        // A new photo also marks the result as confirmed, so the done button can enable without a
        // separate confirm tap.
        result.updateAnswerFor("confirmed", "true", null)
        reloadData()
        // The dialog is dismissed only after the answers are saved and the list is rebuilt.
        dialog.dismiss()
    }
}
