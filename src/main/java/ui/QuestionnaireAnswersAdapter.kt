/*
 * Displays a mixed list of ListItem rows: result, section, button and spacer. getItemViewType
 * turns each item's subtype into an AnswerViewType value. onCreateViewHolder turns that value back
 * into the enum and builds the matching layout and holder. onBindViewHolder fills a holder only
 * when the item at that position has the matching subtype. Button rows keep their item in the
 * background view's tag, and the adapter's own onClick passes it to the listener. Colors and
 * strings are taken from the host's AppState when each view is inflated.
 */
package ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.QuestionnaireAnswersSectionBindingBase
import app.binding3.QuestionnaireAnswersButtonBindingBase
import app.binding3.StringsOnlyBinding
import app.text.setTextOrHide
import app.ui.viewext.inflateBinding
import app.ui3.dpToPx
import app.ui3.getHostInterface
import com.solbevia.fespli.view.RoundFrameLayout
import com.galritro.app.R
import ui.ListItem.ButtonItem
import ui.ListItem.EmptyItem
import ui.ListItem.ResultItem
import ui.ListItem.SectionItem
import ui.QuestionnaireAnswersAdapter.AnswerViewHolder.ButtonViewHolder
import ui.QuestionnaireAnswersAdapter.AnswerViewHolder.ResultViewHolder
import ui.QuestionnaireAnswersAdapter.AnswerViewHolder.SectionViewHolder
import ui.QuestionnaireAnswersAdapter.AnswerViewHolder.SpaceViewHolder

class QuestionnaireAnswersAdapter(items: ArrayList<ListItem>, private val listener: AnswerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Assigning the list makes no copy, so this is a read-only view of the caller's list.
     */
    private val items: List<ListItem> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so the compiler requires that every ListItem subtype is
        // mapped to a view type.
        return when (items[position]) {
            is ResultItem -> AnswerViewType.RESULT.value
            is SectionItem -> AnswerViewType.SECTION.value
            is ButtonItem -> AnswerViewType.BUTTON.value
            is EmptyItem -> AnswerViewType.SPACE.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is an AnswerViewHolder, so the cast holds for its own
        // views.
        val viewHolder = holder as AnswerViewHolder
        val item = items[position]
        when (viewHolder) {
            is ResultViewHolder -> {
                // The inner checks on item type bind nothing when the item does not match the
                // holder's type.
                when (item) {
                    is ResultItem -> {
                        viewHolder.numberView.text = item.numberOfAnswerers.toString()
                        viewHolder.messageView.text = item.message
                        // The 8dp corner radius is converted to pixels with the view's context on
                        // every bind.
                        viewHolder.numberContainer.setCornerRadius(dpToPx(8f, viewHolder.view.context))
                        viewHolder.containerView.setBackgroundColor(item.backgroundColor)
                    }
                }
            }
            is SectionViewHolder -> {
                when (item) {
                    is SectionItem -> {
                        viewHolder.titleView.setTextOrHide(item.title)
                        viewHolder.descriptionView.setTextOrHide(item.description)
                    }
                }
            }
            is ButtonViewHolder -> {
                when (item) {
                    is ButtonItem -> {
                        // The tag is set again on each bind, so a recycled row always refers to
                        // the item it shows now.
                        viewHolder.background.tag = item
                        viewHolder.background.setOnClickListener(this)
                        viewHolder.titleView.setTextOrHide(item.title)
                        viewHolder.titleView.setTextColor(item.titleColor)
                        viewHolder.detailView.setTextOrHide(item.detail)
                        viewHolder.detailView.setTextColor(item.detailColor)
                    }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onClick(v: View?) {
        // Views whose tag is not a ListItem are ignored.
        val descriptor = v?.tag as? ListItem ?: return
        listener.onItemClicked(descriptor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val hostInterface = parent.context.getHostInterface()
        // The view type is looked up by its int value: a ButtonItem gives 2, which resolves to
        // BUTTON. A value with no enum entry would make first throw NoSuchElementException.
        return AnswerViewType.values().first { it.value == viewType }.let { type ->
            when (type) {
                AnswerViewType.RESULT -> {
                    // Only the result layout also gets localized strings. executePendingBindings
                    // applies the bound values now instead of on the next frame.
                    inflateBinding<StringsOnlyBinding>(parent, R.layout.questionnaire_answers_result, false).also { binding ->
                        binding.colors = (hostInterface?.state as AppState?)?.colors
                        binding.strings = (hostInterface?.state as AppState?)?.strings
                        binding.executePendingBindings()
                    }.root.let(::ResultViewHolder)
                }
                AnswerViewType.SECTION -> {
                    inflateBinding<QuestionnaireAnswersSectionBindingBase>(parent, R.layout.questionnaire_answers_section, false).also { binding ->
                        binding.colors = (hostInterface?.state as AppState?)?.colors
                        binding.executePendingBindings()
                    }.root.let(::SectionViewHolder)
                }
                AnswerViewType.BUTTON -> {
                    inflateBinding<QuestionnaireAnswersButtonBindingBase>(parent, R.layout.questionnaire_answers_button, false).also { binding ->
                        binding.colors = (hostInterface?.state as AppState?)?.colors
                        binding.executePendingBindings()
                    }.root.let(::ButtonViewHolder)
                }
                AnswerViewType.SPACE -> {
                    // The spacer is a plain view at full width and 32dp high, with the pixel value
                    // truncated to an int.
                    View(parent.context)
                            .also { view -> view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(32f, parent.context).toInt()) }
                            .let(::SpaceViewHolder)
                }
            }
        }
    }

    /**
     * The class is sealed, so the holders are exactly the four nested classes. Each holder looks
     * up its child views once, when it is created.
     */
    sealed class AnswerViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class ResultViewHolder(override val view: View) : AnswerViewHolder(view) {
            val containerView: LinearLayout = view.findViewById(R.id.questionnaire_answers_result_container)
            val numberView: TextView = view.findViewById(R.id.questionnaire_answers_result_number)
            val messageView: TextView = view.findViewById(R.id.questionnaire_answers_result_message)
            val numberContainer: RoundFrameLayout = view.findViewById(R.id.questionnaire_answers_result_number_container)
        }

        class SectionViewHolder(override val view: View) : AnswerViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.questionnaire_answers_section_title)
            val descriptionView: TextView = view.findViewById(R.id.questionnaire_answers_section_description)
        }

        class ButtonViewHolder(override val view: View) : AnswerViewHolder(view) {
            val background: View = view.findViewById(R.id.questionnaire_answers_button_background)
            val titleView: TextView = view.findViewById(R.id.questionnaire_answers_button_title)
            val detailView: TextView = view.findViewById(R.id.questionnaire_answers_button_detail)
        }

        /**
         * Has no child views and is never bound.
         */
        class SpaceViewHolder(override val view: View) : AnswerViewHolder(view)
    }

    /**
     * The value ints are the view type ids that RecyclerView receives. They must stay distinct,
     * because lookup uses the first match.
     */
    enum class AnswerViewType(val value: Int) {
        RESULT(0),
        SECTION(1),
        BUTTON(2),
        SPACE(3);

        companion object
    }
}
