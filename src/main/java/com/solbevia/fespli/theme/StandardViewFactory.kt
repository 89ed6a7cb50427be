/*
 * Supplies a default concrete view for every ViewFactory method, creating a new instance from the
 * given Context on each call and caching nothing. The class is open, so a subclass can override
 * single methods and inherit the rest. drareLioView calls ticketView instead of naming a class, so
 * overriding ticketView also changes what drareLioView returns.
 */
package com.solbevia.fespli.theme

import android.content.Context

import com.solbevia.fespli.model.PassType
import com.solbevia.fespli.view.artist.ArtistDetailHeaderView
import com.solbevia.fespli.view.artist.ArtistDetailTimetableCellView
import com.solbevia.fespli.view.artist.ArtistDetailTwoColumnTimetableCell
import com.solbevia.fespli.view.home.HomeHeaderView
import com.solbevia.fespli.view.home.OverlapHomeHeaderView
import com.solbevia.fespli.view.lineup.LineupRecyclerViewCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewGridCell
import com.solbevia.fespli.view.lineup.LineupRecyclerViewListCell
import com.solbevia.fespli.view.pass.BlockPassHeaderView
import com.solbevia.fespli.view.pass.PassHeaderView
import com.solbevia.fespli.view.pass.PassView
import com.solbevia.fespli.view.pass.TimePassView
import com.solbevia.fespli.view.tenant.SimpleTenantListItemView
import com.solbevia.fespli.view.tenant.TenantListItemView
import com.solbevia.fespli.view.ticket.IDTicketHeaderView
import com.solbevia.fespli.view.ticket.IDTicketSectionHeaderView
import com.solbevia.fespli.view.ticket.IDTicketView
import com.solbevia.fespli.view.ticket.TicketHeaderView
import com.solbevia.fespli.view.ticket.TicketSectionHeaderView
import com.solbevia.fespli.view.ticket.TicketView
import com.solbevia.fespli.view.timetable.TimetableItemCell
import com.solbevia.fespli.view.timetable.TimetableItemCellView

open class StandardViewFactory : ViewFactory {
    override fun tenantListItemView(context: Context): TenantListItemView = SimpleTenantListItemView(context)
    override fun homeHeaderView(context: Context): HomeHeaderView = OverlapHomeHeaderView(context)
    override fun ticketView(context: Context): TicketView = IDTicketView(context)
    override fun drareLioView(context: Context): TicketView = ticketView(context)
    override fun ticketHeaderView(context: Context): TicketHeaderView = IDTicketHeaderView(context)
    override fun ticketSectionHeaderView(context: Context): TicketSectionHeaderView = IDTicketSectionHeaderView(context)
    override fun passHeaderView(context: Context): PassHeaderView = BlockPassHeaderView(context)
    /**
     * passType is not read, so every pass type gets a TimePassView.
     */
    override fun passView(context: Context, passType: PassType): PassView = TimePassView(context)
    /**
     * List and grid cells share LineupRecyclerViewCell as their return type; only the concrete
     * class differs.
     */
    override fun lineupRecyclerViewListCell(context: Context): LineupRecyclerViewCell = LineupRecyclerViewListCell(context)
    override fun lineupRecyclerViewGridCell(context: Context): LineupRecyclerViewCell = LineupRecyclerViewGridCell(context)
    /**
     * Returns the declared type itself, while every other method here either builds a differently
     * named class or delegates.
     */
    override fun artistDetailHeaderView(context: Context): ArtistDetailHeaderView = ArtistDetailHeaderView(context)
    /**
     * Artist timetable rows always use the two-column cell here.
     */
    override fun artistDetailTimetableCellView(context: Context): ArtistDetailTimetableCellView = ArtistDetailTwoColumnTimetableCell(context)
    override fun timetableItemCellView(context: Context): TimetableItemCellView = TimetableItemCell(context)
}
