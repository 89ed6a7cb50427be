package pickupdate

internal class PickupDateErrorHandler(private val owner: PickupDateDialogFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Nothing is shown if the owner is already detached when the error arrives.
        owner.context?.run {
            owner.showErrorDialog(this, null, error)
        }
    }
}
