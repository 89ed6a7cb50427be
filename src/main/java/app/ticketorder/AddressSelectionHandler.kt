/*
 * Stores the chosen address on the fragment, then refreshes the fragment's action UI so that it
 * reflects the new address.
 */
package app.ticketorder

import com.solbevia.fespli.model.CustomerAddress

class AddressSelectionHandler(val fragment: TicketOrderDetailFragment) : (CustomerAddress) -> Unit {
    override fun invoke(address: CustomerAddress) {
        fragment.customerAddress = address
        fragment.updateActionUi()
    }
}
