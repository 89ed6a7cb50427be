/*
 * Declares one creation method per themable view, each taking a Context and returning an abstract
 * view type, so callers obtain views without naming concrete classes. StandardViewFactory
 * implements every method.
 */
package com.solbevia.fespli.theme

import android.content.Context

import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.view.artist.ArtistDetailHeaderView
import com.solbevia.fespli.view.artist.ArtistDetailTimetableCellView
import com.solbevia.fespli.view.home.HomeHeaderView
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.pass.PassHeaderView
import com.solbevia.fespli.view.pass.PassView
import com.solbevia.fespli.view.tenant.TenantListItemView
import com.solbevia.fespli.view.ticket.TicketHeaderView
import com.solbevia.fespli.view.ticket.TicketSectionHeaderView
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.timetable.TimetableItemCellView

interface ViewFactory {
    fun tenantListItemView(context: Context): TenantListItemView
    fun homeHeaderView(context: Context): HomeHeaderView
    fun ticketView(context: Context): TicketView
    /**
     * Returns the same TicketView type as ticketView; StandardViewFactory implements it by calling
     * ticketView.
     */
    fun drareLioView(context: Context): TicketView
    fun ticketHeaderView(context: Context): TicketHeaderView
    fun ticketSectionHeaderView(context: Context): TicketSectionHeaderView
    fun passHeaderView(context: Context): PassHeaderView
    /**
     * The only method with an extra argument, letting an implementation pick the view by passType,
     * although StandardViewFactory ignores it.
     */
    fun passView(context: Context, passType: PassType): PassView
    /**
     * List and grid variants share a return type, so callers can switch layouts without changing
     * the cell type they hold.
     */
    fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell
    fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell
    fun artistDetailHeaderView(context: Context): ArtistDetailHeaderView
    fun artistDetailTimetableCellView(context: Context): ArtistDetailTimetableCellView
    fun timetableItemCellView(context: Context): TimetableItemCellView
}
