/*
 * Builds a read-only summary of one customer's admission questionnaires for one festival date and
 * shows it as a list, where tapping an image row opens an image viewer. The customer and festival
 * date are read from the arguments in onAttach. onCreateView inflates and tints the layout and
 * finds the recycler view. onViewCreated subscribes to the host's store, attaches an adapter over
 * the fragment's own items list, and then refills that list: a header of alert messages, name and
 * date rows, then rows for each answered questionnaire. The subscription is released in
 * onDestroyView.
 */
package admission

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppEvent
import app.api2.AppState
import app.binding.Customer
import app.binding.QuestionnaireResultKey
import app.binding3.TintedBinding
import app.image.ImageViewerFragment
import app.store.Store
import app.ui2.Labeled
import app.ui3.getAppOrNull
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.parseIsoDate
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.QuestionnaireType
import com.galritro.app.R
import java.util.ArrayList

class AdmissionCompletionFragment : Fragment(), Labeled, AdmissionListener {
    override val title: String = ""

    override val sortOrder: Int? = null

    /**
     * AdmissionListener callback reached from an image row tap; passes the bitmap to the viewer
     * through its arguments under "bitmap" and shows it with the child fragment manager under the
     * tag "image_viewer".
     */
    override fun showImage(bitmap: Bitmap) {
        ImageViewerFragment().also { f ->
            f.arguments = Bundle().also { b -> b.putParcelable("bitmap", bitmap) }
            f.show(childFragmentManager, "image_viewer")
        }
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, so the view must be created before its
     * rows are built.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * The adapter receives this same list, so rows are replaced by clearing and refilling it in
     * place and then notifying the adapter, not by creating a new list.
     */
    private val items = ArrayList<AdmissionCompletionItem>()

    /**
     * Kept so the subscription can be dropped with the view and replaced when the view is created
     * again.
     */
    private var subscription: Store.Subscription2? = null

    private var customer: Customer? = null

    private var festivalDate: FestivalDate? = null

    /**
     * Either value is null if its argument is missing. A null customer means no rows are built,
     * and a null festival date keeps only questionnaires whose festivalId is null and adds no date
     * row.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.customer = arguments?.getParcelable("customer")
        this.festivalDate = arguments?.getParcelable("festival_date")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_admission_completion, container, false)
        // The cast is null-safe, so with no host or state the binding is given null colors.
        val colors = (getHostInterface()?.state as AppState?)?.colors
        (binding as TintedBinding).bindColors(colors)
        return binding.root.also {
            if (activity != null) {
                this.recyclerView = it.findViewById(R.id.admission_completion_recycler_view)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so only one is active.
        this.subscription?.unsubscribe()
        this.subscription = this.getHostInterface()?.subscribe(RenderAdapter(this))

        val linearLayoutManager = LinearLayoutManager(view.context)
        val adapter = AdmissionAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = linearLayoutManager
            setAdapter(adapter)
        }

        (getAppOrNull(this))?.viewModelStore?.let { vms ->
            (this.customer)?.let { c ->
                this.items.clear()
                val festivalDate = this.festivalDate
                val ctx = vms.context
                // Without a context from the view model store, the list ends up empty.
                val items: List<AdmissionCompletionItem> = if (ctx != null) {
                    // One message per pre-questionnaire that raises an alert; mapNotNull drops
                    // every questionnaire that returns null.
                    val headerItem = AdmissionCompletionItem.Header(
                        vms.preQuestionnaires.mapNotNull { q ->
                            when (q.type) {
                                QuestionnaireType.PERSONAL_INFO -> {
                                    // Alerts only when the questionnaire belongs to the current
                                    // festival date (when there is no date, this means its
                                    // festivalId is null) and its stored result is completed.
                                    if (q.festivalId == festivalDate?.id && vms.loadQuestionnaireResult(vms.context, q.id, c).isCompleted()) {
                                        vms.getAdmissionString("medical_alert")
                                    } else {
                                        null
                                    }
                                }
                                QuestionnaireType.VACCINATION_CERTIFICATE -> {
                                    // The reference date is the festival's date, or the parsed
                                    // "default_date" string when there is no festival date.
                                    val currentDate = festivalDate?.date ?: vms.getAdmissionString("default_date")?.parseIsoDate()
                                    val certificateDate = vms.loadQuestionnaireResult(vms.context, q.id, c).getAnswer("date")?.value?.parseIsoDate()
                                    if (currentDate != null && certificateDate != null) {
                                        // Whole days between the two dates, using 86,400,000 ms
                                        // per day with truncating division. For example, a
                                        // certificate 13 days 23 hours old counts as 13 days and
                                        // raises the alert, while one 20 days old does not. A
                                        // certificate dated after the reference date gives a
                                        // negative count and also raises the alert.
                                        if (((currentDate.time - certificateDate.time) / (1000 * 60 * 60 * 24)) < 14) {
                                            vms.getAdmissionString("vaccination_cert_date_alert")
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    )
                    // The header always comes first. It is followed by questionnaires that are
                    // either not tied to a festival or tied to this festival date.
                    listOf(headerItem) + vms.getQuestionnairesFor(c)
                        .filter { q ->
                            (q.festivalId == null || q.festivalId == festivalDate?.id)
                        }.let { questionnaires ->
                            val infoItems = ArrayList<AdmissionCompletionItem>()
                            // Only the first personal-info questionnaire gives a name row, and
                            // that row is always marked ok.
                            questionnaires.find {
                                it.type == QuestionnaireType.PERSONAL_INFO
                            }?.let { info ->
                                val qr = vms.loadQuestionnaireResult(vms.context, info.id, c)
                                infoItems.add(
                                    AdmissionCompletionItem.Info(
                                        vms.getAdmissionString("name"),
                                        qr.getName(),
                                        true
                                    )
                                )
                            }
                            // The date row is marked ok only for full-day or date-only festival
                            // dates.
                            if (festivalDate != null) {
                                infoItems.add(
                                    AdmissionCompletionItem.Info(
                                        vms.getAdmissionString("date"),
                                        festivalDate.format(),
                                        festivalDate.isFullDay || festivalDate.isDateOnly
                                    )
                                )
                            }
                            // Each remaining questionnaire with at least one answer becomes a list
                            // of rows, so a certificate can add two rows. Null results are dropped
                            // and the lists are then flattened into one.
                            infoItems + questionnaires.filter {
                                it.type != QuestionnaireType.PERSONAL_INFO
                            }.mapNotNull { q ->
                                val qr = vms.loadQuestionnaireResult(vms.context, q.id, c)
                                if (qr.answers.isNotEmpty()) {
                                    // Identifies the stored image by questionnaire id, customer
                                    // tag and ticket id.
                                    val key = QuestionnaireResultKey(q.id, c.tag, c.ticketId)
                                    when (q.type) {
                                        QuestionnaireType.VACCINATION_CERTIFICATE -> {
                                            val answer1 = qr.getAnswer("date")
                                            val answer2 = qr.getAnswer("image")
                                            val bitmap = (vms.component.state as AppState).`package`.imageStorage.loadBitmap(ctx, key, "image")
                                            // The date answer, the image answer and the stored
                                            // bitmap must all exist. If any is missing, the whole
                                            // certificate is left out, including its type row.
                                            if (answer1 != null && answer2 != null && bitmap != null) {
                                                listOf(
                                                    AdmissionCompletionItem.Info(
                                                        vms.getAdmissionString("questionnaire_type"),
                                                        q.getLabel(ctx),
                                                        true
                                                    ),
                                                    AdmissionCompletionItem.Image(
                                                        getStringResource(ctx, "vaccination_cert_date"),
                                                        answer1.value,
                                                        bitmap,
                                                        answer2.answeredAt
                                                    )
                                                )
                                            } else {
                                                null
                                            }
                                        }
                                        // These types give a single image row. Its detail is the
                                        // questionnaire's label and its time is when the image was
                                        // answered.
                                        QuestionnaireType.AGE_CHECK, QuestionnaireType.IMAGE -> {
                                            (vms.component.state as AppState).`package`.imageStorage.loadBitmap(ctx, key, "image").let { bitmap ->
                                                val answer = qr.getAnswer("image")
                                                if (bitmap != null && answer != null) {
                                                    AdmissionCompletionItem.Image(
                                                        vms.getAdmissionString("questionnaire_type"),
                                                        q.getLabel(ctx),
                                                        bitmap,
                                                        answer.answeredAt
                                                    )
                                                } else {
                                                    null
                                                }
                                            }?.let { listOf(it) }
                                        }
                                        else -> {
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            }.flatten()
                        }
                } else { listOf() }
                // The adapter shares this list, so it only needs a full refresh after the refill.
                this.items.addAll(items)
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registered with the host's store in onViewCreated and called with each event and the new
     * state.
     */
    private class RenderAdapter(val receiver: AdmissionCompletionFragment): (AppEvent, AppState) -> Unit {
        override fun invoke(event: AppEvent, state: AppState) {
            // Nothing on this screen depends on state updates.
        }
    }
}
