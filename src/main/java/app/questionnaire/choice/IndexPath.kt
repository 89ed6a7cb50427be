/*
 * Parcelable pair locating an entry by section and item index.
 */
package app.questionnaire.choice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IndexPath(
    val section: Int,
    val item: Int,
): Parcelable
