/*
 * Callbacks for choosing a pickup date and asking whether it is selected.
 */
package com.solbevia.fespli.pickup_date

import com.solbevia.fespli.model.PickupDate

interface PickupDateRecyclerViewListener {
    fun onSelectPickupDate(pickupDate: PickupDate)
    fun isPickupDateSelected(pickupDate: PickupDate): Boolean
}
