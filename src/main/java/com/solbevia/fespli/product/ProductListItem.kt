/*
 * The two row kinds of the product list: a message header and a product cell.
 */
package com.solbevia.fespli.product

import com.solbevia.fespli.model.ProductDetail

sealed class ProductListItem {
    data class Header(val message: String) : ProductListItem()
    data class Cell(val detail: ProductDetail) : ProductListItem()
}
