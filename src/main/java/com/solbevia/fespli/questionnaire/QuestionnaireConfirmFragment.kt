/*
 * Shows a finished questionnaire result as a read-only list of rows and lets the user either
 * submit it or go back to editing. The result comes in through prepare's argument bundle and is
 * read back in onAttach. In onViewCreated, the parent dialog's coordinator turns it into rows. The
 * send action, reached through the list listener, and the header's right button both use that
 * stored result and hand navigation back to the parent dialog.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireConfirmBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.view.HidableDividerItemDecoration

class QuestionnaireConfirmFragment : Fragment(),
    MedicalQuestionnaireConfirmRecyclerViewListener, QuestionnaireContentFragment {

    private var items: ArrayList<QuestionnaireConfirmItem> = arrayListOf()

    private var result: QuestionnaireResult? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * Returns null when this fragment is not inside a QuestionnaireDialogFragment, so every
     * coordinator call below is then skipped.
     */
    private fun getCoordinator(): QuestionnaireCoordinator? = (parentFragment as? QuestionnaireDialogFragment)?.coordinator

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Reads the result stored by prepare; with no arguments, result stays null and the list,
        // send and edit actions all do nothing.
        arguments?.let {
            result = it.getParcelable(RESULT_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: FragmentQuestionnaireConfirmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_confirm, container, false)
        dataBinding.colors = store?.state?.colors

        val contentView: View = dataBinding.root
        recyclerView = contentView.findViewById(R.id.questionnaire_confirm_recycler_view)

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves early when no result was supplied, so the recycler view gets no adapter or
        // divider.
        result = result ?: return
        val coordinator = getCoordinator()
        // Without a coordinator the adapter gets an empty row list.
        items = coordinator?.confirmRows(result!!) ?: arrayListOf()

        val viewContext: Context = view.context
        val layoutManager = LinearLayoutManager(viewContext)
        val adapter = QuestionnaireConfirmAdapter(items, this)

        recyclerView.setHasFixedSize(true)
        val recyclerViewContext: Context = recyclerView.context
        val dividerItemDecoration = HidableDividerItemDecoration(recyclerViewContext, DividerItemDecoration.VERTICAL).apply {
            // setDrawable is called only when the divider resource resolves.
            recyclerViewContext.getDrawableWithCompat(R.drawable.divider)?.run {
                setDrawable(this)
            }
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun onSendButtonClick() {
        if (result == null) return
        // Saving is skipped when no coordinator is found, but the parent is still told to show its
        // result.
        getCoordinator()?.saveResult(result!!, true)
        (parentFragment as? QuestionnaireDialogFragment)?.goResult()
    }

    override fun questionnaireContentTitle(): String? {
        return context?.getStringByName("medical_questionnaire_confirm")
    }

    override fun questionnaireContentRightItem(): Pair<String, Int>? {
        val context = requireContext()
        // A missing label makes the whole right item null, so no right-hand action is offered;
        // requireContext throws if the fragment is detached.
        val label: String = context.getStringByName("medical_questionnaire_confirm_edit") ?: return null
        // A colour found by name wins; otherwise the bundled navigationBarTint resource is used.
        val textColor: Int = context.getColorByName("navigationBarTint") ?:
                context.getColorWithCompat(R.color.navigationBarTint)
        return Pair(label, textColor)
    }

    override fun questionnaireContentRightButtonOnClick() {
        val parent = (parentFragment as? QuestionnaireDialogFragment)
        val res = result ?: return
        parent?.editAnswers(res)
    }

    /**
     * Must run before the fragment is attached, since onAttach is where this argument is read;
     * returns this so it can be chained after the constructor.
     */
    fun prepare(result: QuestionnaireResult): QuestionnaireConfirmFragment {
        arguments = Bundle().also {
            it.putParcelable(RESULT_KEY, result)
        }
        return this
    }

    companion object {
        const val RESULT_KEY = "result"
    }
}
