/*
 * Choices for the accessory a ticket view is bound with.
 */
package com.solbevia.fespli.view.ticket

enum class TicketViewAccessory {
    CHECKED,
    UNCHECKED,
    DISCLOSURE,
    NONE
}
