/*
 * Common base type for the fragments shown as ticket order content pages.
 */
package com.solbevia.fespli.ticket_order

import androidx.fragment.app.Fragment

abstract class TicketOrderContentFragment : Fragment()
