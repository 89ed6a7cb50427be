/*
 * Value type for a product; only id and priority are required, and every other field defaults to
 * null.
 */
package app.binding

data class Product(
    val id: Int,
    val priority: Int,
    val productType: Any? = null,
    val identifier: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val recordId: Int? = null,
    val recordType: String? = null,
    val quantity: Int? = null,
)
