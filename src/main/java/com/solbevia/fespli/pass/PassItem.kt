/*
 * Models the rows of the pass screen: each singleton stands for a fixed row filled from the shared
 * bundle at bind time, while TicketItem carries its own ticket and pass.
 */
package com.solbevia.fespli.pass

import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.Ticket

sealed class PassItem {
    object Header : PassItem()
    object HeaderForSpace : PassItem()
    object PassView : PassItem()
    object Image : PassItem()
    object SpotButton : PassItem()
    object Message : PassItem()
    object CancelButton : PassItem()
    object UseButton : PassItem()
    object Slider : PassItem()
    object Space : PassItem()
    data class TicketItem(val ticket: Ticket, val pass: Pass) : PassItem()
}
