/*
 * Shows any error passed in as an error dialog on the order sheet, using its context and null as
 * the second argument.
 */
package app.reservation.payment

class OrdersErrorHandler internal constructor(
    private val sheet: ReservationOrderDetailFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        sheet.createErrorDialog(
            sheet.requireContext(),
            null,
            error
        )
    }
}
