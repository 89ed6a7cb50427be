package app.reservation

class DismissOnConfirmHandler(
    val fragment: ReservationOrderBatchFragment
) : Function1<Boolean, Unit> {

    /**
     * Only a confirmed result acts. A false result leaves the fragment in place.
     */
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            fragment.parentFragmentManager.I();
        }
    }
}
