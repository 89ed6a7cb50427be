/*
 * Drives a RecyclerView that shows a questionnaire as a header, question rows of four kinds, and a
 * footer. getItemViewType maps each item subtype to a ViewType raw value. onCreateViewHolder
 * inflates the matching data-binding layout, applies the colors held in the context's store, and
 * wraps the root in a view holder. onBindViewHolder then hands the item at that position to the
 * holder's bind. The SimpleHtmlable, listeners and Questionnaire passed in are shared by every
 * holder it creates, and the items list is read by index.
 */
package com.solbevia.fespli.questionnaire

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import app.binding3.QuestionnaireChoicesDialogBinding
import com.solbevia.fespli.databinding.QuestionnaireChoicesInlineBinding
import app.binding3.QuestionnaireFooterBinding
import com.solbevia.fespli.databinding.QuestionnaireHeaderBinding
import app.binding3.QuestionnaireTextFieldBinding
import app.binding3.QuestionnaireTextareaBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.view.SimpleHtmlable

open class QuestionnaireAdapter(
    private val items: ArrayList<QuestionnaireViewItem>,
    private val simpleHtmlable: SimpleHtmlable,
    private val listener: QuestionnaireRecyclerViewListener,
    private val choiceInlineListener: QuestionnaireChoiceInlineListener,
    private val questionnaire: Questionnaire
) : RecyclerView.Adapter<QuestionnaireRecyclerViewHolder>() {

    /**
     * rawValue is the Int exchanged with RecyclerView as the view type, so values must stay unique
     * and must match what getItemViewType returns.
     */
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        CHOICES_INLINE(1),
        CHOICES_DIALOG(2),
        TEXT_FIELD(3),
        TEXTAREA(4),
        FOOTER(5),
        NOTHING(6);

        companion object {
            /**
             * Unknown numbers such as 9 or -1 fall back to NOTHING, which onCreateViewHolder turns
             * into an empty row.
             */
            fun fromInt(value: Int) =
                values().find { it.rawValue == value } ?: NOTHING
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionnaireRecyclerViewHolder {
        // store may be null, in which case every binding below receives null colors.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {

                val headerBinding: QuestionnaireHeaderBinding = parent.bindingInflate(
                    R.layout.questionnaire_header
                )

                headerBinding.colors = store?.state?.colors

                // executePendingBindings applies the colors right away instead of on the next
                // frame, so the row is styled before it is first laid out.
                headerBinding.executePendingBindings()

                HeaderViewHolder(headerBinding.root, listener)
            }
            ViewType.CHOICES_INLINE -> {

                val choicesInlineBinding: QuestionnaireChoicesInlineBinding = parent.bindingInflate(
                    R.layout.questionnaire_choices_inline
                )

                choicesInlineBinding.colors = store?.state?.colors

                choicesInlineBinding.executePendingBindings()

                ChoicesInlineViewHolder(choicesInlineBinding.root, choiceInlineListener)
            }
            ViewType.CHOICES_DIALOG -> {

                val choicesDialogBinding: QuestionnaireChoicesDialogBinding = parent.bindingInflate(
                    R.layout.questionnaire_choices_dialog
                )

                choicesDialogBinding.setColors(store?.state?.colors)

                choicesDialogBinding.executePendingBindings()

                ChoicesDialogViewHolder(choicesDialogBinding.root, listener)
            }
            ViewType.TEXT_FIELD -> {

                val textFieldBinding: QuestionnaireTextFieldBinding = parent.bindingInflate(
                    R.layout.questionnaire_text_field
                )

                textFieldBinding.colors = store?.state?.colors

                textFieldBinding.executePendingBindings()

                TextFieldViewHolder(textFieldBinding.root, listener)
            }
            ViewType.TEXTAREA -> {

                val textareaBinding: QuestionnaireTextareaBinding = parent.bindingInflate(
                    R.layout.questionnaire_textarea
                )

                textareaBinding.setColors(store?.state?.colors)

                textareaBinding.executePendingBindings()

                TextareaViewHolder(textareaBinding.root, listener)
            }
            ViewType.FOOTER -> {

                val footerBinding: QuestionnaireFooterBinding = parent.bindingInflate(
                    R.layout.questionnaire_footer
                )

                footerBinding.setColors(store?.state?.colors)
                // The footer alone also receives the store's strings.
                footerBinding.setStrings(store?.state?.strings)

                footerBinding.executePendingBindings()

                FooterViewHolder(footerBinding.root, listener)
            }
            else -> {
                // getItemViewType returns only 0 to 5, so this branch runs only for view types it
                // never produces, and it yields a zero-height placeholder.
                EmptyViewHolder(parent.context.createView(0f))
            }
        }
    }

    /**
     * Each holder checks that the item at position has the subtype it expects. On a mismatch the
     * safe cast yields null and the holder is left as it was.
     */
    override fun onBindViewHolder(holder: QuestionnaireRecyclerViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                (items[position] as? QuestionnaireViewItem.Header)?.let { item ->
                    holder.bind(item, simpleHtmlable, questionnaire)
                }
            }
            is ChoicesInlineViewHolder -> {
                (items[position] as? QuestionnaireViewItem.ChoicesInline)?.let { item ->
                    holder.bind(item, 3)
                }
            }
            is ChoicesDialogViewHolder -> {
                (items[position] as? QuestionnaireViewItem.ChoicesDialog)?.let { item ->
                    holder.bind(item)
                }
            }
            is TextFieldViewHolder -> {
                (items[position] as? QuestionnaireViewItem.TextField)?.let { item ->
                    holder.bind(item)
                }
            }
            is TextareaViewHolder -> {
                (items[position] as? QuestionnaireViewItem.Textarea)?.let { item ->
                    holder.bind(item)
                }
            }
            is FooterViewHolder -> {
                (items[position] as? QuestionnaireViewItem.Footer)?.let { item ->
                    holder.bind(item, simpleHtmlable, questionnaire)
                }
            }
        }
    }

    /**
     * The when has no else branch, so adding a QuestionnaireViewItem subtype stops compilation
     * here until that subtype gets a ViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is QuestionnaireViewItem.Header -> ViewType.HEADER.rawValue
            is QuestionnaireViewItem.ChoicesInline -> ViewType.CHOICES_INLINE.rawValue
            is QuestionnaireViewItem.ChoicesDialog -> ViewType.CHOICES_DIALOG.rawValue
            is QuestionnaireViewItem.TextField -> ViewType.TEXT_FIELD.rawValue
            is QuestionnaireViewItem.Textarea -> ViewType.TEXTAREA.rawValue
            is QuestionnaireViewItem.Footer -> ViewType.FOOTER.rawValue
        }
    }

    override fun getItemCount(): Int = items.size
}

/**
 * Builds a full-width FrameLayout whose height is given in dp. toInt truncates the pixel value, so
 * 10.7 px becomes 10, and a height of 0f gives a zero-height view.
 */
internal fun Context.createView(height: Float): FrameLayout {
    val windowHeight = dpToPx(height)

    val frameLayout = FrameLayout(this)

    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight.toInt())

    frameLayout.layoutParams = params

    return frameLayout
}
