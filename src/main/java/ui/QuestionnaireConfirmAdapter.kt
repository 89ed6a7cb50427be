/*
 * Shows a read-only confirmation list of questionnaire answers in a RecyclerView, with one row
 * layout per QuestionnaireItem2 subtype. getItemViewType maps each item to a ConfirmItemType code.
 * onCreateViewHolder turns that code back into a data-binding layout, colored from the Store's
 * AppState, and wraps it in the matching sealed ViewHolder subtype. onBindViewHolder then checks
 * both the holder and the item type before writing text and colors. The adapter is also the
 * confirm button's click listener and forwards each click to listener.onConfirmButtonClick().
 */
package ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.ButtonStringsBinding
import app.binding3.SingleTextBinding7
import app.binding3.QuestionnaireConfirmTextfieldBindingBase
import app.binding3.TextInputFormBinding
import app.binding3.TwoTextBindingBase
import app.home.ConditionalDividerDecoration
import app.ui.viewext.inflateBinding
import app.ui3.getColorByName
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.viewmodel.obtainViewModel
import com.google.android.material.textfield.TextInputLayout
import com.galritro.app.R
import store.Store

class QuestionnaireConfirmAdapter(
    private val items: ArrayList<QuestionnaireItem2>,
    private val listener: AdmissionRepository
) :
    RecyclerView.Adapter<QuestionnaireConfirmAdapter.QuestionnaireConfirmViewHolder>(), View.OnClickListener {
    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so every QuestionnaireItem2 subtype must be listed here. For
     * example, a TextArea item gives TEXT_AREA and returns code 2, which onCreateViewHolder later
     * matches.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is QuestionnaireItem2.Identity2 -> ConfirmItemType.IDENTITY
            is QuestionnaireItem2.TextField -> ConfirmItemType.TEXT_FIELD
            is QuestionnaireItem2.TextArea -> ConfirmItemType.TEXT_AREA
            is QuestionnaireItem2.Normal -> ConfirmItemType.NORMAL
            is QuestionnaireItem2.EndMarker -> ConfirmItemType.BUTTON
        }.code
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuestionnaireConfirmViewHolder {
        // The Store lookup can yield null, so appState and the colors and strings bound below may
        // all be null.
        val store = parent.obtainViewModel<Store<AppState>>()
        val appState = store?.state

        // Linear search over the enum for the entry whose code equals viewType. The return inside
        // the inlined forEach exits onCreateViewHolder itself, not just the lambda.
        ConfirmItemType.values().forEach {
            if (it.code == viewType) {
                return when (it) {
                    ConfirmItemType.IDENTITY -> {
                        val binding =
                            parent.inflateBinding<TextInputFormBinding>(
                                R.layout.questionnaire_confirm_identity,
                                false
                            )
                        binding.colors = appState?.colors
                        // Applies the pending binding at once, so the colors are on the views
                        // before the holder is returned and bound.
                        binding.executePendingBindings()
                        QuestionnaireConfirmViewHolder.IdentityViewHolder(binding.root)
                    }
                    ConfirmItemType.TEXT_FIELD -> {
                        val binding =
                            parent.inflateBinding<QuestionnaireConfirmTextfieldBindingBase>(
                                R.layout.questionnaire_confirm_textfield,
                                false
                            )
                        binding.colors = appState?.colors
                        binding.executePendingBindings()
                        QuestionnaireConfirmViewHolder.TextFieldViewHolder(binding.root)
                    }
                    ConfirmItemType.TEXT_AREA -> {
                        val binding = parent.inflateBinding<TwoTextBindingBase>(
                            R.layout.questionnaire_confirm_textarea,
                            false
                        )
                        binding.colors = appState?.colors
                        binding.executePendingBindings()
                        QuestionnaireConfirmViewHolder.TextAreaViewHolder(binding.root)
                    }
                    ConfirmItemType.NORMAL -> {
                        val binding = parent.inflateBinding<SingleTextBinding7>(
                            R.layout.questionnaire_confirm_normal,
                            false
                        )
                        binding.colors = appState?.colors
                        binding.executePendingBindings()
                        QuestionnaireConfirmViewHolder.NormalViewHolder(binding.root)
                    }
                    ConfirmItemType.BUTTON -> {
                        val binding = parent.inflateBinding<ButtonStringsBinding>(
                            R.layout.questionnaire_confirm_button,
                            false
                        )
                        binding.colors = appState?.colors
                        // Only the button layout also receives the strings from AppState.
                        binding.strings = appState?.strings
                        binding.executePendingBindings()
                        QuestionnaireConfirmViewHolder.ButtonViewHolder(binding.root, listener)
                    }
                }
            }
        }
        // Reached only when viewType matches no ConfirmItemType code, for example 5.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    override fun onBindViewHolder(
        holder: QuestionnaireConfirmViewHolder,
        position: Int
    ) {
        val viewHolder = holder
        // The context is taken from the holder's root view and is used for the string and color
        // lookups by name.
        val context = viewHolder.getRootView().context
        val item = items[position]

        when (viewHolder) {
            is QuestionnaireConfirmViewHolder.IdentityViewHolder -> {
                // If the item at this position is not the subtype this holder expects, binding
                // stops and the holder keeps whatever it showed before.
                if (item !is QuestionnaireItem2.Identity2) return

                viewHolder.emailValue.text = item.email
                viewHolder.nameValue.text = item.name
            }
            is QuestionnaireConfirmViewHolder.TextFieldViewHolder -> {
                if (item !is QuestionnaireItem2.TextField) return

                // The label key is built from a fixed prefix plus the item's name. A name of fever
                // would look up medical_questionnaire_answer_fever.
                viewHolder.label.text = context.getStringResource("medical_questionnaire_answer_" + item.name)
                viewHolder.value.text = item.value

                // Valid text-field answers use textColorSecondary, while valid text-area and
                // normal answers use colorPrimary. Invalid answers in all three use colorAlert.
                val color = if (item.valid) context.getColorByName("textColorSecondary")
                else context.getColorByName("colorAlert")
                // getColorByName returns a nullable value, so a missing color falls back to 0.
                viewHolder.value.setTextColor(color ?: 0)
            }
            is QuestionnaireConfirmViewHolder.TextAreaViewHolder -> {
                if (item !is QuestionnaireItem2.TextArea) return

                viewHolder.label.text = context.getStringResource("medical_questionnaire_answer_" + item.name)
                viewHolder.value.text = item.value

                // Both branches set the detail layout's visibility. Because holders are recycled,
                // a row that once showed details would otherwise keep showing them for a valid
                // item.
                if (item.valid) {
                    val color = context.getColorByName("colorPrimary")
                    viewHolder.value.setTextColor(color ?: 0)

                    viewHolder.detailLayout.makeGone()
                }
                else {
                    val color = context.getColorByName("colorAlert")
                    viewHolder.value.setTextColor(color ?: 0)

                    // Only invalid text-area answers show detailValue, in a separate field under
                    // the main value.
                    viewHolder.detailValue.text = item.detailValue
                    viewHolder.detailLayout.makeVisible()
                }
            }
            is QuestionnaireConfirmViewHolder.NormalViewHolder -> {
                if (item !is QuestionnaireItem2.Normal) return

                viewHolder.label.text = context.getStringResource("medical_questionnaire_answer_" + item.name)
                viewHolder.value.text = item.value

                val color = if (item.valid) context.getColorByName("colorPrimary")
                else context.getColorByName("colorAlert")
                viewHolder.value.setTextColor(color ?: 0)
            }
            is QuestionnaireConfirmViewHolder.ButtonViewHolder -> {
                if (item !is QuestionnaireItem2.EndMarker) return

                // The adapter itself is set as the listener on every bind, so all confirm buttons
                // share the single onClick below.
                viewHolder.confirmButton.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View) {
        // The clicked view is ignored. Every click leads to the same callback on the listener.
        listener.onConfirmButtonClick()
    }

    /**
     * The class is sealed, so the when in onBindViewHolder can only meet the five subclasses
     * declared here.
     */
    sealed class  QuestionnaireConfirmViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        /**
         * It is open so ButtonViewHolder can override it. The override still returns the same view
         * that was passed to the base constructor.
         */
        open fun getRootView() = root

        class IdentityViewHolder(root: View) : QuestionnaireConfirmViewHolder(root) {
            /**
             * Each holder looks up its child views once, in its constructor, and reuses them on
             * every bind.
             */
            val nameValue: TextView = root.findViewById(R.id.questionnaire_confirm_identity_name_value)
            val emailValue: TextView = root.findViewById(R.id.questionnaire_confirm_identity_email_value)
        }

        class TextAreaViewHolder(root: View) : QuestionnaireConfirmViewHolder(root) {
            val label: TextView = root.findViewById(R.id.questionnaire_confirm_textarea_label)
            val value: TextView = root.findViewById(R.id.questionnaire_confirm_textarea_value)
            val detailValue: TextView = root.findViewById(R.id.questionnaire_confirm_textarea_detail_value)
            /**
             * This TextInputLayout wraps detailValue and is shown or hidden as a whole, depending
             * on whether the answer is valid.
             */
            val detailLayout: TextInputLayout =
                root.findViewById(R.id.questionnaire_confirm_textarea_detail_value_layout)
        }

        class TextFieldViewHolder(root: View) : QuestionnaireConfirmViewHolder(root) {
            val label: TextView = root.findViewById(R.id.questionnaire_confirm_textfield_label)
            val value: TextView = root.findViewById(R.id.questionnaire_confirm_textfield_value)
        }

        class NormalViewHolder(root: View) : QuestionnaireConfirmViewHolder(root) {
            val label: TextView = root.findViewById(R.id.questionnaire_confirm_normal_label)
            val value: TextView = root.findViewById(R.id.questionnaire_confirm_normal_value)
        }

        class ButtonViewHolder(
            private val confirmView: View,
            listener: AdmissionRepository
        ) : QuestionnaireConfirmViewHolder(confirmView),
            ConditionalDividerDecoration.NoDividerMarker {
            override fun getRootView() = confirmView
            val confirmButton: Button = confirmView.findViewById(R.id.questionnaire_confirm_button)
        }
    }

    /**
     * Each code is both the value getItemViewType returns and the value onCreateViewHolder
     * searches for. Codes must stay distinct, because the first matching entry wins.
     */
    enum class ConfirmItemType(val code: Int) {
        IDENTITY(0),
        TEXT_FIELD(1),
        TEXT_AREA(2),
        NORMAL(3),
        BUTTON(4);

        companion object
    }
}
