/*
 * Contract a parent fragment implements to receive this dialog's pickup date selections and
 * selection checks.
 */
package com.solbevia.fespli.pickup_date

import com.solbevia.fespli.model.PickupDate

interface PickupDateDialogListener {
    fun onSelectPickupDate(dialog: PickupDateDialogFragment, pickupDate: PickupDate)
    fun isPickupDateSelected(pickupDate: PickupDate): Boolean
}
