package com.solbevia.fespli.questionnaire

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.galritro.app.AppRun
import com.galritro.app.R
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageCameraDialogFragment
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageCameraFragment
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageFragment
import java.net.URL
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Issue 16: a survey with every question type, the medical questionnaire, personal info, admission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class QuestionnaireJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        fun sent(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

        /** The app once it has synced the stand-in's questionnaires, then opened by [link] (a cold link opens the
         *  dialog before the first sync: it then shows the bundled medical questionnaire). */
        fun open(link: String): MainActivity {
            val first = AppRun.start()
            AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
            return AppRun.start(link)
        }

        /** Clicks the innermost clickable view under [root] that shows [text]. */
        fun click(root: View, text: String): Boolean =
            (root as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).any { click(g.getChildAt(it), text) } } == true ||
                (root.isClickable && AppRun.texts(root).any { it.contains(text) } && root.performClick())

        /** Waits until the questionnaire dialog shows [text]; returns its texts. */
        fun dialogShows(activity: MainActivity, text: String): List<String> {
            var shown = emptyList<String>()
            AppRun.screen(activity, "questionnaire") {
                shown = (activity.supportFragmentManager.findFragmentByTag("questionnaire") as? DialogFragment)?.view?.let(AppRun::texts) ?: emptyList()
                shown.any { it.contains(text) }
            }
            println("== dialog ==\n" + shown.joinToString("\n"))
            return shown
        }

        fun dialogView(activity: MainActivity): View =
            (activity.supportFragmentManager.findFragmentByTag("questionnaire") as DialogFragment).requireView()

        fun editTexts(view: View): List<EditText> = when (view) {
            is EditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun surveyShowsEveryQuestionTypeAndSendsTheAnswers() {
        val activity = open("galritro://questionnaires/1")
        val shown = dialogShows(activity, "Comments")
        assertTrue(shown.toString(), shown.containsAll(listOf("Your nickname", "Favourite stage", "Where do you live?", "Comments")))
        val events = mutableListOf<String>()
        activity.store!!.subscribe { event, _ -> events += event.javaClass.simpleName }
        editTexts(dialogView(activity)).first().apply { requestFocus(); setText("Kei") }
        AppRun.screen(activity, "typed") { true }
        dialogView(activity).findViewById<View>(R.id.questionnaire_footer_done_button).performClick()
        AppRun.screen(activity, "sent") { sent("my/questionnaire_answers").contains("Kei") }
        assertTrue(events.toString() + sent("my/questionnaire_answers"), sent("my/questionnaire_answers").contains("\"value\":\"Kei\""))
    }

    @Test
    fun medicalQuestionnaireAsksTheServersQuestions() {
        val activity = open("galritro://medical_questionnaires")
        assertTrue(dialogShows(activity, "Health check before entry").contains("Health check before entry"))
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        val shown = dialogShows(activity, "How do you feel?")
        assertTrue(shown.toString(), shown.any { it.endsWith("Body temperature today") } && shown.any { it.endsWith("How do you feel?") })
    }

    @Test
    fun personalInfoAsksForTheEntrant() {
        val activity = open("galritro://questionnaires/3")
        dialogShows(activity, "Entrant information")
        dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).performClick()
        val shown = dialogShows(activity, "Full name")
        assertTrue(shown.toString(), shown.contains("Full name"))
    }

    @Test
    fun admissionListsTheQuestionnairesToAnswerAfterTheAgreement() {
        val activity = AppRun.start("galritro://admission")
        AppRun.shows(activity, "admission", "Agree and continue")
        activity.findViewById<View>(R.id.agreement_button).performClick()
        val shown = AppRun.shows(activity, "admission registration", "Questionnaire personal info")
        assertTrue(shown.toString(), shown.containsAll(listOf("Admission user", "Questionnaire medical", "Questionnaire personal info")))
    }

    @Test
    fun idPhotoOfTheAdmissionGoesThroughTheCameraScreens() {
        val activity = AppRun.start("galritro://admission")
        AppRun.shows(activity, "admission", "Agree and continue")
        activity.findViewById<View>(R.id.agreement_button).performClick()
        AppRun.shows(activity, "admission registration", "Vaccination certificate")
        assertTrue(click(activity.window.decorView, "Vaccination certificate"))
        AppRun.screen(activity, "id photo") { activity.findViewById<View>(R.id.questionnaire_image_image_view) != null }
        activity.findViewById<View>(R.id.questionnaire_image_image_view).performClick()
        val image = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuestionnaireImageFragment>().single()
        val dialog = AppRun.screen(activity, "instruction") { true }.let { image.childFragmentManager.findFragmentByTag(QuestionnaireImageCameraDialogFragment.TAG) as QuestionnaireImageCameraDialogFragment }
        dialog.requireView().findViewById<View>(R.id.questionnaire_image_instruction_next_button).performClick()
        AppRun.screen(activity, "camera") { dialog.childFragmentManager.findFragmentByTag("camera")?.view != null }
        val camera = dialog.childFragmentManager.findFragmentByTag("camera") as QuestionnaireImageCameraFragment
        println("== camera dialog ==\n" + AppRun.texts(dialog.requireView()).joinToString("\n"))
        assertTrue(camera.requireView().findViewById<View>(R.id.questionnaire_image_camera_shutter).isShown)
        // no camera under Robolectric: a picked image goes on the way the shutter's capture does
        val picked = Bitmap.createBitmap(40, 28, Bitmap.Config.ARGB_8888)
        dialog.confirmImage(camera, picked, picked, Date())
        AppRun.screen(activity, "confirm") { dialog.childFragmentManager.findFragmentByTag("CONFIRM")?.view != null }
        val confirm = dialog.childFragmentManager.findFragmentByTag("CONFIRM")!!.requireView()
        println("== confirm dialog ==\n" + AppRun.texts(confirm).joinToString("\n"))
        assertFalse(confirm.findViewById<View>(R.id.questionnaire_image_confirm_next_button).isEnabled)
        confirm.findViewById<View>(R.id.questionnaire_image_confirm_check_button).performClick()
        confirm.findViewById<View>(R.id.questionnaire_image_confirm_next_button).performClick()
        AppRun.screen(activity, "captured") { image.result!!.findAnswerBy("image") != null }
        val done = image.requireView().findViewById<View>(R.id.questionnaire_image_done_button)
        assertFalse("the certificate's date is still missing", done.isEnabled)
        image.requireView().findViewById<View>(R.id.questionnaire_image_info_background).performClick()
        AppRun.screen(activity, "date") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.screen(activity, "dated") { done.isEnabled }
        assertTrue(done.isEnabled)
        done.performClick()
        AppRun.screen(activity, "registered") { true }
        val kept = activity.store!!.state.stores.questionnaireResult
        assertTrue(kept.findResult(image.result!!.key)!!.answers.map { it.name }.containsAll(listOf("image", "confirmed", "date")))
        assertTrue(kept.fetchBitmap(activity, image.result!!.key, "image") != null)
    }

    @Test
    fun anUnknownQuestionnaireCannotBeStarted() {
        val activity = open("galritro://questionnaires/99")
        AppRun.screen(activity, "questionnaire") { activity.supportFragmentManager.findFragmentByTag("questionnaire")?.view != null }
        assertFalse(dialogView(activity).findViewById<View>(R.id.questionnaire_description_button).isEnabled)
    }
}
