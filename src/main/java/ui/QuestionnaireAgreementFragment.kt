/*
 * Shows the second step of the questionnaire, the agreement list, and keeps the next button
 * disabled until every item has a positive answer. onAttach reads the result and items from the
 * arguments, onCreateView assigns recyclerView and nextButton, onViewCreated wires the adapter and
 * click listener, and onStart sets the button state. Selecting an item rewrites its answer in
 * result, refreshes that row and checks the button again. Pressing next saves the result through
 * the parent dialog's presenter and then shows the result fragment.
 */
package ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.Action
import app.api2.AppState
import app.binding.UrlLink
import app.binding3.RecyclerListBinding
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireResult
import com.galritro.app.R
import util.CollectionUtils

class QuestionnaireAgreementFragment : Fragment(), ResultPage, QuestionnaireAgreementCallbacks, View.OnClickListener,
        HtmlTextHost {
    private var result: QuestionnaireResult? = null
    private var items: ArrayList<QuestionnaireItem> = arrayListOf()

    override fun getProgressPair(): Pair<String, Int> {
        // The step label is fixed at "2/2". The named theme color is used when found; otherwise
        // the packaged resource color is used.
        val literal = "2/2"
        val color = getColorByName(requireContext(), "textColorTertiary") ?: ContextCompat.getColor(requireContext(), R.color.textColorTertiary)
        return Pair(literal, color)
    }

    override fun getPersonalInfoTitle(): String = getStringByName(this, "questionnaire_personal_info")

    override fun refreshItems() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments here makes items ready before onViewCreated builds the adapter.
        // Missing items give an empty list.
        result = arguments?.getParcelable("result")
        items = arguments?.getParcelableArrayList("items") ?: arrayListOf()
    }

    override fun onClick(v: View?) {
        val parentFragment = this.parentFragment as? QuestionnaireDialogFragment
        // With no result, clicks do nothing, including on the next button.
        val result = result ?: return
        when (v?.id) {
            R.id.questionnaire_agreement_next_button -> {
                (this.parentFragment as? QuestionnaireDialogFragment)?.presenter?.saveResult(requireContext(), result, true)
                parentFragment?.showResultFragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RecyclerListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_agreement, container, false)
        // Colors and strings come from the host's AppState and stay null when there is no host or
        // state.
        binding.colors = (this.getHostInterface()?.state as AppState?)?.colors
        binding.localizableStrings = (this.getHostInterface()?.state as AppState?)?.strings

        val root = binding.root
        // Both lateinit views are assigned here, so they are ready before onViewCreated and
        // onStart use them.
        recyclerView = root.findViewById(R.id.questionnaire_agreement_recycler_view)
        nextButton = root.findViewById(R.id.questionnaire_agreement_next_button)
        nextButton.text = getStringByName(this, "questionnaire_next")
        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the button matches the answers held at that moment.
        updateNextButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this fragment as the HtmlTextHost sends link taps to onLinkClicked.
        presenter = HtmlTextRenderer(view.context, this)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireAgreementAdapter(items, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        nextButton.setOnClickListener(this)
    }

    override var presenter: HtmlTextRenderer? = null

    override fun onLinkClicked(widget: TextView, uri: Uri) {
        // The link is handed to the host as an OpenUrl action with SYSTEM link type.
        this.getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    override fun onNothing() {
    }

    override fun onItemSelected(item: QuestionnaireItem) {
        val positive = isAnswerPositive(item)
        val value1 = item.id
        // An answer that is positive now is overwritten with "ng"; any other state, including no
        // answer yet, gets "ok".
        if (positive) {
            result?.setAnswer(value1, "ng", "ng")
        } else {
            result?.setAnswer(value1, "ok", "ok")
        }
        val findIndex = CollectionUtils.findIndex(items) { it.id == item.id }
        // A null index means the item is not in items, so no row is refreshed and the button state
        // is not checked again.
        if (findIndex != null) {
            recyclerView.adapter?.notifyItemChanged(findIndex)
            updateNextButtonState()
        }
    }

    override fun isAnswerPositive(item: QuestionnaireItem): Boolean {
        // A missing result or a missing answer counts as not positive.
        return result?.findAnswer(item.id)?.isPositive() ?: false
    }

    fun updateNextButtonState() {
        // Returns without changes when the fragment is not attached.
        val context = this.context ?: return
        // Stops at the first item without a positive answer, so with three items where the second
        // fails, the button is disabled after two checks.
        for (item in items) {
            val result = result
            if (result == null) {
                nextButton.setTextColor(getColorByName(context, "textColorTertiary") ?: ContextCompat.getColor(context, R.color.textColorTertiary))
                nextButton.setBackgroundColor(getColorByName(context, "windowBackgroundTint") ?: ContextCompat.getColor(context, R.color.windowBackgroundTint))
                nextButton.isEnabled = false
                return
            }
            if (result.findAnswer(item.id)?.isPositive() != true) {
                nextButton.setTextColor(getColorByName(context, "textColorTertiary") ?: ContextCompat.getColor(context, R.color.textColorTertiary))
                nextButton.setBackgroundColor(getColorByName(context, "windowBackgroundTint") ?: ContextCompat.getColor(context, R.color.windowBackgroundTint))
                nextButton.isEnabled = false
                return
            }
        }
        // Reached when every item has a positive answer, or when items is empty, even with a null
        // result.
        nextButton.setTextColor(getColorByName(context, "textColorPrimary") ?: ContextCompat.getColor(context, R.color.textColorPrimary))
        nextButton.setBackgroundColor(getColorByName(context, "colorPrimary") ?: ContextCompat.getColor(context, R.color.colorPrimary))
        nextButton.isEnabled = true
    }

    private lateinit var recyclerView: RecyclerView
    lateinit var nextButton: Button

    companion object
}
