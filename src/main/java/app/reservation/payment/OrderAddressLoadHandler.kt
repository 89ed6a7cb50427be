package app.reservation.payment

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.model.CustomerAddress

/**
 * Stores the loaded customer address on the payment fragment and updates its view.
 */
class OrderAddressLoadHandler(
    private val owner: ReservationOrderPaymentFragment
) : Function1<APIResource<APIResourceData>, Unit> {
    override fun invoke(p1: APIResource<APIResourceData>) {
        val data = p1.data
        // The address is stored before updateView runs, so the view reads the new value.
        owner.customerAddress = CustomerAddress(data)
        owner.updateView()
    }
}
