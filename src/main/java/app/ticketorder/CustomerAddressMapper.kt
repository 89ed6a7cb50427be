/*
 * Converts an API resource into a CustomerAddress by handing its data payload to the
 * CustomerAddress constructor, with one shared instance kept in the companion.
 */
package app.ticketorder

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.model.CustomerAddress

class CustomerAddressMapper : Function1<APIResource<APIResourceData>, CustomerAddress> {
    override fun invoke(p1: APIResource<APIResourceData>): CustomerAddress {
        return CustomerAddress(p1.data)
    }

    companion object {
        val mapper = CustomerAddressMapper()
    }
}
