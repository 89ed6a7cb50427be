/*
 * Party models a named party with an optional festival date and area, built from API resources and
 * passed between components as a Parcelable. The companion factories resolve the date and the area
 * by matching relationship ids against the included resources. describe() builds the display text,
 * and filterTickets narrows ticket lists against the party. writeToParcel and PartyCreator must
 * keep the same field order.
 */
package com.solbevia.fespli.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketTypeAreaData
import com.solbevia.fespli.api.PartyData
import com.solbevia.fespli.api.PartyDetailData
import com.solbevia.fespli.api.TicketIncludedData
import kotlinx.serialization.Serializable

@Serializable
data class Party(val id: Int, val name: String, val festivalDate: FestivalDate?, val area: Area?) : Parcelable {

    /**
     * Both parts present gives "dateTitle areaName", for example "Day1 East". Only one part
     * present gives just that part, and neither present gives "".
     */
    fun describe(): String {
        val dateString = festivalDate?.let { d -> area?.let { a -> "${d.title} ${a.name}" } }
                ?: festivalDate?.title
                ?: area?.name
                ?: ""
        return dateString
    }

    val titleForMyPage: String
        get() = describe()

    /**
     * Keeps the order of tickets. First it drops any ticket whose id already appears in
     * currentTickets. Next, only when festivalDate is set, it keeps tickets whose type lists that
     * date id. Last, only when area is set, it keeps tickets where includesArea is true. A null
     * date or area skips that step.
     */
    fun filterTickets(tickets: List<Ticket>, currentTickets: List<Ticket>): List<Ticket> {
        // 既に登録済のチケットを除外
        var filteredTickets = tickets.filter { t -> currentTickets.none { it.id == t.id } }
        // 日付で絞り込み
        filteredTickets = festivalDate?.let { d ->
            filteredTickets.filter { t ->
                t.type.festivalDates.any { it.id == d.id }
            }
        } ?: filteredTickets
        // エリアで絞り込み
        filteredTickets = area?.let { a ->
            filteredTickets.filter { t ->
                t.includesArea(a)
            }
        } ?: filteredTickets
        return filteredTickets
    }

    // MARK: Parcelable
    override fun describeContents() = 0

    /**
     * Writes id, then name, then each nullable field as an int flag (0 for absent, 1 for present),
     * followed by that object's own parcel data only when present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(name)
            if (festivalDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                festivalDate.writeToParcel(out, flags)
            }
            if (area == null) {
                writeInt(0)
            } else {
                writeInt(1)
                area.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Party> = PartyCreator()

        /**
         * A null included list gives an empty result. A PartyData whose id is not an integer is
         * dropped. A missing or non-numeric relationship id, or one with no matching resource,
         * leaves that field null. With duplicate ids, the first match wins.
         */
        fun fromIncludedData(included: List<TicketIncludedData>?): List<Party> {
            val festivalDates = FestivalDate.fromIncludedList(included ?: emptyList())
            val areas = areasOf(included ?: emptyList())
            return included
                    ?.filterIsInstance<PartyData>()
                    ?.mapNotNull {
                        val dateId = it.relationships.festivalDate.data?.id?.toIntOrNull()
                        val date = festivalDates.firstOrNull { d ->
                            dateId != null && d.id == dateId
                        }
                        val areaId = it.relationships.area.data?.id?.toIntOrNull()
                        val area = areas.firstOrNull { a ->
                            areaId != null && a.id == areaId
                        }
                        it.id.toIntOrNull()?.let { id ->
                            Party(id = id, name = it.attributes.name, festivalDate = date, area = area)
                        }
                    }
                    ?: emptyList()
        }

        private fun areasOf(included: List<TicketIncludedData>): List<Area> =
            included.filterIsInstance<TicketTypeAreaData>().map { Area(it) }

        /**
         * Returns null only when the party id is not an integer. Missing included resources just
         * leave the date and area null.
         */
        fun fromResponse(res: APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>): Party? {
            val data = res.data
            val dateId = data.relationships.festivalDate.data?.id?.toIntOrNull()
            val included = res.included ?: emptyList()
            val festivalDates = FestivalDate.fromIncludedList(included)
            val date = festivalDates.firstOrNull { it.id == dateId }
            val areaId = data.relationships.area.data?.id?.toIntOrNull()
            val areas = areasOf(included)
            val area = areas.firstOrNull { it.id == areaId }
            return data.id.toIntOrNull()?.let { id ->
                Party(id = id, name = data.attributes.name, festivalDate = date, area = area)
            }
        }

    }

    private class PartyCreator : Parcelable.Creator<Party> {
        override fun createFromParcel(parcel: Parcel): Party {
            return with(parcel) {
                // Reads in the same order writeToParcel writes. Each flag is consumed before the
                // nested object is read, so a flag of 0 reads nothing more. A null name becomes
                // "".
                Party(
                        id = readInt(),
                        name = readString() ?: "",
                        festivalDate = if (readInt() == 0) null
                        else parcelableCreator<FestivalDate>().createFromParcel(parcel),
                        area = if (readInt() == 0) null
                        else Area.CREATOR.createFromParcel(parcel)
                )
            }
        }

        /**
         * Builds an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Party?> = arrayOfNulls(size)
    }
}
