/*
 * Receives the user actions raised from the pass rows; PassAdapter hands one implementation to the
 * image, message, ticket, button and slider holders.
 */
package com.solbevia.fespli.pass

import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Ticket

internal interface PassRecyclerViewListener {
    fun onZoomButtonClick(item: PassItem.Image)
    fun onSpotButtonClick(item: PassItem.SpotButton)
    fun onCancelButtonClick(item: PassItem.CancelButton)
    fun onUseButtonClick(item: PassItem.UseButton)
    fun onSliderConfirmUse(bundle: PassBundle)
    fun onPassItemClick(ticket: Ticket, pass: Pass)
}
