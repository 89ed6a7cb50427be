/*
 * Builds the answer overview inside the questionnaire dialog. It shows an optional summary banner,
 * then a button row for "me" and one for each companion, using results looked up through the
 * parent dialog's coordinator. reloadData clears and refills the items list, then asks the adapter
 * built over that list to redraw. It runs when the view is created and again when the store
 * reports that a questionnaire loaded, completed or had an answer loaded. Tapping a button fetches
 * or creates that category's result and passes it to the coordinator and the parent dialog. The
 * store subscription lasts from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireAnswersBinding
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import kotlin.Pair
import java.util.Locale

class QuestionnaireAnswersFragment : Fragment(), QuestionnaireContentFragment, QuestionnaireAnswerRecyclerViewListener {
    /**
     * This list is never reassigned; reloadData clears and refills this same object, and the
     * adapter is constructed from it.
     */
    private val items = mutableListOf<QuestionnaireAnswerItem>()
    /**
     * Assigned in onCreateView; reloadData touches it, so reloadData must not run before the view
     * is inflated.
     */
    lateinit var recyclerView: RecyclerView

    private var subscription: Subscription? = null
    /**
     * Null when the fragment is not hosted by a QuestionnaireDialogFragment, and every lookup
     * below then falls back to defaults.
     */
    val coordinator: QuestionnaireCoordinator?
        get() {
            return (parentFragment as? QuestionnaireDialogFragment)?.coordinator
        }
    val typeName: String
        get() {
            // Lowercased questionnaire type name used inside resource-name keys (a type named FOO
            // gives "foo"). It falls back to "medical" when there is no coordinator or
            // questionnaire.
            return coordinator?.questionnaire?.questionnaireType?.name?.lowercase(Locale.ROOT) ?: "medical"
        }

    val cardinality: QuestionnaireCardinality?
        get() {
            return coordinator?.cardinality
        }

    override fun questionnaireContentTitle(): String? {
        return getStringByName("questionnaire_answers_${typeName}_title")
    }

    override fun questionnaireContentRightItem(): Pair<String, Int>? {
        return null
    }

    /**
     * Resolves "questionnaire_answers_<typeName>_<name>". For example, "message" with typeName
     * "medical" resolves questionnaire_answers_medical_message.
     */
    fun stringByName(name: String): String? {
        return getStringByName("questionnaire_answers_${typeName}_$name")
    }

    /**
     * True if the "me" result or any result from companion_0 to companion_{n-1} has ng set. With
     * no coordinator, or no results, it is false.
     */
    fun ng(): Boolean {
        val coordinator = this.coordinator ?: return false
        if (coordinator.findResult("me")?.ng == true) {
            return true
        }
        val companions = coordinator.cardinality.numberOfCompaninons
        for (idx in 0 until companions) {
            val id = "companion_$idx"
            if (coordinator.findResult(id)?.ng == true) {
                return true
            }
        }
        return false
    }

    /**
     * Counts the categories that already have a result. For example, Multiple(2) with results for
     * "me" and companion_1 gives 2.
     */
    fun numberOfAnswerers(): Int {
        val coordinator = this.coordinator ?: return 0
        var count = 0
        if (coordinator.findResult("me") != null) {
            count += 1
        }
        val companions = coordinator.cardinality.numberOfCompaninons
        for (idx in 0 until companions) {
            val id = "companion_$idx"
            if (coordinator.findResult(id) != null) {
                count += 1
            }
        }
        return count
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireAnswersBinding>(inflater, R.layout.fragment_questionnaire_answers, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_answers_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so that render is registered once.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)

        // Fills the items before the adapter exists; on a fresh view recyclerView.adapter is still
        // null, so the notify call inside does nothing.
        reloadData()

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireAnswerAdapter(this.items, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * The state argument is unused; the data is re-read from the coordinator, and any other event
     * is ignored.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.QuestionnaireLoaded -> {
                reloadData()
            }
            is AppEvent.QuestionnaireCompleted -> {
                reloadData()
            }
            is AppEvent.QuestionnaireAnswerLoaded -> {
                reloadData()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from reaching requireContext and recyclerView after the view is gone.
        subscription?.unsubscribe()
        subscription = null
    }

    private fun reloadData() {
        items.clear()

        val context = requireContext()

        val resultsNumberOfAnswerers = numberOfAnswerers()
        // The banner appears only when at least one category has a result. It is warning-coloured
        // if any result is ng and success-coloured otherwise.
        if (resultsNumberOfAnswerers > 0) {
            val title = stringByName("message")
            val color = if (ng()) {
                // A colour looked up by name is used first, with the bundled colour resource as
                // the fallback.
                context.getColorByName("colorWarning") ?: context.getColorWithCompat(R.color.colorWarning)
            } else {
                context.getColorByName("colorSuccess") ?: context.getColorWithCompat(R.color.colorSuccess)
            }
            items.add(QuestionnaireAnswerItem.Result(resultsNumberOfAnswerers, title, color))
        }
        run {
            val title = stringByName("me_title")
            val description = stringByName("me_description")
            items.add(QuestionnaireAnswerItem.Section(title, description))
        }
        // The "me" section and button are always added, even without a coordinator.
        items.add(buttonItemFor("me"))

        // Zero when the cardinality is null or Single. Multiple(3) adds a companions section plus
        // buttons for companion_0 through companion_2.
        val companions = cardinality?.numberOfCompaninons ?: 0
        if (companions > 0) {
            val title = stringByName("companions_title")
            val description = stringByName("companions_description")
            items.add(QuestionnaireAnswerItem.Section(title, description))

            for (idx in 0 until companions) {
                items.add(buttonItemFor("companion_$idx"))
            }
        }
        // A trailing Space item always ends the list.
        items.add(QuestionnaireAnswerItem.Space)

        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun buttonItemFor(category: String): QuestionnaireAnswerItem.Button {
        val context = requireContext()
        val result = coordinator?.findResult(category)
        // A stored result gives a "registered" row that shows its title and an ng-based status
        // colour. Without one, the row shows the register prompt, all in tertiary colour.
        return if (result != null) {
            val color = if (result.ng) {
                context.getColorByName("colorWarning") ?: context.getColorWithCompat(R.color.colorWarning)
            } else {
                context.getColorByName("colorSuccess") ?: context.getColorWithCompat(R.color.colorSuccess)
            }
            QuestionnaireAnswerItem.Button(
                category,
                result.title,
                context.getColorByName("textColorSecondary") ?: context.getColorWithCompat(R.color.textColorSecondary),
                context.getStringByName("questionnaire_answers_registered"),
                color
            )
        } else {
            QuestionnaireAnswerItem.Button(
                category,
                context.getStringByName("questionnaire_answers_register"),
                context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary),
                context.getStringByName("questionnaire_answers_not_registered"),
                context.getColorByName("textColorTertiary") ?: context.getColorWithCompat(R.color.textColorTertiary)
            )
        }
    }

    override fun onButtonClick(answerItem: QuestionnaireAnswerItem) {
        when (answerItem) {
            is QuestionnaireAnswerItem.Button -> {
                // The result is created if missing; without a coordinator the tap is ignored.
                val result = coordinator?.findOrCreateResult(answerItem.category) ?: return
                goInput(result)
            }
            else -> {}
        }
    }

    fun goInput(result: QuestionnaireResult) {
        // The coordinator sets up the input fragment for this result before the parent dialog
        // switches to editing it.
        coordinator?.initialInputFragment(result)
        (parentFragment as? QuestionnaireDialogFragment)?.editAnswers(result)
    }
}
