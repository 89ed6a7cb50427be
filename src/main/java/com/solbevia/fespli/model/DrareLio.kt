/*
 * Holds an integer id, optional token and phone number, built from an API resource whose string id
 * must parse as an integer.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.DrareLioAttributes

data class DrareLio(
    var id: Int,
    var token: String?,
    var phoneNumber: String,
) {
    companion object {
        fun fromData(data: APIResourceData<DrareLioAttributes, Nothing>): DrareLio? {
            // A non-numeric id such as "x12" makes the whole conversion return null.
            val id: Int = data.id.toIntOrNull() ?: return null
            return DrareLio(id, data.attributes.token, data.attributes.phoneNumber)
        }
    }
}
