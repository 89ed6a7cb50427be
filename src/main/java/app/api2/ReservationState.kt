/*
 * Mutable holder for the reservation API client and the current DrareLio registration; either may
 * be null.
 */
package app.api2

import app.api.ApiClient
import app.binding.DrareLio

data class ReservationState(var api: ApiClient?, var drareLio: DrareLio?) {
    companion object
}
