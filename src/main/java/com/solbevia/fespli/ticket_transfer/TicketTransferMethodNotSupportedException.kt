/*
 * Signals that no installed app can handle the chosen transfer intent.
 */
package com.solbevia.fespli.ticket_transfer

class TicketTransferMethodNotSupportedException : Exception() {

}
