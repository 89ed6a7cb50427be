/*
 * Factory for the views the app builds in code. Each method takes an Android Context and returns a
 * view or renderer of its declared type: ticket list, detail and summary views, lineup list and
 * grid cells, timetable cells, artist, home and pass headers, and tenant image items.
 * providePassRenderer also receives a PassType. Callers should go by the return types, not the
 * method names, to know which view comes back.
 */
package app.ui.color;

import android.content.Context;

import com.solbevia.fespli.model.PassType;

import app.home2.HomeOverlapHeaderView;

import app.pass.view.PassHeaderView;
import app.pass.view.PassRenderer;

import artist.detail.ArtistDetailHeaderView;
import artist.detail.ArtistDetailTimetableCellView;

import app.lineup.ui.LineupGridCell;
import app.lineup.ui.LineupListCell;

import app.tenantlist.TenantImageItemView;

import timetable.TimetableCellView;

import ui.ticket.TicketDetailView;
import ui.ticket.TicketListItemView;
import ui.ticket.TicketSummaryView;

public interface CarouselViewFactory {

    /**
     * provideDatabase and provideImageLoader both return TicketListItemView.
     */
    TicketListItemView provideDatabase(final Context context);
    HomeOverlapHeaderView provideScanner(final Context context);
    ArtistDetailHeaderView provideStorage(final Context context);
    LineupListCell provideNetwork(final Context context);
    LineupGridCell provideCache(final Context context);
    PassRenderer providePassRenderer(final Context context, final PassType passType);
    TimetableCellView provideApi(final Context context);
    ArtistDetailTimetableCellView provideLogger(final Context context);
    TicketListItemView provideImageLoader(final Context context);
    TicketDetailView provideSettings(final Context context);
    TenantImageItemView provideAuth(final Context context);
    TicketSummaryView provideCrashReporter(final Context context);
    PassHeaderView provideAnalytics(final Context context);
}
