/*
 * Builds the answers page shown inside QuestionnaireDialogFragment from its presenter's result for
 * the current user. onCreateView binds theme colors and finds the list. onViewCreated subscribes
 * to store events and fills the shared items list before attaching AnswerAdapter. updateItems
 * rebuilds that list in place on the first fill and after search or sort events. Tapping the
 * button row asks the presenter for the next fragment and adds it as a child of the dialog.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RecyclerBinding
import com.galritro.app.R
import app.api2.AppEvent
import store.Store
import util.addChildFragment
import util.getColorByName
import util.getHostInterface
import util.getStringByName
import util.getStringResource
import java.util.Locale

class QuestionnaireAnswersFragment: Fragment(), ResultPage, AdmissionItem {

    companion object {
        const val NO_INDEX = 0
    }

    /**
     * AnswerAdapter holds this same list object, so updateItems clears and refills it rather than
     * replacing it.
     */
    private val items = mutableListOf<ListItem>()
    private lateinit var recyclerView: RecyclerView

    /**
     * Null when the parent is not a QuestionnaireDialogFragment or has no presenter; rows then
     * fall back to the no-result case.
     */
    private val host
        get() =
            (parentFragment as? QuestionnaireDialogFragment)?.presenter

    /**
     * Lowercases the questionnaire type name for resource keys, so a type named "ABC" gives keys
     * such as "questionnaire_answers_abc_title"; falls back to "medical" when any link is null.
     */
    private val typeName: String
        get() {
            val default = "medical"
            return host?.questionnaire?.type?.name?.lowercase(Locale.ROOT) ?: default
        }

    var subscription: Store.Subscription? = null

    override val title: String?
        get() = getStringResource("questionnaire_answers_${typeName}_title")

    override val loadResult: Pair<String, Int>?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerBinding>(
            inflater, R.layout.fragment_questionnaire_answers, container, false
        )
        val store = getHostInterface()
        val colors = store?.state?.colors
        binding.bindColors(colors)

        val root = binding.root
        // Assigned here and used by updateItems, so updateItems must not run before onCreateView.
        recyclerView = root.findViewById(R.id.questionnaire_answers_recycler_view)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store callbacks once the view is gone, since updateItems touches recyclerView and
        // requireContext.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view never has two listeners.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe { event, _ ->
            var n = NO_INDEX
            // Only Searching, Searched and Sorted raise n from 0 to 1; any other event leaves it
            // at 0 and the list is not rebuilt.
            when (event) {
                is AppEvent.Searching,
                is AppEvent.Searched,
                is AppEvent.Sorted -> {
                    n++
                }
                else -> {
                }
            }
            if (n > 0) {
                updateItems()
            }
        }

        // On first creation the adapter is not set yet, so the notify call inside does nothing and
        // the adapter reads the filled list when attached.
        updateItems()

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = AnswerAdapter(items, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Rows are always added in this order: an optional Result, a Section, a Button and a trailing
     * EmptyItem, giving 3 or 4 rows.
     */
    private fun updateItems() {
        items.clear()
        val context = requireContext()
        // Becomes 1 when the host has a result for the user and stays 0 otherwise; it is also
        // passed as numberOfAnswerers.
        var ready = 0
        host?.let {
            if (it.fetchMyResult(context) != null) {
                ready++
            }
            it.state.validate()
        }

        if (ready > 0) {
            items.add(
                ListItem.Result(
                    "message".answersString(),
                    ready,
                    host?.let {
                        val r = it.fetchMyResult(context)
                        if (r?.isWarning() == true) {
                            context.getColorByName("colorWarning")
                                ?: ContextCompat.getColor(context, R.color.colorWarning)
                        } else {
                            it.state.validate()
                            null
                        }
                    } ?: (context.getColorByName("colorSuccess")
                        ?: ContextCompat.getColor(context, R.color.colorSuccess))
                )
            )
        }

        val title = "me_title".answersString()
        val summary = "me_description".answersString()

        items.add(ListItem.Section(title, summary))

        val result = host?.fetchMyResult(context)
        // A registered result shows its answer title with a warning or success detail color;
        // without one the row invites registering in tertiary text colors.
        val b = if (result != null) {

            val color = if (result.isWarning()) {
                context.getColorByName("colorWarning") ?: ContextCompat.getColor(context, R.color.colorWarning)
            } else {
                context.getColorByName("colorSuccess") ?: ContextCompat.getColor(context, R.color.colorSuccess)
            }
            val title = result.answerTitle
            val desc = context.getStringByName("questionnaire_answers_registered")

            ListItem.Button(
                titleColor = context.getColorByName("textColorSecondary")
                    ?: ContextCompat.getColor(context, R.color.textColorSecondary),
                detailColor = color,
                title,
                desc
            )
        } else {
            val title = context.getStringByName("questionnaire_answers_register")
            val desc = context.getStringByName("questionnaire_answers_not_registered")

            ListItem.Button(
                titleColor = context.getColorByName("textColorTertiary")
                    ?: ContextCompat.getColor(context, R.color.textColorTertiary),
                detailColor = context.getColorByName("textColorTertiary")
                    ?: ContextCompat.getColor(context, R.color.textColorTertiary),
                title,
                desc
            )
        }

        items.add(b)

        host?.state?.validate()

        items.add(ListItem.EmptyItem)

        // The whole list is redrawn because every row was replaced.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * With typeName "medical", "me_title" becomes "questionnaire_answers_medical_me_title"; the
     * result is null when no such string is found.
     */
    private fun String.answersString(): String? {
        return this@QuestionnaireAnswersFragment.getStringResource("questionnaire_answers_${typeName}_$this")
    }

    /**
     * Only Button rows react; the fragment that fetchResult's type yields through the parent
     * dialog's presenter is added into questionnaire_container under the tag "input".
     */
    override fun onItemClick(item: ListItem) {
        when(item) {
            is ListItem.Button -> {
                host?.let { controller->
                    val c = requireContext()
                    val next = controller.fetchResult(c, item.category)
                    host?.createFragmentByType(next)
                    (parentFragment as? QuestionnaireDialogFragment)?.let { inputHost->
                        inputHost.presenter?.createFragmentByType(
                            type = next
                        )?.let { inputHost.addChildFragment(R.id.questionnaire_container, it, "input") }
                    }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onPageShown() {
        // no-op
    }
}
