/*
 * Parcelable group of questionnaire items under an optional name, so it can go in Android bundles.
 */
package app.binding

import android.os.Parcelable
import com.solbevia.fespli.model.QuestionnaireItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionnaireItemSection(
    val name: String?,
    val items: ArrayList<QuestionnaireItem>,
) : Parcelable
