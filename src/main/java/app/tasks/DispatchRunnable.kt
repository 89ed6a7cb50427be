/*
 * Runs one of two UI jobs chosen by `kind`. Kind 0 replaces the host's `SurfaceTexture` and
 * `Surface` and tells every listener. The old pair is released only after the listeners have the
 * new surface. Any other kind finds the first active survey whose displayed flag in shared
 * preferences is unset and queues a dialog for it on the main activity.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import app.api2.AppState
import app.ui2.MainActivity
import com.solbevia.fespli.model.QuestionnaireType
import ui.QuestionnaireDialogFragment

class DispatchRunnable(val target: Any, val kind: Int, val arg: Any) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        // Swap in a surface for the new texture, notify the listeners, then release the previous pair
        val host = target as TextureHost
        val texture = arg as SurfaceTexture
        val oldTexture = host.surfaceTexture
        val oldSurface = host.surface
        val surface = Surface(texture)
        host.surfaceTexture = texture
        host.surface = surface
        host.listeners.forEach { it.onSurfaceChanged(surface) }
        // The `?.` calls skip release when no earlier texture or surface was set.
        oldTexture?.release()
        oldSurface?.release()
      }
      else -> {
        // Show the first active survey that has not been displayed yet
        val state = target as AppState
        val host = arg as MainActivity
        // A missing flag reads as false, so a survey never recorded as displayed counts as not yet
        // shown.
        val found = state.questionnaires.firstOrNull { questionnaire ->
          questionnaire.type == QuestionnaireType.SURVEY &&
            questionnaire.isActive() &&
            !state.sharedPreferences.getBoolean(
              "questionnaire_displayed_${questionnaire.id}", false,
            )
        }

        if (found != null) {
          val fragment = QuestionnaireDialogFragment().apply {
            arguments = Bundle().apply { putInt("questionnaire_id", found.id) }
          }
          // The tag follows the id, for example "questionnaire_7" for id 7. The host is then asked
          // to show its next queued dialog.
          host.enqueueDialog(fragment, "questionnaire_${found.id}")
          host.showNextDialog()
        }
      }
    }
  }
}
