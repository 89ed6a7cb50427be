package unnamed

import java.util.Date

class CoinTransaction {
    var id: Int = 0
    var delta: Int = 0
    lateinit var createdAt : Date
    lateinit var title : String
    var subtitle : String? = null
    var refNumber : String? = null
    lateinit var type : BillingFragment

    constructor() {
        throw NullPointerException()
    }

    constructor(ignored: Int)

    /**
     * Throws UninitializedPropertyAccessException unless createdAt, title and type are set; a null
     * subtitle or refNumber hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + delta
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + refNumber.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Compares exactly the fields hashCode combines, and also needs the lateinit fields set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinTransaction) return false

        if (id != other.id) return false
        if (delta != other.delta) return false
        if (createdAt != other.createdAt) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (refNumber != other.refNumber) return false
        if (type != other.type) return false

        return true
    }

    override fun toString(): String {
        return "CoinTransaction(id=$id, delta=$delta, createdAt=$createdAt, title=$title, subtitle=$subtitle, refNumber=$refNumber, type=$type)"
    }
}
