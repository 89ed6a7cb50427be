/*
 * On a loaded payment resource, clears the fragment's reservation order and closes any progress
 * dialog. The resource itself is not read.
 */
package app.reservation.payment

import com.solbevia.fespli.api.APIResource

class PaymentResourceHandler internal constructor(
    private val fragment: ReservationOrderPaymentFragment
) : (APIResource) -> Unit {
    override fun invoke(resource: APIResource) {
        fragment.reservationOrder = null
        fragment.progressDialog?.dismiss()
    }
}
