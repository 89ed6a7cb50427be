/*
 * Row kinds for the orderable list: a blank spacer, a variation section header, and an orderable
 * cell with its title and subtitle already computed.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.Variation

sealed class MerchOrderableViewItem {
    object Space: MerchOrderableViewItem()
    data class VariationSection(val variation: Variation): MerchOrderableViewItem()
    data class Cell(val orderable: MerchOrderable, val title: String?, val subtitle: String?): MerchOrderableViewItem()
}
