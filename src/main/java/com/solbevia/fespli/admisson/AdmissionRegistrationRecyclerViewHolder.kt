/*
 * Binds rows of an admission registration list into a RecyclerView: one kind of row per customer,
 * and one kind that invites the user to add a companion. ItemViewHolder keeps the bound
 * AdmissionRegistrationItem in its root view's tag. Its click handler, its date-selection handler
 * and both reload methods read the item back from that tag, so bind must run before any of them.
 * Bind fills a header according to the customer kind, lists the questionnaires that belong to no
 * date, and rebuilds one toggle button per festival date. When a date is selected, the
 * date-specific questionnaires and the completion button are refreshed, and each user action is
 * passed to AdmissionRegistrationRecyclerViewListener.
 */
package com.solbevia.fespli.admisson

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.spToPx
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.view.ButtonToggleGroup
import com.solbevia.fespli.view.RoundTextButton
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.ticket.IDTicketView

/**
 * Sealed with two subclasses, so an adapter can handle every row kind exhaustively.
 */
sealed class AdmissionRegistrationRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class ItemViewHolder(
        val view: View,
        val listener: AdmissionRegistrationRecyclerViewListener
    ) : AdmissionRegistrationRecyclerViewHolder(view),
        View.OnClickListener, ButtonToggleGroup.OnButtonSelectedListener {
        /**
         * Each lookup ends in !!, so a layout that lacks one of these ids throws as soon as the
         * holder is constructed.
         */
        val headerView = view.findViewById<LinearLayout>(R.id.admission_registration_item_header)!!
        val headerImageView = view.findViewById<ImageView>(R.id.admission_registration_item_header_image)!!
        val headerTitleTextView = view.findViewById<TextView>(R.id.admission_registration_item_header_title)!!
        val headerSubtitleTextView = view.findViewById<TextView>(R.id.admission_registration_item_header_subtitle)!!

        val normalContainer = view.findViewById<LinearLayout>(R.id.admission_registration_normal_container)!!
        val dateDescriptionTextView = view.findViewById<TextView>(R.id.admission_registration_date_description)!!
        val dateToggleGroup =
            view.findViewById<ButtonToggleGroup>(R.id.admission_registration_dates_toggle_button)!!
        val dateContainer = view.findViewById<LinearLayout>(R.id.admission_registration_date_container)!!
        val completionButton =
            view.findViewById<MaterialButton>(R.id.admission_registration_completion_button)!!
        val dividerView: View = view.findViewById(R.id.admission_registration_item_divider)

        /**
         * Holders are reused, so every dynamic child list, the checked state and the listeners are
         * reset here before they are filled again.
         */
        fun bind(item: AdmissionRegistrationItem) {
            // Set first because the callbacks and reload methods return silently when the tag
            // holds no item.
            view.tag = item

            val context = view.context

            when (item.customer) {
                AdmissionCustomer.UserCustomer -> {
                    headerView.show()
                    // The user always gets avatar index 0, and companions start at 1, so the two
                    // never share an image.
                    headerImageView.setImage(context.getImageByName("user_avatar_0"))
                    headerSubtitleTextView.setTextOrNull(context.getStringByName("admission_user"))
                    headerTitleTextView.setTextOrNull(item.customerName)
                }
                is AdmissionCustomer.CompanionCustomer -> {
                    headerView.show()
                    // Companion numbers are offset by one for both the image and the label. Number
                    // 2 gives "user_avatar_3" and formats the subtitle with 3.
                    val companionImageName =
                        "user_avatar_${item.customer.number + 1}"
                    headerImageView.setImage(context.getImageByName(companionImageName))
                    val companionSubtitle =
                        (context.getStringByName("admission_companion_format") ?: "").format(item.customer.number + 1)
                    headerSubtitleTextView.setTextOrNull(companionSubtitle)
                    headerTitleTextView.setTextOrNull(item.customerName)
                }
                is AdmissionCustomer.TicketCustomer -> {
                    // The ticket id wraps around the available icons. With 5 icons, id 17 gives 17
                    // % 5 = 2, which is "ticket_avatar_2".
                    val ticketImageIndex = item.customer.ticket.id % (IDTicketView.numberOfIconImages)
                    headerView.show()
                    headerImageView.setImage(
                        context.getImageByName(
                            "ticket_avatar_${ticketImageIndex}"
                        )
                    )
                    val ticketSubtitle = item.customer.ticket.subtitleForAdmission(context)
                    headerSubtitleTextView.setTextOrNull(ticketSubtitle)
                    headerTitleTextView.setTextOrNull(item.customer.ticket.name)
                }
            }

            dateDescriptionTextView.setTextOrNull(context.getStringByName("admission_date_description"))

            // Cleared first, because otherwise buttons from the previously bound item would pile
            // up.
            normalContainer.removeAllViews()
            // The null key holds questionnaires not tied to any date. An 8dp spacer goes between
            // buttons but not before the first, and a questionnaire with no recorded state is
            // shown as NOT_REGISTERED.
            item.questionnairesMap[null]?.forEachIndexed { index, questionnaire ->
                if (index != 0) {
                    addSpace(normalContainer)
                }
                val state = item.answerStateMap[questionnaire] ?: AdmissionAnswerState.NOT_REGISTERED
                addQuestionnaireButton(normalContainer, state, questionnaire)
            }

            if (item.dates.isEmpty()) {
                this.dateContainer.gone()
            } else {
                this.dateContainer.show()
            }

            // A single date still gets a button in the hidden group, so it can be checked and its
            // id resolved in onClick.
            if (item.dates.size <= 1) {
                this.dateToggleGroup.gone()
            } else {
                this.dateToggleGroup.show()
            }

            this.dateToggleGroup.removeAllViews()
            // Clears any selection left over from the previous binding before the buttons are
            // rebuilt.
            this.dateToggleGroup.clearChecked()
            item.dates.forEach { date ->
                val button = MaterialButton(view.context, null, R.attr.actionBarButtonStyle)
                // The button id is the date id, which onClick and onButtonSelected map back to a
                // FestivalDate. If two dates share an id, the first one matches.
                button.id = date.id
                button.text = date.title
                // Text shrinks in 1px steps between 10sp and 13sp, converted to pixels, so long
                // date titles fit the shared width.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    button,
                    context.spToPx(10f).toInt(),
                    context.spToPx(13f).toInt(),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
                button.insetTop = 0
                button.insetBottom = 0
                // Zero width with weight 1 makes all date buttons split the row equally.
                button.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)

                // Both View's and TextView's minimum heights are cleared, so the button is only as
                // tall as its content.
                button.minimumHeight = 0
                button.minHeight = 0

                this.dateToggleGroup.addView(button)
            }
            // Removing before adding keeps a rebound holder from being registered twice.
            this.dateToggleGroup.removeOnButtonSelectedListener(this)
            this.dateToggleGroup.addOnButtonSelectedListener(this)

            completionButton.text = context.getStringByName("admission_completion_button")
            this.completionButton.setOnClickListener(this)

            // With no selected date, the completion state comes from the null key of
            // isCompletedMap. Otherwise this branch only checks the date, and the completion
            // button and date list are refreshed in onButtonSelected.
            if (item.selectedDate?.id == null) {
                reloadCompletionButton(null)
            } else {
                this.dateToggleGroup.check(item.selectedDate?.id!!)
            }
        }

        /**
         * Adds a full-width spacer 8dp tall between questionnaire buttons.
         */
        private fun addSpace(container: LinearLayout) {
            val spaceView = View(view.context)
            spaceView.layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                view.dpToPx(8f).toInt()
            )
            container.addView(spaceView)
        }

        private fun addQuestionnaireButton(
            container: LinearLayout,
            state: AdmissionAnswerState,
            questionnaire: Questionnaire
        ) {
            val context = view.context
            val button = RoundTextButton(context)
            // Each button is 44dp tall and spans the container's width.
            val buttonHeight = view.dpToPx(44f).toInt()
            button.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, buttonHeight)

            // If the questionnaire type gives no title, the button falls back to the
            // questionnaire's own title.
            val title = questionnaire.questionnaireType.title(context)
            val detailTitle = state.detailTitle(context, questionnaire.questionnaireType)
            button.update(
                title ?: questionnaire.title,
                state.titleColor(context),
                detailTitle,
                state.detailColor(context),
                context.getColorByName("quaternaryFill")
            )

            // UNAVAILABLE buttons stay visible but get no listener, so tapping them does nothing.
            if (state == AdmissionAnswerState.UNAVAILABLE) {
                button.setOnClickListener(null)
            } else {
                button.setOnClickListener(this)
            }
            // The tag lets onClick recover which questionnaire was tapped.
            button.tag = questionnaire

            container.addView(button)
        }

        override fun onClick(v: View?) {
            val item = view.tag as? AdmissionRegistrationItem ?: return
            // The completion button is recognised by its id. Its date is the one whose id matches
            // the checked toggle button, or null if none is checked.
            if (v?.id == R.id.admission_registration_completion_button) {
                val selectedDate = item.dates.firstOrNull { it.id == dateToggleGroup.checkedButtonId }
                listener.onCompletionButtonClick(item, selectedDate)
            } else {
                // Any other click must come from a questionnaire button, and views without a
                // Questionnaire tag are ignored.
                val questionnaire = v?.tag as? Questionnaire ?: return
                listener.onQuestionnaireClick(item, questionnaire)
            }
        }

        /**
         * Ids that match no date are ignored. Otherwise the listener is told first, then the
         * completion button and date list are rebuilt for that date.
         */
        override fun onButtonSelected(group: ButtonToggleGroup, selectedId: Int) {
            val item = view.tag as? AdmissionRegistrationItem ?: return
            val selectedDate = item.dates.firstOrNull { it.id == selectedId } ?: return
            listener.onDateSelected(item, selectedDate)

            reloadCompletionButton(selectedDate)
            reloadDateContainer(selectedDate)
        }


        /**
         * Mirrors bind's dateless list, but is keyed by the given date. A date with no entry
         * leaves the container empty.
         */
        fun reloadDateContainer(date: FestivalDate) {
            val item = view.tag as? AdmissionRegistrationItem ?: return
            dateContainer.removeAllViews()
            item.questionnairesMap[date]?.forEachIndexed { index, questionnaire ->
                if (index != 0) {
                    addSpace(dateContainer)
                }
                val state = item.answerStateMap[questionnaire] ?: AdmissionAnswerState.NOT_REGISTERED
                addQuestionnaireButton(dateContainer, state, questionnaire)
            }
        }

        /**
         * A date missing from isCompletedMap counts as incomplete, which disables the button. Each
         * color is looked up by name first and falls back to the built-in color resource when the
         * lookup returns null.
         */
        fun reloadCompletionButton(date: FestivalDate?) {
            val context = view.context

            val item = view.tag as? AdmissionRegistrationItem ?: return
            val isComplete = item.isCompletedMap[date] ?: false
            completionButton.isEnabled = isComplete
            if (isComplete) {
                completionButton.setTextColor(
                    context.getColorByName("textColorPrimary")
                        ?: context.getColorWithCompat(R.color.textColorPrimary)
                )
                completionButton.setBackgroundColor(
                    context.getColorByName("colorPrimary")
                        ?: context.getColorWithCompat(R.color.colorPrimary)
                )
            } else {
                completionButton.setTextColor(
                    context.getColorByName("textColorTertiary")
                        ?: context.getColorWithCompat(R.color.textColorTertiary)
                )
                completionButton.setBackgroundColor(
                    context.getColorByName("windowBackgroundTint")
                        ?: context.getColorWithCompat(R.color.windowBackgroundTint)
                )
            }
        }
    }

    /**
     * A fixed call-to-action row: bind loads all of its text from named string resources, and the
     * message goes through simpleHtmlable.
     */
    class ActionViewHolder(
        val view: View,
        val listener: AdmissionRegistrationRecyclerViewListener,
        val simpleHtmlable: SimpleHtmlable
    ) : AdmissionRegistrationRecyclerViewHolder(view),
        View.OnClickListener {
        val titleTextView = view.findViewById<TextView>(R.id.admission_registration_action_title)!!
        val messageTextView = view.findViewById<TextView>(R.id.admission_registration_action_message)!!
        val button = view.findViewById<MaterialButton>(R.id.admission_registration_action_button)!!

        fun bind() {
            val context = view.context

            titleTextView.setTextOrNull(context.getStringByName("admission_companion_title"))
            simpleHtmlable.setSimpleHtmlOrNullWithTextView(
                messageTextView,
                context.getStringByName("admission_companion_message")
            )
            button.setTextOrNull(context.getStringByName("admission_companion_add"))
            button.setOnClickListener(this)
        }

        /**
         * The view argument is not checked, because only the one action button registers this
         * listener.
         */
        override fun onClick(v: View?) {
            listener.onActionButtonClick()
        }
    }
}
