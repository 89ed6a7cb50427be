/*
 * Writes a questionnaire answer's bitmap to local files under a name built from the result key and
 * the answer's name. The method b does this only when SpotEditDialog.getStorage() returns
 * non-null, and it never uses the emitter it receives.
 */
package app.sync

import android.content.Context
import android.graphics.Bitmap
import app.binding.QuestionnaireResultKey
import app.util.FileUtils
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes

internal class BitmapSaveAction(
    private val context: Context,
    private val bitmap: Bitmap?,
    private val key: QuestionnaireResultKey,
    private val data: APIResourceData<*, *>
) : yk.c_2 {

    override fun b(emitter: hl.a_2.a_3) {
        if (SpotEditDialog.getStorage() != null) {
            // The data's attributes must be QuestionnaireAnswerAttributes, otherwise this cast
            // throws.
            val name = (data.attributes as QuestionnaireAnswerAttributes).name
            FileUtils.saveBitmap(
                context,
                bitmap!!,
                key.buildKey() + "_" + ((name ?: "image") + "_remote")
            )
        }
    }
}
