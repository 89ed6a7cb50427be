package com.solbevia.fespli

import androidx.recyclerview.widget.LinearLayoutManager
import com.galritro.app.BuildConfig
import com.solbevia.fespli.model.TimetablePage
import com.solbevia.fespli.theme.FragmentFactory
import com.solbevia.fespli.theme.StandardViewFactory
import com.solbevia.fespli.theme.ViewFactory

/**
 * Framework-wide settings of the app build. The URL scheme and version come from BuildConfig; the
 * factories are the framework's standard ones, and the flags are what this app ships with.
 */
object FESPLIKit {
    var customUrlScheme: String = BuildConfig.CUSTOM_URL_SCHEME
    var version: String = BuildConfig.VERSION_NAME

    var viewFactory: ViewFactory = StandardViewFactory()
    var fragmentFactory: FragmentFactory = FragmentFactory()

    var timetablePages: List<TimetablePage> = TimetablePage.all()
    var needsAllLineup: Boolean = true
    var needsFavoriteLineup: Boolean = true
    var showsAllDatesAtArtistDetail: Boolean = false

    var isShopEnabled: Boolean = true
    var isInAppPurchaseEnabled: Boolean = true
    // Reminders use the "my_timetable_reminder" channel the application creates.
    var isReminderEnabled: Boolean = true

    var isSpotCategoryBoundsEnabled: Boolean = false
    var shouldTintBottomNavigationIcon: Boolean = true
    var passCarouselDirection: Int = LinearLayoutManager.HORIZONTAL

    fun isMapLocationEnabled(): Boolean = true
    fun isMapTrafficEnabled(): Boolean = false
}
