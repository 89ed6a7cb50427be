/*
 * Wraps the three kinds of schedule entries in one sealed type, so callers can get a key, a flag
 * and a text colour without checking the kind themselves.
 */
package app.timetable

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui3.getColorByName
import app.ui3.getStageColors
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.TimetableItem
import com.galritro.app.R
import theme.ColorSpec

internal sealed class ScheduleItem {
  internal data class TimetableItemSlot(val value: TimetableItem) : ScheduleItem() {
    override fun toString(): String {
      return "TimetableItemSlot(value=$value)"
    }
  }

  internal data class PassBundleSlot(val value: PassBundle) : ScheduleItem() {
    override fun toString(): String {
      return "PassBundleSlot(value=$value)"
    }
  }

  internal data class MerchOrderSlot(val value: MerchOrder) : ScheduleItem() {
    override fun toString(): String {
      return "MerchOrderSlot(value=$value)"
    }
  }

  /**
   * The prefix keeps a booth and a bundle with the same id from sharing a key.
   */
  val key: String
    get() = when (this) {
      is TimetableItemSlot -> "timetable_item_" + value.id
      is PassBundleSlot -> "pass_bundle_" + value.id
      is MerchOrderSlot -> "merch_order_" + value.id
    }

  /**
   * Only timetable items carry the recommended flag; the other kinds give null.
   */
  fun getFlag(): Boolean? = when (this) {
    is TimetableItemSlot -> value.recommended
    else -> null
  }

  /**
   * Timetable items use their stage's colour and fall back to the default spec; the other kinds
   * use the themed colour by name, then the resource colour.
   */
  fun getTextColor(context: Context): Int = when (this) {
    is TimetableItemSlot -> context.getStageColors(value.stage.color)?.color
        ?: ColorSpec.DEFAULT.color
    else -> context.getColorByName("timetableOtherText")
        ?: ContextCompat.getColor(context, R.color.timetableOtherText)
  }
}
