/*
 * Callbacks a parent fragment implements to learn that the merch dialog chose an orderable or
 * closed.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.MerchOrderable

interface MerchOrderableDialogListener {
    fun onOrderableSelected(dialog: MerchOrderableDialogFragment, orderable: MerchOrderable)
    fun onClose()
}
