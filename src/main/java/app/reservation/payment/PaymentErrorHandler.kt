/*
 * Shows any error passed in as an error dialog on the payment fragment, using its context and null
 * as the second argument.
 */
package app.reservation.payment

class PaymentErrorHandler internal constructor(
    private val fragment: ReservationOrderPaymentFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.createErrorDialog(
            fragment.requireContext(),
            null,
            error
        )
    }
}
