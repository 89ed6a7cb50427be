/*
 * Defines the two row kinds of the product list: a header message and a product cell.
 */
package app.productlist

import app.binding.ProductDetail

internal sealed class ProductListItem {
    data class Header(val message: String) : ProductListItem()
    data class Cell(val detail: ProductDetail) : ProductListItem()
}
