/*
 * Callback the dialog hands to its adapter to receive a tapped orderable.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.MerchOrderable

interface MerchOrderableRecyclerViewListener {
    fun onSelectMerchOrderable(orderable: MerchOrderable)
}
