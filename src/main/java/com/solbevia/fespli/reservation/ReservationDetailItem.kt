/*
 * Models reservation-detail list rows: a header with optional description, or an orderable paired
 * with its status and distribution method.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.DistributionMethod
import com.solbevia.fespli.model.ReservationOrderable
import com.solbevia.fespli.model.ReservationOrderableStatus

sealed class ReservationDetailItem {
    data class SectionHeader(val description: String?): ReservationDetailItem()
    data class Orderable(val orderable: ReservationOrderable, val status: ReservationOrderableStatus, val distributionMethod: DistributionMethod): ReservationDetailItem()
}
