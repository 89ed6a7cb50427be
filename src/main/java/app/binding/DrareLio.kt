package app.binding

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.DrareLioAttributes

data class DrareLio(val id: Int, val token: String?, val phoneNumber: String) {
    companion object {
        /**
         * Returns null when the id is not an integer; the attributes are assumed to be
         * DrareLioAttributes, and any other type makes the cast throw.
         */
        fun fromResourceData(data: APIResourceData): DrareLio? {
            return data.id.toIntOrNull()?.let {
                val attrs = data.attributes as DrareLioAttributes
                DrareLio(it, attrs.token, attrs.phoneNumber)
            }
        }
    }
}
