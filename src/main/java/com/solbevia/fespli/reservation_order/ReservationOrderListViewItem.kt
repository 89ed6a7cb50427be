/*
 * Row kinds for the reservation order list. reloadData emits a Space, SectionHeader, Cell and
 * TotalPrice for each order, while Fee holds a separate title and value pair.
 */
package com.solbevia.fespli.reservation_order

import com.solbevia.fespli.model.ReservationOrder

sealed class ReservationOrderListViewItem {
    object Space : ReservationOrderListViewItem()
    data class SectionHeader(val order: ReservationOrder) : ReservationOrderListViewItem()
    data class Cell(val order: ReservationOrder) : ReservationOrderListViewItem()
    data class Fee(val title: String, val value: String) : ReservationOrderListViewItem()
    data class TotalPrice(val order: ReservationOrder) : ReservationOrderListViewItem()
}
