/*
 * Binds admission registration rows: ItemViewHolder reads the AdmissionRegistrationItem kept in
 * its root view's tag and turns date toggles and button clicks into AdmissionCallbacks calls,
 * while ActionViewHolder's onClick forwards a bare action. Selecting a date notifies the listener,
 * restyles the completion button for that date and rebuilds the date container with one button per
 * questionnaire. Questionnaire buttons carry their Questionnaire as their own tag, and onClick
 * tells them apart from the completion button by view id. Every handler returns without acting
 * until an item is set as the root view's tag.
 */
package admission

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HtmlTextHost
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getStringResource
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.view.ButtonToggleGroup
import com.solbevia.fespli.view.RoundTextButton
import com.galritro.app.R
import compat.ColorResolver

abstract class RegistrationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The same holder serves as the click listener for its dynamically built questionnaire buttons
     * and as the selection listener for the date toggle group.
     */
    class ItemViewHolder internal constructor(val view: View,
                                              private val listener: AdmissionCallbacks
    ) : RegistrationViewHolder(view),
        View.OnClickListener,
        ButtonToggleGroup.OnSelectionListener {
        val headerLayout: LinearLayout = view.findViewById(R.id.admission_registration_item_header)
        val headerImage: ImageView = view.findViewById(R.id.admission_registration_item_header_image)
        val headerSubtitle: TextView = view.findViewById(R.id.admission_registration_item_header_subtitle)
        val headerTitle: TextView = view.findViewById(R.id.admission_registration_item_header_title)
        val normalContainer: LinearLayout = view.findViewById(R.id.admission_registration_normal_container)
        val dateToggleGroup: ButtonToggleGroup = view.findViewById(R.id.admission_registration_dates_toggle_button)
        val dateContainer: LinearLayout = view.findViewById(R.id.admission_registration_date_container)
        val dateDescription: TextView = view.findViewById(R.id.admission_registration_date_description)
        val completionButton: MaterialButton = view.findViewById(R.id.admission_registration_completion_button)

        private val divider: View = view.findViewById(R.id.admission_registration_item_divider)

        override fun onClick(v: View?) {
            val item = view.tag as? AdmissionRegistrationItem ?: return
            val id = v?.id
            if (id == R.id.admission_registration_completion_button) {
                // The date whose id equals the checked toggle button id is passed on; if nothing
                // is checked or no id matches, onCompletionClick receives null.
                val date = item.dates.find { it.id == dateToggleGroup.checkedButtonId }
                listener.onCompletionClick(item, date)
            } else {
                // Clicks from views without a Questionnaire tag are dropped.
                val questionnaire = v?.tag as? Questionnaire ?: return
                listener.onQuestionnaireClick(item, questionnaire)
            }
        }

        /**
         * The selection is a toggle button id that must equal a FestivalDate id of the bound item;
         * an unknown id stops here before the listener is told.
         */
        override fun onSelectionChanged(group: ButtonToggleGroup, selection: Int) {
            val item = view.tag as? AdmissionRegistrationItem ?: return
            val date = item.dates.find { it.id == selection } ?: return
            listener.onDateSelected(item, date)
            updateCompletionButton(date)
            // The listener may have replaced the bound item, so read the tag again
            val currentItem = view.tag as? AdmissionRegistrationItem ?: return
            // Old buttons are removed first so they don't pile up; three questionnaires give
            // button, spacer, button, spacer, button, five children in all.
            dateContainer.run {
                removeAllViews()
                currentItem.questionnairesMap[date]?.forEachIndexed { index, questionnaire ->
                    if (index != 0) addSpacer(this)
                    // A questionnaire missing from answerStateMap is shown as not registered.
                    val answerState = currentItem.answerStateMap[questionnaire] ?: RegistrationStatus.NOT_REGISTERED
                    addQuestionnaireButton(this, answerState, questionnaire)
                }
            }
        }

        /**
         * Enables the completion button only when isCompletedMap holds true for the date; a
         * missing entry counts as not completed. Each colour is looked up by theme name first and
         * falls back to the R.color resource when the lookup returns null.
         */
        private fun updateCompletionButton(date: FestivalDate) {
            val context = view.context
            val item = view.tag as? AdmissionRegistrationItem ?: return
            val isCompleted = item.isCompletedMap[date] ?: false
            completionButton.run {
                isEnabled = isCompleted
                var textColor = if (isCompleted) {
                    getColorByName(context, "textColorPrimary") ?: ColorResolver.getColor(context, R.color.textColorPrimary)
                } else {
                    getColorByName(context, "textColorTertiary") ?: ColorResolver.getColor(context, R.color.textColorTertiary)
                }
                setTextColor(textColor)
                val backgroundColor = if (isCompleted) {
                    getColorByName(context, "colorPrimary") ?: ColorResolver.getColor(context, R.color.colorPrimary)
                } else {
                    getColorByName(context, "windowBackgroundTint") ?: ColorResolver.getColor(context, R.color.windowBackgroundTint)
                }
                setBackgroundColor(backgroundColor)
            }
        }

        private fun addSpacer(linearLayout: LinearLayout) {
            linearLayout.addView(View(view.context).apply {
                // Full-width gap, 8 dp tall, placed only between questionnaire buttons.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.dpToPx(8f).toInt())
            })
        }

        /**
         * Appends a 44 dp tall button whose title is the type's localized name, or the
         * questionnaire title when that is null. Theme colours that resolve to null leave the
         * button's own colour in place.
         */
        private fun addQuestionnaireButton(linearLayout: LinearLayout, registrationStatus: RegistrationStatus, questionnaire: Questionnaire) {
            val context = view.context
            linearLayout.addView(RoundTextButton(view.context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.dpToPx(44f).toInt())
                val title = questionnaire.type.localizedName(context) ?: questionnaire.title
                var textColor: Int?
                when (registrationStatus) {
                    RegistrationStatus.NOT_REGISTERED -> {
                        textColor = getColorByName(context, "textColorQuarternary")
                    }
                    RegistrationStatus.UNAVAILABLE,
                    RegistrationStatus.REGISTERED -> {
                        textColor = getColorByName(context, "textColorSecondary")
                    }
                }
                // The detail text key joins the type key and the status's lowerName, so each type
                // and status pair needs its own string resource.
                val detail = getStringResource(context, "admission_${questionnaire.type.key()}_${registrationStatus.lowerName}")
                val detailColor = when (registrationStatus) {
                    RegistrationStatus.NOT_REGISTERED -> getColorByName(context, "textColorQuarternary")
                    RegistrationStatus.UNAVAILABLE -> getColorByName(context, "colorAlert")
                    RegistrationStatus.REGISTERED -> getColorByName(context, "colorSuccess")
                }
                val backgroundColor = getColorByName(context, "quaternaryFill")
                titleView.text = title
                textColor?.let { titleView.setTextColor(it) }
                detailView.text = detail
                detailColor?.let { detailView.setTextColor(it) }
                backgroundColor?.let { backgroundView.background = ColorDrawable(it) }
                // Unavailable buttons get no listener, so their clicks never reach onClick.
                if (registrationStatus == RegistrationStatus.UNAVAILABLE) {
                    setOnClickListener(null)
                } else {
                    setOnClickListener(this@ItemViewHolder)
                }
                // onClick reads this tag to know which questionnaire was tapped.
                tag = questionnaire
            })
        }
    }

    /**
     * Forwards any click to onActionButtonClick without passing the item or the clicked view.
     */
    class ActionViewHolder internal constructor(
            val view: View,
            private val listener: AdmissionCallbacks,
            private val simpleHtmlable: HtmlTextHost
    ) : RegistrationViewHolder(view),
        View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.admission_registration_action_title)
        val messageView: TextView = view.findViewById(R.id.admission_registration_action_message)
        val actionButton: MaterialButton = view.findViewById(R.id.admission_registration_action_button)

        override fun onClick(v: View?) {
            listener.onActionButtonClick()
        }
    }
}
