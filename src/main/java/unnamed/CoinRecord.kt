/*
 * Holds a coin's id, expiry and quantity, read once from an API resource, plus an optional order;
 * equality and hashing cover all four values.
 */
package unnamed

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.CoinAttributes
import com.solbevia.fespli.api.CoinRelathionships
import com.solbevia.fespli.model.CoinOrder
import java.util.Date

class CoinRecord(data: APIResourceData<CoinAttributes, CoinRelathionships>, val order: CoinOrder?) {
    /**
     * The resource id is parsed to Int, so an id that isn't numeric throws NumberFormatException
     * here.
     */
    val id: Int = data.id.toInt()
    val expireAt: Date? = data.attributes.expireAt
    val quantity: Int = data.attributes.quantity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinRecord) return false

        if (id != other.id) return false
        if (expireAt != other.expireAt) return false
        if (quantity != other.quantity) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For a null expireAt or order, Kotlin's nullable hashCode gives 0.
        result = 31 * result + expireAt.hashCode()
        result = 31 * result + quantity
        result = 31 * result + order.hashCode()
        return result
    }

    override fun toString(): String {
        return "Coin(id=$id, expireAt=$expireAt, quantity=$quantity, order=$order)"
    }
}
