package pickupdate

internal class PickupDateErrorHandler(private val owner: PickupDateDialogFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // requireContext throws if the owner is already detached when the error arrives.
        owner.requireContext().run {
            owner.showErrorDialog(this, null, error)
        }
    }
}
