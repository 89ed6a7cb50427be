/*
 * Turns coin transaction resources from the API into plain model objects: the secondary
 * constructor reads one resource, and fromResponse applies it to each item of a list response. The
 * id string is parsed with toInt, so a non-numeric id throws.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinTransactionAttributes
import com.solbevia.fespli.api.CoinTransactionRelathionships
import com.solbevia.fespli.api.Nothing
import java.util.Date

/**
 * One change of the user's coins; delta is signed and type tells what caused it.
 */
data class CoinTransaction(
    val id: Int,
    val delta: Int,
    val createdAt: Date,
    val title: String?,
    val subtitle: String?,
    val refNumber: String?,
    val type: CoinTransactionType,
) {
    /**
     * A missing relationship, record or data passes null to fromRecordType.
     */
    constructor(data: APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>) : this(
        data.id.toInt(),
        data.attributes.delta,
        data.attributes.createdAt,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.refNumber,
        CoinTransactionType.fromRecordType(data.relationships?.record?.data?.type),
    )

    companion object {
        // Reads only the response's data list, keeping its order.
        fun fromResponse(
            response: APIResource<List<APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>>, List<Nothing>, APIResourceMeta>
        ): List<CoinTransaction> = response.data.map { CoinTransaction(it) }
    }
}
