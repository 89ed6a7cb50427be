package app.reservation.payment

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.model.CustomerAddress

/**
 * Stores the loaded customer address on the detail fragment and redraws it.
 */
class AddressLoadHandler(
    private val owner: ReservationOrderDetailFragment
) : Function1<APIResource<APIResourceData>, Unit> {
    override fun invoke(p1: APIResource<APIResourceData>) {
        // The address is built from the resource payload as given, so a failed decode surfaces
        // from the CustomerAddress constructor.
        val data = p1.data
        owner.customerAddress = CustomerAddress(data)
        // Redraw runs only after the address is stored, so the details show the new value.
        owner.renderDetails()
    }
}
