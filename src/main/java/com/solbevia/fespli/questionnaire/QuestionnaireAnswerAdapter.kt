/*
 * Shows a list of questionnaire answer items in a RecyclerView, with one of four row layouts per
 * item kind. getItemViewType maps each item to a ViewType raw value, and onCreateViewHolder maps
 * that value back to a layout and its holder. Colors and strings from the context's store are
 * applied once, when the row is inflated. onBindViewHolder then fills the holder's views from the
 * item at that position. Button rows keep their item in the background view's tag so that the
 * shared onClick can pass it to the listener; the adapter itself never changes the list.
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.QuestionnaireAnswersButtonBinding
import app.binding3.QuestionnaireAnswersResultBinding
import app.binding3.QuestionnaireAnswersSectionBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.RoundFrameLayout

class QuestionnaireAnswerAdapter(
    private val items: List<QuestionnaireAnswerItem>,
    private val listener: QuestionnaireAnswerRecyclerViewListener
) : RecyclerView.Adapter<QuestionnaireAnswerAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * The raw values count up from 0, so RESULT is 0 and SPACE is 3; getItemViewType returns them
     * and RecyclerView passes them back into onCreateViewHolder.
     */
    enum class ViewType(val rawValue: Int) {
        RESULT(0),
        SECTION(0 + 1),
        BUTTON(0 + 1 + 1),
        SPACE(0 + 1 + 1 + 1);

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, so only values produced
             * by getItemViewType should reach this method.
             */
            fun fromInt(value: Int): ViewType = values().first { it.rawValue == value }
        }
    }

    /**
     * The private constructor limits holders to the four nested classes. Each one looks up its
     * views once at creation, so binding only assigns values.
     */
    sealed class ViewHolder private constructor(open val view: View) : RecyclerView.ViewHolder(view) {
        class ResultViewHolder(override val view: View) : ViewHolder(view) {
            val container: LinearLayout = view.findViewById(R.id.questionnaire_answers_result_container)
            val numberTextView: TextView = view.findViewById(R.id.questionnaire_answers_result_number)
            val messageTextView: TextView = view.findViewById(R.id.questionnaire_answers_result_message)
            val numberContainer: RoundFrameLayout = view.findViewById(R.id.questionnaire_answers_result_number_container)
        }

        class SectionViewHolder(override val view: View) : ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.questionnaire_answers_section_title)
            val descriptionTextView: TextView = view.findViewById(R.id.questionnaire_answers_section_description)
        }

        class ButtonViewHolder(override val view: View) : ViewHolder(view) {
            val bg: View = view.findViewById(R.id.questionnaire_answers_button_background)
            val titleTextView: TextView = view.findViewById(R.id.questionnaire_answers_button_title)
            val detailTextView: TextView = view.findViewById(R.id.questionnaire_answers_button_detail)
        }

        class SpaceViewHolder(override val view: View) : ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The store may be null, and then the bindings receive null colors and strings.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.RESULT -> {
                val binding = parent.bindingInflate<QuestionnaireAnswersResultBinding>(R.layout.questionnaire_answers_result)
                // Only the result layout receives strings; the section and button layouts get
                // colors alone.
                binding.setColors(store?.state?.colors)
                binding.setStrings(store?.state?.strings)
                // Applies the bound values now instead of on the next frame, so the row is styled
                // before it is first shown.
                binding.executePendingBindings()
                ViewHolder.ResultViewHolder(binding.root)
            }
            ViewType.SECTION -> {
                val binding = parent.bindingInflate<QuestionnaireAnswersSectionBinding>(R.layout.questionnaire_answers_section)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.SectionViewHolder(binding.root)
            }
            ViewType.BUTTON -> {
                val binding = parent.bindingInflate<QuestionnaireAnswersButtonBinding>(R.layout.questionnaire_answers_button)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                ViewHolder.ButtonViewHolder(binding.root)
            }
            ViewType.SPACE -> {
                // The spacer inflates no layout: it is a bare full-width View whose height is 32
                // dp converted to pixels.
                val space = View(parent.context)
                space.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.context.dpToPx(32f).toInt())
                ViewHolder.SpaceViewHolder(space)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each branch checks the item's subclass again, so a holder paired with the wrong item
        // kind is left with whatever contents it had when it was recycled.
        val item = items[position]
        when (holder) {
            is ViewHolder.ResultViewHolder -> if (item is QuestionnaireAnswerItem.Result) {
                holder.numberTextView.text = item.numberOfAnswerers.toString()
                holder.messageTextView.text = item.message
                // Converts 8 dp to pixels on every bind, so the rounding follows the screen
                // density.
                holder.numberContainer.cornerRadius = holder.view.context.dpToPx(8f)
                holder.container.setBackgroundColor(item.backgroundColor)
            }
            is ViewHolder.SectionViewHolder -> if (item is QuestionnaireAnswerItem.Section) {
                holder.titleTextView.setTextOrNull(item.title)
                holder.descriptionTextView.setTextOrNull(item.description)
            }
            is ViewHolder.ButtonViewHolder -> if (item is QuestionnaireAnswerItem.Button) {
                // The clicked item is read back from the tag in onClick
                holder.bg.tag = item
                // The adapter is the one click listener for all button rows, and it finds the item
                // from the tag rather than from a position.
                holder.bg.setOnClickListener(this)
                holder.titleTextView.setTextOrNull(item.title)
                // titleColor and detailColor are used directly as color ints.
                holder.titleTextView.setTextColor(item.titleColor)
                holder.detailTextView.setTextOrNull(item.detail)
                holder.detailTextView.setTextColor(item.detailColor)
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        // A click on a view whose tag is not a QuestionnaireAnswerItem is ignored.
        val item = v?.tag as? QuestionnaireAnswerItem ?: return
        listener.onButtonClick(item)
    }

    override fun getItemViewType(position: Int): Int {
        // This when must cover every subclass of the sealed class, so a new item kind needs a
        // ViewType entry, a holder and a branch here.
        return when (items[position]) {
            is QuestionnaireAnswerItem.Result -> ViewType.RESULT.rawValue
            is QuestionnaireAnswerItem.Section -> ViewType.SECTION.rawValue
            is QuestionnaireAnswerItem.Button -> ViewType.BUTTON.rawValue
            is QuestionnaireAnswerItem.Space -> ViewType.SPACE.rawValue
        }
    }

    override fun getItemCount(): Int = items.size
}
