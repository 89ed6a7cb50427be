/*
 * Shows a read-only summary of a filled questionnaire inside a QuestionnaireDialogFragment, which
 * must be the parent because the presenter, the child container and the next screen all come from
 * it. The QuestionnaireResult arrives as the "result" argument in onAttach. onViewCreated then
 * walks the presenter's questionnaire items in order and turns each into a QuestionnaireItem2 row.
 * onConfirm saves the result and moves to the result screen, and openInputFragment puts the
 * matching input screen back as a child.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.QuestionnaireResult
import com.galritro.app.R
import common.LoadResult
import databinding.FragmentQuestionnaireConfirmBinding
import app.home.ConditionalDividerDecoration
import extensions.addChildFragment
import extensions.getColorByName
import extensions.getDrawableById
import extensions.getHostInterface
import extensions.getStringResource
import app.api2.AppState

class QuestionnaireConfirmFragment: Fragment(), QuestionnaireConfirmPage, ResultPage {

    lateinit var recyclerView: RecyclerView
    /**
     * Stays null when the arguments lack a "result" parcelable; then no rows are built, and
     * confirm and edit do nothing.
     */
    var result: QuestionnaireResult?  = null
    var items: ArrayList<QuestionnaireItem2> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable("result")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireConfirmBinding>(
            inflater, R.layout.fragment_questionnaire_confirm, container, false
        )
        binding.colors = (getHostInterface()?.value as AppState?)?.colors
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_confirm_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = result ?: return
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        val presenter = parentFragment?.presenter

        // Row order follows the questionnaire's item order, and items of a type not listed below
        // add no row.
        val items = ArrayList<QuestionnaireItem2>()
        presenter?.run {
            medicalQuestionnaire.items.forEach { item ->
                when (item.type) {
                    "travel", "cocoa", "osaka" -> {
                        addChoiceItem(item, items, result)
                    }
                    "partner", "condition" -> {
                        addDetailItem(item, items, result)
                    }
                    "identity" -> {
                        // A missing name or email answer shows as an empty string.
                        val nameValue = result.findAnswer("name")?.value ?: ""
                        val email = result.findAnswer("email")?.value ?: ""
                        items += QuestionnaireItem2.Identity(
                            nameValue = nameValue,
                            email = email
                        )
                    }
                    "temp" -> {
                        // With a today_temp answer the row shows its value and validity; without
                        // one it shows an empty value marked valid, so an unanswered temperature
                        // is not flagged.
                        result.findAnswer("today_temp")?.run {
                            items += QuestionnaireItem2.TextField(
                                value = this.value ?: "",
                                isValid = isValid()
                            )
                        } ?: run {
                            items += QuestionnaireItem2.TextField(
                                value = "",
                                isValid = true
                            )
                        }
                    }
                }
            }

            // The end marker is added only when a presenter was found, so without a parent
            // presenter the list is empty.
            items += QuestionnaireItem2.EndMarker
        }

        this.items = items

        recyclerView.run {
            val linearLayoutManager = LinearLayoutManager(view.context)
            val questionnaireItemAdapter = QuestionnaireItemAdapter(items, this@QuestionnaireConfirmFragment)
            // レイアウトがサイズ決めができるときはこれを呼ぶと軽くなるらしい
            setHasFixedSize(true)
            // The divider drawable is replaced only when the resource resolves; otherwise the
            // decoration's drawable is left as it is.
            val divider = ConditionalDividerDecoration(recyclerView.context).apply {
                val d = recyclerView.context.getDrawableById(R.drawable.divider)
                d?.let {
                    drawable = d
                }
            }
            addItemDecoration(divider)
            layoutManager = linearLayoutManager
            adapter = questionnaireItemAdapter
        }
    }

    override fun onConfirm() {
        val result = result ?: return
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        val presenter = parentFragment?.presenter
        // The result is saved before the result screen is shown; if the parent has no presenter,
        // the screen still switches without saving.
        presenter?.saveResult(requireContext(), result, true)
        (parentFragment as? QuestionnaireDialogFragment)?.run {
            showResultFragment()
        }
    }

    override fun getTitle(): String? {
        return context?.getStringResource("medical_questionnaire_confirm")
    }

    override fun openInputFragment() {
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        val result = result ?: return
        parentFragment?.run {
            // The presenter picks the input fragment from the result, which is added under the tag
            // "input" to the parent's questionnaire container; nothing happens when the presenter
            // returns null.
            presenter?.createFragmentByType(result)?.let {
                addChildFragment(this, R.id.questionnaire_container, it, "input")
            }
        }
    }

    override fun getEditButtonLabel(): LoadResult<String, Int>? {
        val context = requireContext()
        // A missing label string means no edit button label, which is signalled by returning null.
        val label = context.getStringResource("medical_questionnaire_confirm_edit") ?: return null
        return LoadResult(
            label,
            context.getColorByName("navigationBarTint")
                ?: ContextCompat.getColor(context, R.color.navigationBarTint)
        )
    }

    companion object

}
