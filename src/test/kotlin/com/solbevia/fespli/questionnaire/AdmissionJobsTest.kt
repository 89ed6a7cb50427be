/*
 * Robolectric tests of the admission flow against a local backend started once per class. The
 * tests run from saved answers through the ID photo capture, its date and upload, to the
 * completion screen and the health check overlay. They also cover the camera start, the dialog's
 * bitmap cache across background trips, and the coordinator's rules for what opens and when an
 * entrant is complete. Answers are written through the activity's admissionCoordinator
 * resultStore, and the backend's body is read with QuestionnaireJobsTest's sent.
 */
package com.solbevia.fespli.questionnaire

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.galritro.app.AppRun
import com.galritro.app.R
import com.solbevia.fespli.admisson.AdmissionCompletionFragment
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.extension.admissionCoordinator
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.AdmissionCustomer
import com.solbevia.fespli.model.AdmissionCustomer.CompanionCustomer
import com.solbevia.fespli.model.AdmissionCustomer.UserCustomer
import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.questionnaire.QuestionnaireJobsTest.Companion.sent
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageCameraDialogFragment
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageCameraFragment
import com.solbevia.fespli.questionnaire.image.QuestionnaireImageFragment
import com.solbevia.fespli.reducer.AppAction
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The admission to its completion and the rules it rests on (a class of its own: its answers stay on the stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class AdmissionJobsTest {
    /**
     * The backend is shared by every test in the class, so answers sent in one test stay there for
     * later ones.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /**
     * A 400 by 800 dp screen, on which the date layout and the Done button's place are checked.
     */
    @Test @Config(qualifiers = "w400dp-h800dp")
    fun admissionRunsThroughTheIdPhotoToItsCompletion() {
        val first = AppRun.start()
        // Waits for the first sync before using the coordinator, whose results the sync fills.
        AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
        // the entrant's name and health check as their screens keep them (QuestionnaireJobsTest), not sent yet
        val coordinator = first.admissionCoordinator!!
        // Finds or creates the user's result for a questionnaire id, sets each name and value with
        // "ok", and saves it.
        fun answer(id: Int, vararg answers: Pair<String, String>) = coordinator.resultStore.saveResult(
            coordinator.findOrCreateResult(id, UserCustomer).apply { answers.forEach { (name, value) -> updateAnswerFor(name, value, "ok") } })
        answer(3, "name" to "Yamada Taro", "birthday" to "1/2/00", "terms" to "true")
        answer(2, "today_temp" to "36.5", "condition" to "good")
        // Dispatching QuestionnaireComplete sends the saved answers. The wait ends only when every
        // result reads back as submitted; results!! assumes the list exists.
        first.store!!.dispatch(AppAction.QuestionnaireComplete)
        AppRun.screen(first, "sent and read back") { coordinator.hasAnswers(UserCustomer) && coordinator.resultStore.results!!.all { it.isSubmitted } }

        // A second activity opened by the admission link sees the answers sent above.
        val activity = AppRun.start("galritro://admission")
        AppRun.shows(activity, "admission registration", "Yamada Taro", "Vaccination certificate")
        val completion = { activity.findViewById<View>(R.id.admission_registration_completion_button) }
        // The completion button exists but stays disabled while the certificate step is
        // unanswered.
        assertFalse("the certificate is still missing", completion().isEnabled)
        AppRun.tap(activity.window.decorView, "Vaccination certificate")
        AppRun.screen(activity, "id photo") { activity.findViewById<View>(R.id.questionnaire_image_image_view) != null }
        AppRun.fingerTap(activity.findViewById(R.id.questionnaire_image_image_view))
        val image = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuestionnaireImageFragment>().single()
        // Looks the instruction dialog up by its tag on each call; the as? cast gives null while
        // it is absent.
        val instruction = { image.childFragmentManager.findFragmentByTag(QuestionnaireImageCameraDialogFragment.TAG) as? QuestionnaireImageCameraDialogFragment }
        AppRun.screen(activity, "instruction") { instruction()?.view != null }
        val dialog = instruction()!!
        val next = dialog.requireView().findViewById<Button>(R.id.questionnaire_image_instruction_next_button)
        println("== instruction dialog ==\n" + AppRun.texts(dialog.requireView()).joinToString("\n"))
        // The message must be shown and the next button must carry a non-blank label.
        assertTrue("the instruction says what to do and its button has a word", dialog.requireView().findViewById<View>(R.id.questionnaire_image_instruction_message).isShown && next.text.isNotBlank())
        AppRun.fingerTap(next)
        // The camera screen is the dialog's child fragment tagged "camera".
        val camera = { dialog.childFragmentManager.findFragmentByTag("camera") as? QuestionnaireImageCameraFragment }
        AppRun.screen(activity, "camera") { camera()?.view?.findViewById<View>(R.id.questionnaire_image_camera_shutter)?.isShown == true }
        println("== camera dialog ==\n" + AppRun.texts(dialog.requireView()).joinToString("\n"))
        // the shutter takes the finger (it waits for the capture); no camera under Robolectric: a picked image goes on as the capture does
        assertFalse("the shutter takes the tap", AppRun.fingerTap(camera()!!.shutterButton).isEnabled)
        val picked = Bitmap.createBitmap(1101, 768, Bitmap.Config.ARGB_8888)   // a camera-size photo: on a phone Done must keep its room
        // Calls confirmImage directly with the picked bitmap as both images and the current date,
        // in place of a real capture.
        dialog.confirmImage(camera()!!, picked, picked, Date())
        // The confirm step is the dialog's child fragment tagged "CONFIRM".
        AppRun.screen(activity, "confirm") { dialog.childFragmentManager.findFragmentByTag("CONFIRM")?.view != null }
        val confirm = dialog.childFragmentManager.findFragmentByTag("CONFIRM")!!.requireView()
        println("== confirm dialog ==\n" + AppRun.texts(confirm).joinToString("\n"))
        val check = confirm.findViewById<Button>(R.id.questionnaire_image_confirm_check_button)
        val send = confirm.findViewById<View>(R.id.questionnaire_image_confirm_next_button)
        assertTrue("the check to confirm has a word", check.text.isNotBlank())
        // Done must be disabled first. Then, inside let, it is read after the check is tapped and
        // must have turned enabled.
        assertTrue("Done waits for the check, which takes the finger", !send.isEnabled && AppRun.fingerTap(check).let { send.isEnabled })
        AppRun.fingerTap(send)
        // The capture has reached the image fragment once its result holds an answer named
        // "image".
        AppRun.screen(activity, "captured") { image.result!!.findAnswerBy("image") != null }
        val done = image.requireView().findViewById<View>(R.id.questionnaire_image_done_button)
        assertFalse("the certificate's date is still missing", done.isEnabled)
        // Tapping the info row opens a DatePickerDialog; its positive button accepts the date it
        // shows.
        AppRun.fingerTap(image.requireView().findViewById(R.id.questionnaire_image_info_background))
        AppRun.screen(activity, "date") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        AppRun.fingerTap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppRun.screen(activity, "dated") { done.isEnabled }
        // the date's label and its value lie apart on the screen, each with a size
        fun rect(id: Int) = image.requireView().findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val (label, value) = rect(R.id.questionnaire_image_info_title) to rect(R.id.questionnaire_image_info_detail)
        // Both rectangles need a size, and they must not overlap at all.
        assertTrue("date label $label, value $value", !label.isEmpty && !value.isEmpty && !Rect.intersects(label, value))
        assertTrue("Done is drawn with a size under the photo", done.isEnabled && AppRun.onScreen(done))
        AppRun.fingerTap(done)

        // registered: the photo goes up (direct upload), the answers are sent, the completion opens
        AppRun.screen(activity, "registered") { completion()?.isEnabled == true }
        assertTrue(completion().isEnabled)
        AppRun.fingerTap(completion())
        // Updated on each poll, so the last seen texts are available to the assertions and the
        // failure message.
        var shown = emptyList<String>()
        val expected = listOf("Admission status ok", "Name", "Yamada Taro", "Certificate", "Vaccination certificate", "Date of the last dose")
        AppRun.screen(activity, "completion") {
            // Searches each top fragment's child manager for the completion fragment; the result
            // is an empty list until it appears.
            shown = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(AdmissionCompletionFragment.TAG)?.view }?.let(AppRun::texts) ?: emptyList()
            (expected + "Taken at ").all { t -> shown.any { it.contains(t) } }
        }
        println("== completion ==\n" + shown.joinToString("\n"))
        // "Taken at " is checked as a prefix because its line continues with more text.
        assertTrue(shown.toString(), shown.containsAll(expected) && shown.any { it.startsWith("Taken at ") })
        // Looks for an answer named "image" whose JSON, before the next closing brace, holds
        // "image":{"url":" followed by at least one non-quote character, that is, a non-empty url.
        val uploaded = { Regex("\"name\":\"image\"[^}]*\"image\":\\{\"url\":\"[^\"]+").containsMatchIn(sent("my/questionnaire_answers")) }
        AppRun.screen(activity, "photo sent") { uploaded() }
        assertTrue(sent("my/questionnaire_answers"), uploaded())
        // the health check, added over the registration list, is opaque and covers each of the list's words
        val again = AppRun.start("galritro://admission")
        AppRun.shows(again, "admission registration", "Questionnaire medical")
        AppRun.tap(again.window.decorView, "Questionnaire medical")
        // endsWith allows text in front of the title on the same line.
        AppRun.screen(again, "health check") { shown -> shown.any { it.endsWith("Body temperature today") } }
        // The admission fragment's children: the first is the registration list and the last is
        // the health check on top.
        val screens = again.supportFragmentManager.fragments.filterIsInstance<AdmissionFragment>().single().childFragmentManager.fragments
        val over = screens.last().requireView()
        val cover = Rect().also(over::getGlobalVisibleRect)
        // Keeps the list's visible, non-blank texts that are not wholly inside the top screen's
        // visible rectangle. A word only partly covered still counts as showing through.
        val through = AppRun.views(screens.first().requireView()).filterIsInstance<TextView>().filter { it.text.isNotBlank() && AppRun.onScreen(it) }
            .filterNot { cover.contains(Rect().also(it::getGlobalVisibleRect)) }.map { it.text.toString() }
        // The top screen needs an opaque background and must leave no list text showing.
        assertTrue("${screens.last()} over ${screens.first()}: opaque ${over.background?.opacity == PixelFormat.OPAQUE}, list words below it $through",
            over.background?.opacity == PixelFormat.OPAQUE && through.isEmpty())
    }


    /** The camera allowed on the certificate step starts CameraX (no camera here: its future ends as the host says). */
    @Test
    fun theCameraAllowedOnTheCertificateStepStarts() {
        // The camera permission is granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val first = AppRun.start()   // the first sync done, as a returning user opens the admission
        AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
        val activity = AppRun.start("galritro://admission")
        // the agreement comes first until the stand-in holds this user's answers
        if ("Agree and continue" in AppRun.screen(activity, "admission") { "Agree and continue" in it || "Vaccination certificate" in it })
            AppRun.fingerTap(activity.window.decorView, "Agree and continue")
        AppRun.shows(activity, "admission registration", "Vaccination certificate")
        AppRun.tap(activity.window.decorView, "Vaccination certificate")
        AppRun.screen(activity, "id photo") { activity.findViewById<View>(R.id.questionnaire_image_image_view) != null }
        AppRun.fingerTap(activity.findViewById(R.id.questionnaire_image_image_view))
        val image = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuestionnaireImageFragment>().single()
        val instruction = { image.childFragmentManager.findFragmentByTag(QuestionnaireImageCameraDialogFragment.TAG)?.view }
        AppRun.screen(activity, "instruction") { instruction() != null }
        AppRun.fingerTap(instruction()!!.findViewById(R.id.questionnaire_image_instruction_next_button))
        // the camera step asked CameraX for its provider: the same future, ended as the host's cameras say
        val future = ProcessCameraProvider.getInstance(activity)
        AppRun.screen(activity, "camera") { future.isDone }
        val cameras = (activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager).cameraIdList
        // The provider must report as many cameras as the camera manager lists, which can be zero
        // here.
        assertEquals(cameras.size, future.get().availableCameraInfos.size)
    }

    /** A photo in the camera dialog, saved each time the app goes to the background, is not kept once it comes back. */
    @Test
    fun aPhotoSavedAsTheAppGoesAwayIsNotKeptOnceItIsBack() {
        val first = AppRun.start()
        AppRun.screen(first, "synced") { first.store?.state?.questionnaires?.isNotEmpty() == true }
        val activity = AppRun.start("galritro://admission")
        if ("Agree and continue" in AppRun.screen(activity, "admission") { "Agree and continue" in it || "Vaccination certificate" in it })
            AppRun.fingerTap(activity.window.decorView, "Agree and continue")
        AppRun.tap(activity.window.decorView, "Vaccination certificate")
        AppRun.screen(activity, "id photo") { activity.findViewById<View>(R.id.questionnaire_image_image_view) != null }
        AppRun.fingerTap(activity.findViewById(R.id.questionnaire_image_image_view))
        val image = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuestionnaireImageFragment>().single()
        val dialog = { image.childFragmentManager.findFragmentByTag(QuestionnaireImageCameraDialogFragment.TAG) as? QuestionnaireImageCameraDialogFragment }
        AppRun.screen(activity, "instruction") { dialog()?.view != null }
        val picked = Bitmap.createBitmap(1101, 768, Bitmap.Config.ARGB_8888)
        // The picked bitmap is set straight on the dialog, with no capture.
        dialog()!!.bitmap = picked
        val system = InstrumentationRegistry.getInstrumentation()
        repeat(2) {   // to the background (its state saved) and back, twice
            // The order is pause, stop and saved state, as when going to the background.
            system.callActivityOnPause(activity); system.callActivityOnStop(activity); system.callActivityOnSaveInstanceState(activity, Bundle())
            // Then restart, start and resume, as when coming back.
            system.callActivityOnRestart(activity); system.callActivityOnStart(activity); system.callActivityOnResume(activity)
        }
        // Compares by identity: no cache entry may be the very bitmap set above.
        assertEquals(0, QuestionnaireImageCameraDialogFragment.bitmapCacheMap.values.count { it === picked })
    }

    @Test
    fun answersDecideWhatOpensAndWhenAnEntrantIsComplete() {
        val activity = AppRun.start()
        AppRun.screen(activity, "synced") { activity.store?.state?.questionnaires?.isNotEmpty() == true }
        // the looper does not run below: no sync replaces the results set here
        val coordinator = activity.admissionCoordinator!!
        // An empty result list makes only the answers saved below count.
        coordinator.resultStore.results = arrayListOf()
        // Saves one dummy answer, "x" set to "y", for a questionnaire id and customer.
        fun answer(id: Int, customer: AdmissionCustomer = UserCustomer) =
            coordinator.resultStore.saveResult(coordinator.findOrCreateResult(id, customer).apply { updateAnswerFor("x", "y", null) })
        // Builds a new coordinator on each call, so it reads the answers saved at that moment.
        val medicalOpensAt = { QuestionnaireCoordinator(activity, activity.store!!, 2, Customer.UserCustomer).initialFragment() }
        answer(1) // the survey
        // With only the survey answered, the medical questionnaire opens at its description.
        assertTrue(medicalOpensAt() is QuestionnaireDescriptionFragment)
        answer(3)
        answer(2)
        // After questionnaires 3 and 2 are answered, it opens at its result.
        assertTrue(medicalOpensAt() is QuestionnaireResultFragment)
        // Questionnaire 4 is still unanswered, so the user is not complete.
        assertFalse("no certificate yet", coordinator.isCompleted(UserCustomer, null))
        answer(4)
        // With 4 answered as well, the user is complete.
        assertTrue(coordinator.isCompleted(UserCustomer, null))
        val companion = CompanionCustomer(0)
        // Only the user is listed while no companion has an answer.
        assertEquals(listOf(UserCustomer), coordinator.customers)
        answer(3, companion)
        // One saved answer makes the companion appear, after the user.
        assertEquals(listOf(UserCustomer, companion), coordinator.customers)
        assertFalse(coordinator.isCompleted(companion, null))
        // An "unwell" condition marked "ng" gives the companion a completion alert.
        coordinator.resultStore.saveResult(coordinator.findOrCreateResult(2, companion).apply { updateAnswerFor("condition", "unwell", "ng") })
        assertEquals(listOf("Your health check needs a word with the staff at the gate."), coordinator.completionAlertMessages(companion, null))
        // The user's dummy answers raise no alert.
        assertEquals(emptyList<String>(), coordinator.completionAlertMessages(UserCustomer, null))
    }
}
