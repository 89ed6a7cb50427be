/*
 * Shows a questionnaire's answers for confirmation in a RecyclerView, one row per
 * QuestionnaireConfirmItem, with a send button row. getItemViewType turns each item's subtype into
 * a ViewType raw int. onCreateViewHolder turns that int back into a ViewType, inflates the
 * matching data-binding layout styled from the context's store state, and wraps it in a holder.
 * onBindViewHolder then fills that holder from the item at the same position. The adapter is also
 * the button's click listener and forwards every click to listener.onSendButtonClick().
 */
package com.solbevia.fespli.questionnaire

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.QuestionnaireConfirmButtonBinding
import com.solbevia.fespli.databinding.QuestionnaireConfirmIdentityBinding
import com.solbevia.fespli.databinding.QuestionnaireConfirmNormalBinding
import app.binding3.QuestionnaireConfirmTextareaBinding
import app.binding3.QuestionnaireConfirmTextfieldBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.view.HidableDividerItemDecoration

/**
 * items is read by position in getItemViewType, onBindViewHolder and getItemCount, and no method
 * here changes it, so the row count and row types stay fixed for the adapter's life. Implementing
 * View.OnClickListener lets this one instance serve as the click handler for any button row.
 */
class QuestionnaireConfirmAdapter constructor(private val items: List<QuestionnaireConfirmItem>,
                                              private val listener: MedicalQuestionnaireConfirmRecyclerViewListener):
    RecyclerView.Adapter<QuestionnaireConfirmAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * rawValue is the int RecyclerView stores as a row's viewType and hands back to
     * onCreateViewHolder, so each value has to be distinct for fromInt to find the right entry.
     */
    enum class ViewType(val rawValue: Int) {
        IDENTITY(0),
        TEXT_FIELD(1),
        TEXT_AREA(2),
        NORMAL(3),
        BUTTON(4);

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, e.g. fromInt(7); only the
             * values 0 to 4 from getItemViewType reach it here.
             */
            fun fromInt(value: Int): QuestionnaireConfirmAdapter.ViewType = QuestionnaireConfirmAdapter.ViewType.values().first { it.rawValue == value }
        }
    }

    /**
     * Each subclass looks up its child views once, when it is constructed, so binding a recycled
     * holder needs no further lookups. Because the properties are non-null, a layout missing one
     * of these ids makes construction fail.
     */
    abstract class ViewHolder(open val view: View): RecyclerView.ViewHolder(view) {
        class IdentityViewHolder(view: View): QuestionnaireConfirmAdapter.ViewHolder(view) {
            val nameValueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_identity_name_value)
            val emailValueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_identity_email_value)
        }

        class TextFieldViewHolder(view: View): QuestionnaireConfirmAdapter.ViewHolder(view) {
            val nameTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_textfield_label)
            val valueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_textfield_value)
        }

        class TextAreaViewHolder(view: View): QuestionnaireConfirmAdapter.ViewHolder(view) {
            val nameTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_textarea_label)
            val valueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_textarea_value)
            val detailValueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_textarea_detail_value)
            /**
             * The layout around the detail text is hidden or shown on every bind, depending on
             * whether the answer is valid.
             */
            val detailValueLayout: TextInputLayout = view.findViewById<TextInputLayout>(R.id.questionnaire_confirm_textarea_detail_value_layout)
        }

        class NormalViewHolder(view: View): QuestionnaireConfirmAdapter.ViewHolder(view) {
            val nameTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_normal_label)
            val valueTextView: TextView = view.findViewById<TextView>(R.id.questionnaire_confirm_normal_value)
        }

        /**
         * NoDivider is a marker type from HidableDividerItemDecoration; the button row is the only
         * holder that carries it.
         */
        class ButtonViewHolder(override val view: View,
                               listener: MedicalQuestionnaireConfirmRecyclerViewListener):
            QuestionnaireConfirmAdapter.ViewHolder(view), HidableDividerItemDecoration.NoDivider {
            val button: Button = view.findViewById<Button>(R.id.questionnaire_confirm_button)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireConfirmAdapter.ViewHolder {
        // store can be null, and the safe calls then bind null colors and strings rather than
        // failing.
        val store = parent.context.store
        return when (QuestionnaireConfirmAdapter.ViewType.fromInt(viewType)) {
            QuestionnaireConfirmAdapter.ViewType.IDENTITY -> {
                val binding = parent.bindingInflate<QuestionnaireConfirmIdentityBinding>(R.layout.questionnaire_confirm_identity)
                binding.colors = store?.state?.colors
                // executePendingBindings applies the bound colors at once instead of at the next
                // frame, so the row is styled before it is first bound and shown.
                binding.executePendingBindings()
                QuestionnaireConfirmAdapter.ViewHolder.IdentityViewHolder(binding.root)
            }
            QuestionnaireConfirmAdapter.ViewType.TEXT_FIELD -> {
                val binding = parent.bindingInflate<QuestionnaireConfirmTextfieldBinding>(R.layout.questionnaire_confirm_textfield)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                QuestionnaireConfirmAdapter.ViewHolder.TextFieldViewHolder(binding.root)
            }
            QuestionnaireConfirmAdapter.ViewType.TEXT_AREA -> {
                val binding = parent.bindingInflate<QuestionnaireConfirmTextareaBinding>(R.layout.questionnaire_confirm_textarea)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                QuestionnaireConfirmAdapter.ViewHolder.TextAreaViewHolder(binding.root)
            }
            QuestionnaireConfirmAdapter.ViewType.NORMAL -> {
                val binding = parent.bindingInflate<QuestionnaireConfirmNormalBinding>(R.layout.questionnaire_confirm_normal)
                binding.colors = store?.state?.colors
                binding.executePendingBindings()
                QuestionnaireConfirmAdapter.ViewHolder.NormalViewHolder(binding.root)
            }
            QuestionnaireConfirmAdapter.ViewType.BUTTON -> {
                val binding = parent.bindingInflate<QuestionnaireConfirmButtonBinding>(R.layout.questionnaire_confirm_button)
                binding.colors = store?.state?.colors
                // The button layout is the only one given strings as well as colors.
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                QuestionnaireConfirmAdapter.ViewHolder.ButtonViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * The safe casts in each branch leave the holder untouched when the item is not of the
     * expected subtype. Because getItemViewType chooses the holder type from the same item, the
     * two always match here.
     */
    override fun onBindViewHolder(holder: QuestionnaireConfirmAdapter.ViewHolder, position: Int) {
        val context = holder.view.context
        val item = items[position]
        when (holder) {
            is QuestionnaireConfirmAdapter.ViewHolder.IdentityViewHolder -> {
                (item as? QuestionnaireConfirmItem.Identity)?.also { item ->
                    holder.emailValueTextView.text = item.email
                    // The Identity row shows the item's raw values directly, with no resource
                    // lookup and no validity color.
                    holder.nameValueTextView.text = item.nameValue
                }
            }
            is QuestionnaireConfirmAdapter.ViewHolder.TextFieldViewHolder -> {
                (item as? QuestionnaireConfirmItem.TextField)?.also { item ->
                    holder.nameTextView.text = holder.view.context.getStringByName("medical_questionnaire_answer_" + item.name)
                    holder.valueTextView.text = item.value
                    if (item.isValid) {
                        // If the color name does not resolve, ?: 0 sets color int 0, which is
                        // fully transparent. Valid text-field answers use textColorSecondary,
                        // while text-area and normal rows use colorPrimary.
                        holder.valueTextView.setTextColor(context.getColorByName("textColorSecondary") ?: 0)
                    } else {
                        holder.valueTextView.setTextColor(context.getColorByName("colorAlert") ?: 0)
                    }
                }
            }
            is QuestionnaireConfirmAdapter.ViewHolder.TextAreaViewHolder -> {
                (item as? QuestionnaireConfirmItem.TextArea)?.also { item ->
                    holder.nameTextView.text = holder.view.context.getStringByName("medical_questionnaire_answer_" + item.name)
                    // The answer text is set on every bind, so a recycled holder never keeps the
                    // previous row's value.
                    holder.valueTextView.text = item.value
                    if (item.isValid) {
                        holder.valueTextView.setTextColor(holder.view.context.getColorByName("colorPrimary") ?: 0)
                        // Both branches set the detail layout's visibility, so a holder recycled
                        // from an invalid row does not go on showing its detail. The old detail
                        // text stays in place but is hidden.
                        holder.detailValueLayout.gone()
                    } else {
                        holder.valueTextView.setTextColor(holder.view.context.getColorByName("colorAlert") ?: 0)
                        // The detail value is shown only for an invalid answer, next to the value
                        // in the alert color.
                        holder.detailValueTextView.text = item.detailValue
                        holder.detailValueLayout.show()
                    }
                }
            }
            is QuestionnaireConfirmAdapter.ViewHolder.NormalViewHolder -> {
                (item as? QuestionnaireConfirmItem.Normal)?.also { item ->
                    holder.nameTextView.text = holder.view.context.getStringByName("medical_questionnaire_answer_" + item.name)
                    holder.valueTextView.text = item.value
                    if (item.isValid) {
                        holder.valueTextView.setTextColor(holder.view.context.getColorByName("colorPrimary") ?: 0)
                    } else {
                        holder.valueTextView.setTextColor(holder.view.context.getColorByName("colorAlert") ?: 0)
                    }
                }
            }
            is QuestionnaireConfirmAdapter.ViewHolder.ButtonViewHolder -> {
                (item as? QuestionnaireConfirmItem.Button)?.also {
                    // The listener is attached at bind time and is always this same adapter, so
                    // rebinding just replaces it with an identical handler.
                    holder.button.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while it covers every subtype of
     * QuestionnaireConfirmItem. A new subtype therefore needs an entry here, a ViewType value, a
     * layout, a holder class and a branch in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is QuestionnaireConfirmItem.Identity -> QuestionnaireConfirmAdapter.ViewType.IDENTITY.rawValue
        is QuestionnaireConfirmItem.TextField -> QuestionnaireConfirmAdapter.ViewType.TEXT_FIELD.rawValue
        is QuestionnaireConfirmItem.TextArea -> QuestionnaireConfirmAdapter.ViewType.TEXT_AREA.rawValue
        is QuestionnaireConfirmItem.Normal -> QuestionnaireConfirmAdapter.ViewType.NORMAL.rawValue
        is QuestionnaireConfirmItem.Button -> QuestionnaireConfirmAdapter.ViewType.BUTTON.rawValue
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * v is ignored, so every button row triggers the same send callback, whichever row was tapped.
     */
    override fun onClick(v: View) {
        listener.onSendButtonClick()
    }
}
