/*
 * Turns a list of questionnaire fields into RecyclerView rows, with one layout and holder type per
 * kind of field. getItemViewType maps each field subclass to an ItemType code. onCreateViewHolder
 * maps that code back to an enum value and inflates the matching layout, handing it the AppState
 * colors (and, for the footer, the strings). onBindViewHolder then fills the holder from the field
 * at that position. Answers and selections are read through each holder's listener rather than
 * kept here, and bound views carry their field as a tag for the holders' click, key and focus
 * handlers.
 */
package ui

import android.graphics.Color
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AbstractColorsButtonTextBinding
import app.binding3.ColorsStringsBinding
import app.binding3.PairLabelBinding
import app.binding3.SingleTextBinding5
import app.binding3.TextFieldBinding
import app.binding3.QuestionnaireTextareaBindingBase
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireField
import com.galritro.app.R
import compat.resolveColor
import app.home.GridSpanDecoration
import app.home.HtmlTextHost
import imageloading.loadImage
import numbers.NumberParser
import app.api2.AppState
import store.findStore
import textbinding.bindText
import viewext.inflateBinding
import viewext.inflateView
import viewhelpers.buildAnchor
import viewhelpers.dpToPx
import viewhelpers.getColorByName
import viewhelpers.getNamedImage
import viewhelpers.getStringResource
import viewhelpers.makeGone
import viewhelpers.setImageOrDefault
import viewhelpers.stylePrimaryTextButton
import viewhelpers.styleTertiaryButton

/**
 * Positions index straight into items, so the list must not change without the adapter being
 * notified. The choiceInlineListener goes only to inline choice rows, and every other holder
 * except the spacer receives listener.
 */
internal class QuestionnaireAdapter(
        val items: ArrayList<QuestionnaireField>,
        val simpleHtmlable: HtmlTextHost,
        val listener: QuestionnaireListener,
        val choiceInlineListener: ChoiceInlineListener,
        val questionnaire: Questionnaire) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The code is the int that RecyclerView passes around as the view type, so codes must stay
     * unique: firstOrNull takes the first match. NOTHING has no field subclass and is produced
     * only when a view type code matches no entry.
     */
    enum class ItemType(val code: Int) {
        HEADER(0),
        CHOICES_INLINE(1),
        CHOICES_DIALOG(2),
        TEXT_FIELD(3),
        TEXTAREA(4),
        CHECKBOX(5),
        FOOTER(6),
        NOTHING(7);

        companion object
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast throws if a holder is not a BaseViewHolder. Each branch also checks the field type,
     * so a holder and field that disagree bind nothing and keep whatever the recycled view showed.
     * A SpacerViewHolder matches no branch and is left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BaseViewHolder
        val item = items[position]
        when (vh) {
            is QuestionnaireHeaderViewHolder -> {
                if (item is QuestionnaireField.Header) {
                    vh.descriptionText.bindText(item.description)
                    simpleHtmlable.setHtmlText(vh.messageText, item.message)
                    val img = questionnaire.localizedImage(vh.rootView.context, "logo")
                    vh.logoImage.setImageOrDefault(img)
                }
            }
            is InlineChoicesViewHolder -> {
                if (item is QuestionnaireField.ChoicesInline) {
                    val view = vh.view
                    // When no localized title is found, the raw title is shown instead; the other
                    // branches use the same fallback.
                    val title = item.item.localizedTitle(view.context) ?: item.item.title
                    vh.titleView.bindText(title)
                    // The same span count feeds both the layout manager and the spacing
                    // decoration, so the gaps line up with three columns.
                    val spanCount = 3
                    val layoutManager = GridLayoutManager(view.context, spanCount)
                    vh.recyclerView.apply {
                        val recyclerView: RecyclerView = this
                        recyclerView.layoutManager = layoutManager
                        // Rows are recycled, so an earlier bind may already have added a
                        // decoration. Removing the one at index 0 before adding keeps the count at
                        // one, which stops spacing from stacking up on every rebind.
                        if (itemDecorationCount > 0) {
                            removeItemDecorationAt(0)
                        }
                        addItemDecoration(GridSpanDecoration(spanCount))
                        // A new ChoiceAdapter is built on every bind from the current field, so a
                        // recycled row never shows the choices of its previous field.
                        adapter = ChoiceAdapter(
                                item,
                                vh.listener
                        )
                    }
                }
            }
            is ChoicesDialogViewHolder -> {
                if (item is QuestionnaireField.ChoicesDialog) {
                    val context = vh.rootView.context
                    val title = item.item.localizedTitle(context) ?: item.item.title
                    vh.titleText.bindText(title)

                    // The button label depends on how many choices are selected. For example,
                    // three selections with the resource "%d selected" gives "3 selected", and one
                    // selection shows that choice's text. With none it shows the unselected
                    // string, which may be null.
                    val choices = vh.listener.getSelectedChoices(item)
                    vh.confirmButton.apply {
                        (if (choices.size > 1) {
                            // This format is used only when the resource is missing, and it must
                            // contain one integer placeholder for the count.
                            val format = getStringResource(context, "selected_count_format") ?: "%d selected"
                            String.format(format, choices.size)
                        } else if (choices.size == 1) {
                            // A single choice falls back to the untranslated item title
                            choices.first().localizedText(context, item.item.title)
                        } else {
                            getStringResource(context, "questionnaire_unselected")
                        }).also {
                            text = it
                            // Tagging the button with its field lets the holder, which is set as
                            // the click listener, tell which question opened the dialog.
                            tag = item
                        }
                        setOnClickListener(vh)
                    }
                }
            }
            is TextFieldViewHolder -> {
                if (item is QuestionnaireField.TextField) {
                    val view = vh.rootView
                    val context = view.context
                    val title = item.item.localizedTitle(context) ?: item.item.title
                    vh.title.bindText(title)
                    val value = vh.listener.getAnswer(item)?.value
                    val input = vh.input

                    // A null answer clears the field, because TextView treats null text as empty;
                    // this also wipes any text left from a recycled row.
                    input.setText(value)
                    input.hint = item.item.localizedHint(view.context)

                    // A new focus listener is made on each bind, which replaces the one from the
                    // row's previous field.
                    val focusListener = TextFocusListener(vh)
                    input.onFocusChangeListener = focusListener
                    input.setOnKeyListener(vh)

                    // Both the input and the row carry the field, so the focus and key handlers
                    // can reach it from either view.
                    input.tag = item
                    view.tag = item
                }
            }
            is TextAreaViewHolder -> {
                if (item is QuestionnaireField.Textarea) {
                    val view = vh.view
                    val context = view.context
                    val title = item.item.localizedTitle(context) ?: item.item.title

                    vh.title.bindText(title)
                    val focusListener = TextareaFocusListener(vh)
                    val textarea = vh.valueInput.apply {
                        onFocusChangeListener = focusListener
                    }

                    val answer = vh.listener.getAnswer(item)

                    val metadata = item.item.metadata
                    // The metadata max is a string; a missing or unparseable value falls back to
                    // 300 characters, and the same limit drives both the input filter and the
                    // counter. The filter is set before the text, so a recycled row's old limit
                    // never cuts the answer.
                    vh.maxLength = metadata?.max?.let {
                        // For example, a metadata max of "500" gives a 500-character limit and
                        // counter.
                        NumberParser.parseIntOrNull(it)
                    } ?: 300
                    textarea.filters = arrayOf(
                            InputFilter.LengthFilter(vh.maxLength)
                    )
                    textarea.setText(answer?.value)

                    textarea.hint = item.item.localizedHint(view.context)

                    view.tag = item
                    // The counter gets the same limit and the current answer, or an empty string
                    // when there is none, so it is correct before any typing.
                    vh.updateCount(vh.maxLength, answer?.value ?: "")
                }
            }
            is CheckboxViewHolder -> {
                if (item is QuestionnaireField.Checkbox) {
                    val view = vh.rootView
                    val title = item.item.localizedTitle(view.context) ?: item.item.title
                    vh.textView.bindText(title)
                    // The box counts as checked only when the stored value is exactly "ok". Any
                    // other value, or no answer, shows the unchecked image.
                    val isChecked = vh.listener.getAnswer(item)?.value == "ok"
                    vh.imageView.loadImage(view.context.getNamedImage(if (isChecked) {
                        "checkbox_checked"
                    } else {
                        "checkbox_unchecked"
                    }))
                    // The whole container is the tap target, and its tag tells the holder which
                    // field to toggle.
                    vh.containerView.apply {
                        tag = item
                        setOnClickListener(vh)
                    }
                }
            }
            is QuestionnaireFooterViewHolder -> {
                if (item is QuestionnaireField.Footer) {
                    val view = vh.rootView
                    val context = view.context
                    // Nothing in the footer is bound unless the agreement string and all four
                    // resources exist. If any is missing, the done and skip buttons also stay as
                    // inflated or recycled.
                    questionnaire.localizedString(context, "agreement")?.let { agreement ->
                        val termsUrl = getStringResource(view.context, "terms_of_service_url")
                        val termsText = getStringResource(view.context, "questionnaire_terms_of_service")
                        if (termsUrl != null && termsText != null) {
                            val privacyUrl = getStringResource(view.context, "privacy_policy_url")
                            val privacyText = getStringResource(view.context, "questionnaire_privacy_policy")
                            if (privacyUrl != null && privacyText != null) {
                                // The agreement text is a format string taking two arguments, with
                                // the terms link first and the privacy link second.
                                val formatted = agreement.format(
                                        buildAnchor(termsUrl, termsText),
                                        buildAnchor(privacyUrl, privacyText)
                                )
                                simpleHtmlable.setHtmlText(vh.agreementText, formatted)

                                val doneText = questionnaire.localizedString(view.context, "done")
                                val doneButton = vh.doneButton
                                doneButton.bindText(doneText)
                                // When submission is not allowed, the done button takes the
                                // tertiary style instead of the primary one.
                                if (item.canSubmit) {
                                    doneButton.stylePrimaryTextButton()
                                } else {
                                    doneButton.styleTertiaryButton()
                                }

                                // A color found by the name colorPrimary takes precedence, and the
                                // bundled colorPrimary resource is used only when that lookup
                                // returns null.
                                val primaryColor = view.context.getColorByName("colorPrimary")
                                        ?: view.context.resolveColor(R.color.colorPrimary)
                                val skipButton = vh.skipButton
                                skipButton.setTextColor(primaryColor)
                                skipButton.setBackgroundColor(Color.TRANSPARENT)
                                // Required questionnaires hide skip entirely; otherwise it shows
                                // the localized skip label.
                                if (item.isRequired) {
                                    skipButton.makeGone()
                                } else {
                                    skipButton.bindText(questionnaire.localizedString(view.context, "skip"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The when has no else branch. As a returned expression it compiles only while these seven
     * cases cover every QuestionnaireField, so adding a subclass requires a new ItemType here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is QuestionnaireField.Header -> ItemType.HEADER.code
            is QuestionnaireField.ChoicesInline -> ItemType.CHOICES_INLINE.code
            is QuestionnaireField.ChoicesDialog -> ItemType.CHOICES_DIALOG.code
            is QuestionnaireField.TextField -> ItemType.TEXT_FIELD.code
            is QuestionnaireField.Textarea -> ItemType.TEXTAREA.code
            is QuestionnaireField.Checkbox -> ItemType.CHECKBOX.code
            is QuestionnaireField.Footer -> ItemType.FOOTER.code
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // When no AppState store is found, the bindings receive null colors and strings.
        val store = parent.context.findStore<AppState>()
        // Any code without an ItemType falls back to NOTHING rather than throwing.
        val itemType = ItemType.values().firstOrNull { it.code == viewType }
                ?: ItemType.NOTHING
        // Some branches return early and others yield the when's value, but the result is the same
        // either way.
        return when (itemType) {
            ItemType.HEADER -> {
                val binding = parent.inflateBinding<PairLabelBinding>(R.layout.questionnaire_header)
                binding.colors = store?.state?.colors
                // Pending bindings run immediately so the colors are applied before the row is
                // first measured and drawn; the other bindings do the same.
                binding.executePendingBindings()
                QuestionnaireHeaderViewHolder(
                        binding.root,
                        this.listener
                )
            }
            ItemType.CHOICES_INLINE -> {
                // Inline choice rows are the only ones handed the choiceInlineListener instead of
                // the shared listener.
                val binding = parent.inflateBinding<SingleTextBinding5>(R.layout.questionnaire_choices_inline)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return InlineChoicesViewHolder(
                        binding.root,
                        this.choiceInlineListener
                )
            }
            ItemType.CHOICES_DIALOG -> {
                val binding = parent.inflateBinding<AbstractColorsButtonTextBinding>(R.layout.questionnaire_choices_dialog)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return ChoicesDialogViewHolder(
                        binding.root,
                        this.listener
                )
            }
            ItemType.TEXT_FIELD -> {
                val binding = parent.inflateBinding<TextFieldBinding>(R.layout.questionnaire_text_field)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return TextFieldViewHolder(
                        binding.root,
                        this.listener
                )
            }
            ItemType.TEXTAREA -> {
                val binding = parent.inflateBinding<QuestionnaireTextareaBindingBase>(R.layout.questionnaire_textarea)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                return TextAreaViewHolder(
                        binding.root,
                        this.listener
                )
            }
            // The checkbox row is a plain inflated view with no binding, so it gets no store
            // colors.
            ItemType.CHECKBOX -> {
                CheckboxViewHolder(
                        parent.inflateView(R.layout.questionnaire_checkbox),
                        this.listener
                )
            }
            ItemType.FOOTER -> {
                val binding = parent.inflateBinding<ColorsStringsBinding>(R.layout.questionnaire_footer)
                binding.colors = store?.state?.colors
                // Only the footer binding receives the store's strings in addition to its colors.
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                QuestionnaireFooterViewHolder(
                        binding.root,
                        this.listener
                )
            }
            // Zero-height placeholder for unknown view types
            ItemType.NOTHING -> SpacerViewHolder(
                    FrameLayout(parent.context).apply {
                        // dpToPx of zero yields zero pixels, so the row spans the width but takes
                        // no height.
                        layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dpToPx(0f, parent.context).toInt()
                        )
                    }
            )
        }
    }
}
