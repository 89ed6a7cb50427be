/*
 * Keeps only the PartyDetail elements of an untyped array, in their order, and returns them as a
 * new mutable list.
 */
package app.ticket.ui

import com.solbevia.fespli.model.PartyDetail

private object ReservationItemCollector : (Array<Any>) -> MutableList<PartyDetail> {
    override fun invoke(values: Array<Any>): MutableList<PartyDetail> {
        return ArrayList<PartyDetail>()
            .apply {
                values.forEach { if (it is PartyDetail) add(it) }
            }
            .toMutableList()
    }
}
