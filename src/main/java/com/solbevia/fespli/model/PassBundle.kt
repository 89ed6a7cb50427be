package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.extension.getStringByName
import java.util.Date
import java.util.Locale

/**
 * The passes of one reservation category and record (one timetable, slot or lane), shown and
 * used together on the pass sheet.
 */
data class PassBundle(
    val category: ReservationCategory,
    val record: PassRecord?,
    val passes: ArrayList<Pass>,
) : Parcelable {

    val passType: PassType?
        get() = category.passType ?: passes.firstOrNull()?.passType

    /**
     * The state of the first pass still usable, else of the first pass.
     */
    val status: PassStatus?
        get() = (passes.firstOrNull { it.isUsable } ?: passes.firstOrNull())?.currentStatus

    /**
     * A "used" tag when the bundle's state is used, and the number of passes when it holds more
     * than one.
     */
    fun badges(context: Context): List<Tag> {
        val badges = arrayListOf<Tag>()
        if (status == PassStatus.USED) {
            badges.add(Tag.forSingleInstance(context.getStringByName("used") ?: "", "used"))
        }
        if (passes.size > 1) {
            badges.add(Tag.forSingleInstance(String.format(context.getStringByName("pass_count_tag_format") ?: "%d", passes.size), "count"))
        }
        return badges
    }

    /**
     * A copy holding the latest version of each of its passes from the given list.
     */
    fun updated(latest: List<Pass>): PassBundle =
        copy(passes = ArrayList(passes.map { pass -> latest.firstOrNull { it.id == pass.id } ?: pass }))

    fun updatePass(pass: Pass) {
        val index = passes.indexOfFirst { it.id == pass.id }
        if (index >= 0) {
            passes[index] = pass
        }
    }

    /**
     * Numbered passes by their group (block): block name to the pass numbers in it.
     */
    fun toBlocks(context: Context): kotlin.collections.Map<String, List<String>> =
        passes.filter { it.group != null && it.number != null }
            .groupBy({ it.group!! }, { it.number!!.toString() })

    fun sliderTitle(context: Context): String? = status?.let {
        context.getStringByName("pass_slider_title_${it.name.lowercase(Locale.ROOT)}")
    }

    fun sliderMessage(context: Context): String? = status?.let {
        context.getStringByName("pass_slider_message_${it.name.lowercase(Locale.ROOT)}")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        if (record == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            record.writeToParcel(parcel, flags)
        }
        parcel.writeInt(passes.size)
        passes.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        /**
         * Bundles passes by category and record, the bundle whose passes become available soonest
         * first; bundles with no start time come last.
         */
        fun sortedByNearness(passes: List<Pass>): List<PassBundle> =
            passes.groupBy { Pair(it.category.id, it.record?.let { r -> Pair(r.type, r.id) }) }
                .values
                .map { PassBundle(it.first().category, it.first().record, ArrayList(it)) }
                .sortedBy { bundle -> bundle.passes.mapNotNull { it.availableAt ?: it.record?.startAt }.minOrNull() ?: Date(Long.MAX_VALUE) }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassBundle> {
            override fun createFromParcel(parcel: Parcel): PassBundle {
                val category = ReservationCategory.CREATOR.createFromParcel(parcel)
                val record = if (parcel.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val passes = ArrayList<Pass>(size)
                repeat(size) { passes.add(Pass.CREATOR.createFromParcel(parcel)) }
                return PassBundle(category, record, passes)
            }

            override fun newArray(size: Int): Array<PassBundle?> = arrayOfNulls(size)
        }
    }
}
