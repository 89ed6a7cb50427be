/*
 * Receives the address a customer info dialog hands back when saved.
 */
package com.solbevia.fespli.customer_info

import com.solbevia.fespli.model.CustomerAddress

interface CustomerInfoDialogListener {
    fun onCustomerInfoSave(address: CustomerAddress)
}
