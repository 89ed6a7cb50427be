/*
 * Parcelable state that is either empty or holds a mutable list of stage ids.
 */
package app.binding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class StageState : Parcelable {
  @Parcelize
  object Empty : StageState()

  @Parcelize
  data class Stages(var ids: ArrayList<Int>) : StageState()
}
