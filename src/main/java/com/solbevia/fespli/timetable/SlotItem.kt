/*
 * Wraps the three kinds of entry that can fill a timetable slot (a timetable item, a pass bundle
 * or a merch order) so that a cell can ask any of them for its title, subtitle, start time, like
 * and reservation flags, tags and colours. Each member switches on the concrete subtype and reads
 * from the wrapped model or from named resources on the given Context, falling back to an empty
 * string or a default colour when a lookup yields null.
 */
package com.solbevia.fespli.timetable

import android.content.Context

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asTimetableStartTimeString
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStageColorsByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.theme.StageColors

sealed class SlotItem {

    data class TimetableItemSlot(val value: TimetableItem) : SlotItem()

    data class PassBundleSlot(val value: PassBundle) : SlotItem()

    data class MerchOrderSlot(val value: MerchOrder) : SlotItem()

    fun title(context: Context): String {
        return when (this) {
            is TimetableItemSlot -> {
                this.value.artist.name
            }
            is PassBundleSlot -> {
                // The bundle takes its title from its first pass's category, so an empty pass list
                // or a missing category gives "".
                this.value.passes.firstOrNull()?.category?.title ?: ""
            }
            is MerchOrderSlot -> {
                // The text is looked up by resource name, and a failed lookup gives "" rather than
                // null.
                context.getStringByName("timetable_merch_order") ?: ""
            }
        }
    }

    /**
     * Only timetable items have a subtitle, the stage name; the other kinds always show an empty
     * line.
     */
    fun subtitle(context: Context): String {
        return when (this) {
            is TimetableItemSlot -> {
                this.value.stage.name
            }
            is PassBundleSlot -> {
                ""
            }
            is MerchOrderSlot -> {
                ""
            }
        }
    }

    /**
     * In every branch a missing start time somewhere along the chain, or a null result from the
     * formatter, gives "", so a cell never sees null.
     */
    val startTimeText: String
        get() {
            return when (this) {
                is TimetableItemSlot -> {
                    val startAt = value.startAt ?: return ""
                    return startAt.asTimetableStartTimeString() ?: return ""
                }
                is PassBundleSlot -> {
                    val startAt = value.record?.startAt ?: return ""
                    return startAt.asTimetableStartTimeString() ?: return ""
                }
                is MerchOrderSlot -> {
                    val startAt = value.pickupDate?.slot?.startAt ?: return ""
                    return startAt.asTimetableStartTimeString() ?: return ""
                }
            }
        }

    /**
     * Null means the slot cannot be liked at all, which callers can tell apart from an item that
     * is simply not liked.
     */
    val isLiked: Boolean?
        get() = when (this) {
            is TimetableItemSlot -> {
                this.value.isLiked
            }
            is PassBundleSlot -> {
                null
            }
            is MerchOrderSlot -> {
                null
            }
        }

    /**
     * A pass bundle always counts as reserved and a merch order never does; only timetable items
     * report their own flag.
     */
    val isReserved: Boolean
        get() = when (this) {
            is TimetableItemSlot -> {
                this.value.isReserved
            }
            is PassBundleSlot -> {
                true
            }
            is MerchOrderSlot -> {
                false
            }
        }

    val tags: List<Tag>?
        get() = when (this) {
            is TimetableItemSlot -> {
                this.value.tags
            }
            is PassBundleSlot -> {
                null
            }
            is MerchOrderSlot -> {
                null
            }
        }

    /**
     * Timetable items take the stage's cell background, or StageColors.default when the stage's
     * colour name matches nothing; the other two kinds try a named colour first and then the
     * bundled resource.
     */
    fun bgColor(context: Context): Int {
        return when (this) {
            is TimetableItemSlot -> {
                (context.getStageColorsByName(this.value.stage.colorName) ?: StageColors.default).cellBg
            }
            is PassBundleSlot -> {
                context.getColorByName("timetableOtherBg") ?: context.getColorWithCompat(R.color.timetableOtherBg)
            }
            is MerchOrderSlot -> {
                context.getColorByName("timetableOtherBg") ?: context.getColorWithCompat(R.color.timetableOtherBg)
            }
        }
    }

    /**
     * Follows the same lookup order as bgColor, so each slot's text colour comes from the same
     * source as its background.
     */
    fun textColor(context: Context): Int {
        return when (this) {
            is TimetableItemSlot -> {
                (context.getStageColorsByName(this.value.stage.colorName) ?: StageColors.default).cellText
            }
            is PassBundleSlot -> {
                context.getColorByName("timetableOtherText") ?: context.getColorWithCompat(R.color.timetableOtherText)
            }
            is MerchOrderSlot -> {
                context.getColorByName("timetableOtherText") ?: context.getColorWithCompat(R.color.timetableOtherText)
            }
        }
    }
}
