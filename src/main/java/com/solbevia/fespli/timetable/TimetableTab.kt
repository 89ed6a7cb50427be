/*
 * Defines the three timetable tabs, each tied to the view IDs of its page, tab bar, pager and
 * toggle button. It also holds the bundle keys used to save the selected tab and page, and
 * rawValue maps stored integers back to tabs.
 */
package com.solbevia.fespli.timetable

import android.content.Context
import androidx.annotation.IdRes
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName

enum class TimetableTab(
    val rawValue: Int,
    @IdRes val containerId: Int,
    @IdRes val tabLayoutId: Int,
    @IdRes val pagerId: Int,
    @IdRes val toggleButtonId: Int
) {
    ALL(0, R.id.all_timetable_page, R.id.all_timetable_tab_layout, R.id.all_timetable_view_pager, R.id.toggle_button_timetable),
    MY(1, R.id.my_timetable_page, R.id.my_timetable_tab_layout, R.id.my_timetable_view_pager, R.id.toggle_button_my),
    IMAGE(2, R.id.image_timetable_page, R.id.image_timetable_tab_layout, R.id.image_timetable_view_pager, R.id.toggle_button_image);

    companion object {
        const val SELECTED_TAB_INDEX_KEY = "SELECTED_TAB_INDEX_KEY"
        const val SELECTED_PAGE_INDEX_KEY = "SELECTED_PAGE_INDEX_KEY"

        const val DATE_INDEX_KEY = "TIMETABLE_DATE_INDEX"
        const val FRAGMENT_ID_KEY = "TIMETABLE_FRAGMENT_ID"

        /**
         * Throws NoSuchElementException when no tab has this rawValue, for example 3.
         */
        fun fromInt(rawValue: Int): TimetableTab = values().first { it.rawValue == rawValue }
    }

    /**
     * Builds a per-page tag from the tab name and position; for example, MY and 2 give "MY_2".
     */
    fun idForPager(position: Int): String = "${name}_$position"

    fun title(context: Context): String? {
        return when (this) {
            ALL -> context.getStringByName("timetable_title")
            MY -> context.getStringByName("my_timetable_title")
            IMAGE -> context.getStringByName("image_timetable_title")
        }
    }
}
