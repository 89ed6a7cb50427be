/*
 * Shows the agreement items of the questionnaire's second step. The Next button is enabled only
 * when every item has been answered "ok". prepare stores the result and the items in the
 * arguments, onAttach reads them back, and onViewCreated builds the adapter with this fragment as
 * its listener for check state, taps and links. A checkbox tap writes an "ok" or "ng" answer into
 * the shared QuestionnaireResult, rebinds that row and re-evaluates the button. Next saves through
 * the parent dialog's coordinator and moves on to the result. When the parent is not a
 * QuestionnaireDialogFragment, Next does nothing.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import app.binding3.FragmentQuestionnaireAgreementBinding
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import kotlin.Pair

class QuestionnaireAgreementFragment: Fragment(),
    QuestionnaireContentFragment,
    QuestionnaireAgreementRecyclerViewListener,
    View.OnClickListener,
    SimpleHtml.ImageGetter.Listener,
    CustomLinkMovementMethod.UrlClickListener
{
    lateinit var recyclerView: RecyclerView
    lateinit var nextButton: Button
    // Read from the arguments. When it is null, no answers are recorded and isItemChecked always
    // returns false.
    private var result: QuestionnaireResult? = null
    private var simpleHtml: SimpleHtml? = null
    var items: ArrayList<QuestionnaireItem> = arrayListOf()

    override fun questionnaireContentTitle(): String? {
        return getStringByName("questionnaire_personal_info")
    }

    override fun questionnaireContentRightItem(): Pair<String, Int> {
        // The step label "2/2" uses the named tertiary color when getColorByName returns one;
        // otherwise it falls back to the color resource.
        return "2/2" to (requireContext().getColorByName("textColorTertiary") ?: requireContext().getColorWithCompat(R.color.textColorTertiary))
    }

    // Must be called before the fragment is attached, because onAttach reads these arguments. It
    // returns this so the call can be chained.
    fun prepare(result: QuestionnaireResult, items: ArrayList<QuestionnaireItem>): QuestionnaireAgreementFragment {
        return this.apply {
            arguments = Bundle().apply {
                putParcelable(RESULT_KEY, result)
                putParcelableArrayList(ITEMS_KEY, items)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable(RESULT_KEY)
        // Missing arguments give an empty list rather than null.
        items = arguments?.getParcelableArrayList(ITEMS_KEY) ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentQuestionnaireAgreementBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_questionnaire_agreement,
            container,
            false)
        val store = store
        binding.colors = store?.state?.colors
        binding.setStrings(store?.state?.strings)
        return binding.root.also { root ->
            recyclerView = root.findViewById<RecyclerView>(R.id.questionnaire_agreement_recycler_view)!!
            nextButton = root.findViewById<Button>(R.id.questionnaire_agreement_next_button)!!
            nextButton.text = getStringByName("questionnaire_next")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SimpleHtml is created with this fragment as its listener, so an image that finishes
        // downloading triggers imageDownloaded.
        simpleHtml = SimpleHtml(view.context, listener = this)
        val layoutManager = LinearLayoutManager(view.context)
        // The fragment is passed twice, once as the check-state listener and once as the handler
        // for link clicks.
        val adapter = QuestionnaireAgreementAdapter(items, this.simpleHtml!!, this, this)
        recyclerView.run {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
            nextButton.setOnClickListener(this@QuestionnaireAgreementFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshing here makes the button match the recorded answers each time the fragment
        // starts.
        updateNextButon()
    }

    override fun onClick(v: View?) {
        // Both the parent dialog and the result are required. If either is missing, the click is
        // ignored.
        val dialog = parentFragment as? QuestionnaireDialogFragment ?: return
        val result = result ?: return
        if (v?.id == R.id.questionnaire_agreement_next_button) {
            // When there is no coordinator, the save is skipped, but navigation still happens.
            getCoordinator()?.saveResult(result, true)
            dialog.goResult()
        }
    }

    fun updateNextButon() {
        val context = context ?: return
        if (shouldProceedNext()) {
            nextButton.run {
                setTextColor(context.getColorByName("textColorPrimary") ?: context.getColorWithCompat(
                    R.color.textColorPrimary))
                setBackgroundColor(context.getColorByName("colorPrimary") ?: context.getColorWithCompat(R.color.colorPrimary))
                isEnabled = true
            }
        } else {
            nextButton.run {
                setTextColor(context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary))
                setBackgroundColor(context.getColorByName("windowBackgroundTint") ?: context.getColorWithCompat(R.color.windowBackgroundTint))
                isEnabled = false
            }
        }
    }

    // Example: with two items, one answered "ok" and the other "ng" or unanswered, this returns
    // false. With an empty list, all() returns true.
    fun shouldProceedNext(): Boolean {
        return items.all { item ->
            result?.findAnswerBy(item.name)?.ok ?: false
        }
    }

    // Any row's message may contain the downloaded image, so every row is rebound.
    override fun imageDownloaded() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // A link tap is dispatched as OpenUrl with the SYSTEM opener. Nothing happens when there
        // is no store.
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    override fun isItemChecked(item: QuestionnaireItem): Boolean {
        return result?.findAnswerBy(item.name)?.ok ?: false
    }

    // Toggles the answer: a checked item becomes "ng", anything else becomes "ok". The row is
    // found by name. If no row matches, the method returns before notifying the row or updating
    // the button.
    override fun onButtonClick(item: QuestionnaireItem) {
        if (isItemChecked(item)) {
            result?.updateAnswerFor(item.name, "ng", "ng")
        } else {
            result?.updateAnswerFor(item.name, "ok", "ok")
        }
        val index = items.findIndex { it.name == item.name } ?: return
        recyclerView.adapter?.notifyItemChanged(index)
        updateNextButon()
    }


    // Returns null when the parent is not a QuestionnaireDialogFragment.
    fun getCoordinator(): QuestionnaireCoordinator? {
        val dialog = parentFragment as? QuestionnaireDialogFragment
        return dialog?.coordinator
    }

    companion object {
        const val RESULT_KEY = "result"
        const val ITEMS_KEY = "items"
    }
}
