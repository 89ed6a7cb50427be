/*
 * Row kinds for the orderable list: a plain header marker, a variation section row, and an
 * orderable cell with optional texts.
 */
package app.merch

import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.Variation

sealed class MerchListItem {
    object HeaderItem : MerchListItem()

    data class VariationSection(val variation: Variation) : MerchListItem()

    data class Cell(val orderable: MerchOrderable, val title: String?, val subtitle: String?) : MerchListItem()
}
