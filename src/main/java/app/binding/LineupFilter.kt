/*
 * Holds lineup filter choices grouped under section keys and makes the whole map Parcelable.
 * writeToParcel flattens the map as a section count, then a key, a list size and the choices for
 * each section. CREATOR reads that same sequence back, so the two must change together.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable

/**
 * ラインナップ画面用フィルタ
 */
data class LineupFilter(
    val choicesForSection: HashMap<String, ArrayList<LineupFilterChoice>> =
        HashMap<String, ArrayList<LineupFilterChoice>>()
): Parcelable {
    /**
     * Total across all sections. For example, two choices in one section and one in another give
     * 3, and an empty map gives 0.
     */
    fun countChoices(): Int {
        return this.choicesForSection.values.map { it.size }.sum()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(choicesForSection.size)
        choicesForSection.forEach {
            out.writeString(it.key)
            out.writeInt(it.value.size)
            it.value.forEach { choice ->
                choice.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LineupFilter> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LineupFilter {
            val size = parcel.readInt()
            // Keys are nullable here because readString returns String?, and the finished map is
            // cast unchecked to the declared type.
            val map = HashMap<String?, ArrayList<LineupFilterChoice>>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val choiceCount = parcel.readInt()
                val choices = ArrayList<LineupFilterChoice>(choiceCount)
                for (j in 0 until choiceCount) {
                    choices.add(LineupFilterChoice.CREATOR.createFromParcel(parcel))
                }
                map[key] = choices
            }
            return LineupFilter(map as HashMap<String, ArrayList<LineupFilterChoice>>)
        }

        override fun newArray(size: Int): Array<LineupFilter?> {
            return arrayOfNulls(size)
        }
    }
}
