/*
 * Robolectric tests of the questionnaire dialog against a local backend started once per class.
 * The tests cover a survey with every question type, a recycled comment row, the medical
 * questionnaire sent, reread and changed, the personal info form with and without a gender choice
 * kept on the user, the admission's list after its agreement, and an unknown questionnaire. The
 * companion's open syncs first and then follows a link. dialogShows and dialogView find the dialog
 * by its "questionnaire" tag, and sent reads back what the backend received. sendMedical and
 * medicalResult chain the confirm, send and reopen steps that the medical test repeats.
 */
package com.solbevia.fespli.questionnaire

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.AppRun
import com.galritro.app.R
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireItemMetadata
import com.solbevia.fespli.model.QuestionnaireViewItem
import com.solbevia.fespli.reducer.AppAction
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A survey with every question type, the medical questionnaire, personal info, the admission's agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class QuestionnaireJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /**
         * Fetches the backend's current body for a /v1 path.
         */
        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

        /** The app once it has synced the stand-in's questionnaires, then opened by [link] (a cold link opens the
         *  dialog before the first sync: it then shows the bundled medical questionnaire). */
        fun open(link: String): MainActivity {
            // Starting once and waiting for questionnaires makes the linked activity see the
            // synced questionnaires.
            val first = AppRun.start()
            AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
            return AppRun.start(link)
        }

        /** Clicks the innermost clickable view under [root] that shows [text]. */
        fun click(root: View, text: String): Boolean =
            (root as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).any { click(g.getChildAt(it), text) } } == true ||
                (root.isClickable && AppRun.texts(root).any { it.contains(text) } && root.performClick())

        /** Waits until the questionnaire dialog shows each of [texts]; returns its texts. */
        fun dialogShows(activity: MainActivity, vararg texts: String): List<String> {
            // Updated on each poll and returned, so callers get the texts of the last check.
            var shown = emptyList<String>()
            AppRun.screen(activity, "questionnaire") {
                // Empty while no dialog tagged "questionnaire" or its view exists.
                shown = (activity.supportFragmentManager.findFragmentByTag("questionnaire") as? DialogFragment)?.view?.let(AppRun::texts) ?: emptyList()
                texts.all { t -> shown.any { it.contains(t) } }
            }
            println("== dialog ==\n" + shown.joinToString("\n"))
            return shown
        }

        fun dialogView(activity: MainActivity): View =
            (activity.supportFragmentManager.findFragmentByTag("questionnaire") as DialogFragment).requireView()

        /**
         * Depth first in layout order, so first() is the topmost field in the tree.
         */
        fun editTexts(view: View): List<EditText> = when (view) {
            is EditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun surveyShowsEveryQuestionTypeAndSendsTheAnswers() {
        val activity = open("galritro://questionnaires/1")
        val shown = dialogShows(activity, "Your nickname", "Favourite stage", "Where do you live?", "Comments")
        assertTrue(shown.toString(), shown.containsAll(listOf("Your nickname", "Favourite stage", "Where do you live?", "Comments")))
        val events = mutableListOf<String>()
        // Every event name is recorded and shown only in the failure message.
        activity.store!!.subscribe { event, _ -> events += event.javaClass.simpleName }
        editTexts(dialogView(activity)).first().apply { requestFocus(); setText("Kei") }
        AppRun.screen(activity, "typed") { true }
        dialogView(activity).findViewById<View>(R.id.questionnaire_footer_done_button).performClick()
        // The nickname is in the backend's answers once a "value" of "Kei" appears.
        AppRun.screen(activity, "sent") { sent("my/questionnaire_answers").contains("\"value\":\"Kei\"") }
        assertTrue(events.toString() + sent("my/questionnaire_answers"), sent("my/questionnaire_answers").contains("\"value\":\"Kei\""))
    }

    @Test
    fun aRecycledCommentRowShowsTheWholeSavedComment() {
        val activity = open("galritro://questionnaires/1")
        dialogShows(activity, "Comments")
        val input = dialogView(activity).findViewById<EditText>(R.id.questionnaire_textarea_value)
        val comment = "The shuttles were quick and every stage sounded great."
        input.apply { requestFocus(); setText(comment); clearFocus() }
        // Asks each RecyclerView for the holder of the input; the first non-null holder must be a
        // TextareaViewHolder.
        val holder = AppRun.views(dialogView(activity)).filterIsInstance<RecyclerView>().firstNotNullOf { it.findContainingViewHolder(input) } as TextareaViewHolder
        // The row's tag holds the item it was bound to.
        val row = holder.view.tag as QuestionnaireViewItem.Textarea
        // the row recycled for a question of a smaller limit, then bound to the comment again
        holder.bind(QuestionnaireViewItem.Textarea(row.item.copy(name = "short", metadata = QuestionnaireItemMetadata(max = "5"))))
        holder.bind(row)
        assertEquals(comment, input.text.toString())
    }

    @Test
    fun medicalQuestionnaireAsksTheServersQuestions() {
        val activity = open("galritro://medical_questionnaires")
        assertTrue(dialogShows(activity, "Health check before entry").contains("Health check before entry"))
        // The description's button moves on to the questions.
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        val shown = dialogShows(activity, "Body temperature today", "How do you feel?", "I feel well", "I feel unwell")
        // The titles are matched by ending, so a leading mark does not matter.
        assertTrue(shown.toString(), shown.any { it.endsWith("Body temperature today") } && shown.any { it.endsWith("How do you feel?") } &&
            shown.containsAll(listOf("I feel well", "I feel unwell")))   // the choices' labels
    }

    /** Picks [choice] in the medical questionnaire shown, sends it (OK in the confirm dialog) and waits until the stand-in
     *  has its [value] and the app has taken the answers back. */
    fun sendMedical(activity: MainActivity, choice: String, value: String) {
        // Picking a choice enables the send button; the wait covers the time until it turns
        // enabled.
        AppRun.tap(dialogView(activity), choice)
        val send = dialogView(activity).findViewById<View>(R.id.questionnaire_medical_action_button)
        AppRun.screen(activity, "answered") { send.isEnabled }
        send.performClick()
        AppRun.screen(activity, "confirm") { ShadowDialog.getLatestDialog() is AlertDialog }
        val events = mutableListOf<String>()
        // Subscribes after the confirm dialog is shown but before OK, so the answers' reload event
        // is caught.
        activity.store!!.subscribe { event, _ -> events += event.javaClass.simpleName }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The send is done once the backend holds the value and the app has taken the answers
        // back.
        AppRun.screen(activity, "sent") { sent("my/questionnaire_answers").contains("\"value\":\"$value\"") && "QuestionnaireAnswerLoaded" in events }
    }

    /** The medical questionnaire opened by its own link, once it shows the result screen. */
    fun medicalResult(): MainActivity = AppRun.start("galritro://medical_questionnaires/2").also { a ->
        AppRun.screen(a, "result") { (a.supportFragmentManager.findFragmentByTag("questionnaire") as? DialogFragment)?.view?.findViewById<View>(R.id.questionnaire_result_confirm_button) != null }
    }

    @Test
    fun medicalQuestionnaireOpenedWithoutIdIsSentUnderItsOwnId() {
        val activity = open("galritro://medical_questionnaires")
        dialogShows(activity, "Health check before entry")
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        dialogShows(activity, "Body temperature today", "I feel well")
        editTexts(dialogView(activity)).first().apply { requestFocus(); setText("36.4") }   // a temperature with a decimal point is taken
        sendMedical(activity, "I feel unwell", "unwell")
        // the answers reach the backend under the medical questionnaire's own id (2), not 0, and the app takes them back
        val answers = org.json.JSONObject(sent("my/questionnaire_answers")).getJSONArray("data")
        // Maps each temperature or condition answer to "name@questionnaire_id", for example
        // "today_temp@2".
        val got = (0 until answers.length()).map { answers.getJSONObject(it).getJSONObject("attributes") }
            .filter { it.optString("name") in listOf("today_temp", "condition") }.map { it.getString("name") + "@" + it.getInt("questionnaire_id") }
        // Both answers must carry id 2, and none may carry another.
        assertTrue(got.toString(), got.containsAll(listOf("today_temp@2", "condition@2")) && got.none { !it.endsWith("@2") })
        assertTrue(sent("my/questionnaire_answers"), sent("my/questionnaire_answers").contains("\"value\":\"36.4\""))
        // its own link then shows it answered: the result screen, not the description, with a title and a confirm button with a word
        val again = medicalResult()
        val title = dialogView(again).findViewById<TextView>(R.id.questionnaire_result_title)
        val confirm = dialogView(again).findViewById<Button>(R.id.questionnaire_result_confirm_button)
        // The reopened dialog must skip the description and show the result's title and confirm
        // label.
        assertTrue("'${title.text}' '${confirm.text}'", dialogView(again).findViewById<View>(R.id.questionnaire_description_button) == null &&
            title.isShown && title.text.isNotBlank() && confirm.isShown && confirm.text.isNotBlank())
        // changed to "I feel well" (confirm, then edit) and sent again, it shows the passing result (its description), not NG
        AppRun.tap(dialogView(again), confirm.text.toString())
        val edit = dialogView(again).findViewById<TextView>(R.id.questionnaire_right_button)
        AppRun.screen(again, "answers") { edit.isShown }
        AppRun.tap(dialogView(again), edit.text.toString())
        dialogShows(again, "I feel well")
        sendMedical(again, "I feel well", "good")
        val last = medicalResult()
        // After the passing answer, the result's description is shown.
        assertTrue(sent("my/questionnaire_answers"), dialogView(last).findViewById<View>(R.id.questionnaire_result_description).isShown)
    }

    @Test
    fun personalInfoAsksForTheEntrant() {
        val activity = open("galritro://questionnaires/3")
        dialogShows(activity, "Entrant information")
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        val shown = dialogShows(activity, "Full name")
        assertTrue(shown.toString(), shown.contains("Full name"))
        // the name typed, a birthday picked (it goes to its own question) and the rules agreed to: the entrant is complete
        val name = editTexts(dialogView(activity)).first().apply { requestFocus(); setText("Yamada Taro") }
        dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_button_background).performClick()   // the birthday's row
        AppRun.screen(activity, "date") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Ticks the agreement checkbox.
        dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_checkbox_item_checkbox).performClick()
        val next = dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_next_button)
        // Next turns enabled only once every required answer is present.
        AppRun.screen(activity, "complete") { next.isEnabled }
        assertTrue(name.text.toString(), next.isEnabled && name.text.toString() == "Yamada Taro")
        // Done, the agreement's next: the result shows a title and a confirm button with a word
        next.performClick()
        // Done leads to the agreement, whose next button leads to the result.
        AppRun.screen(activity, "agreement") { dialogView(activity).findViewById<View>(R.id.questionnaire_agreement_next_button) != null }
        dialogView(activity).findViewById<View>(R.id.questionnaire_agreement_next_button).performClick()
        AppRun.screen(activity, "result") { dialogView(activity).findViewById<View>(R.id.questionnaire_result_confirm_button) != null }
        val title = dialogView(activity).findViewById<TextView>(R.id.questionnaire_result_title)
        val confirm = dialogView(activity).findViewById<Button>(R.id.questionnaire_result_confirm_button)
        assertTrue("'${title.text}' '${confirm.text}'", title.isShown && title.text.isNotBlank() && confirm.isShown && confirm.text.isNotBlank())
    }

    @Test
    fun personalInfoWithAChoiceKeptOnTheUserCanGoOn() {
        val first = AppRun.start()
        AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
        // the entrant questionnaire with a gender question, whose choice is kept on the user, not among the answers
        val gender = QuestionnaireItem("gender", 4, title = "Gender", section = "profile", answerType = QuestionnaireItemAnswerType.USER,
            inputType = QuestionnaireItemInputType.SELECT_INLINE, choices = listOf(QuestionnaireChoice("female"), QuestionnaireChoice("male")), id = 11)
        // Reloads the questionnaires with the gender question appended to questionnaire 3 only;
        // the others are unchanged.
        first.store!!.let { s -> s.dispatch(AppAction.LoadQuestionnaires(s.state.questionnaires.map { if (it.id == 3) it.copy(items = it.items + gender) else it })) }
        val activity = AppRun.start("galritro://questionnaires/3")
        dialogShows(activity, "Entrant information")
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        dialogShows(activity, "Full name", "female")
        editTexts(dialogView(activity)).first().apply { requestFocus(); setText("Yamada Taro") }
        dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_button_background).performClick()
        AppRun.screen(activity, "date") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_checkbox_item_checkbox).performClick()
        // Picking "female" answers the gender question, which the wait below needs.
        AppRun.tap(dialogView(activity), "female")
        // every question answered, the gender among them: the entrant can go on
        val next = dialogView(activity).findViewById<View>(R.id.questionnaire_personal_info_next_button)
        AppRun.screen(activity, "complete") { next.isEnabled }
        assertTrue("next stays disabled with the gender chosen", next.isEnabled)
    }

    @Test
    fun admissionListsTheQuestionnairesToAnswerAfterTheAgreement() {
        // The admission link is opened cold, with no sync first, and shows its agreement button.
        val activity = AppRun.start("galritro://admission")
        AppRun.screen(activity, "admission") { activity.findViewById<View>(R.id.agreement_button) != null }
        activity.findViewById<View>(R.id.agreement_button).performClick()
        // After the agreement, the registration list must name the user, the medical questionnaire
        // and personal info.
        val shown = AppRun.shows(activity, "admission registration", "Admission user", "Questionnaire medical", "Questionnaire personal info")
        assertTrue(shown.toString(), shown.containsAll(listOf("Admission user", "Questionnaire medical", "Questionnaire personal info")))
    }

    @Test
    fun anUnknownQuestionnaireCannotBeStarted() {
        // An unknown id still shows the health check's description.
        val activity = open("galritro://questionnaires/99")
        dialogShows(activity, "Health check before entry")
        val start = dialogView(activity).findViewById<Button>(R.id.questionnaire_description_button)
        // Its start button is disabled but keeps a label saying why.
        assertFalse(start.isEnabled)
        assertTrue("the button says why", start.text.isNotBlank())
    }
}
