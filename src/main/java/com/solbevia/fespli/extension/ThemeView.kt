package com.solbevia.fespli.extension

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.model.Colors

/**
 * Each accessor tries a color looked up by its own name through getColorByName first and falls
 * back to the bundled R.color resource of the same name only when that lookup returns null, so a
 * name absent from the lookup still yields a color. The string and the resource id must stay
 * spelled alike, since nothing checks that they match.
 */
fun Colors.Companion.opaqueSeparator(c: Context): Int = getColorByName(c, "opaqueSeparator") ?: getColorWithCompat(c, R.color.opaqueSeparator)
fun Colors.Companion.separator(c: Context): Int = getColorByName(c, "separator") ?: getColorWithCompat(c, R.color.separator)
fun Colors.Companion.windowBackground(c: Context): Int = getColorByName(c, "windowBackground") ?: getColorWithCompat(c, R.color.windowBackground)
fun Colors.Companion.secondaryBackground(c: Context): Int = getColorByName(c, "secondaryBackground") ?: getColorWithCompat(c, R.color.secondaryBackground)
fun Colors.Companion.tertiaryBackground(c: Context): Int = getColorByName(c, "tertiaryBackground") ?: getColorWithCompat(c, R.color.tertiaryBackground)
fun Colors.Companion.colorPrimary(c: Context): Int = getColorByName(c, "colorPrimary") ?: getColorWithCompat(c, R.color.colorPrimary)
fun Colors.Companion.colorPrimaryDark(c: Context): Int = getColorByName(c, "colorPrimaryDark") ?: getColorWithCompat(c, R.color.colorPrimaryDark)
fun Colors.Companion.colorAccent(c: Context): Int = getColorByName(c, "colorAccent") ?: getColorWithCompat(c, R.color.colorAccent)
fun Colors.Companion.colorAlert(c: Context): Int = getColorByName(c, "colorAlert") ?: getColorWithCompat(c, R.color.colorAlert)
fun Colors.Companion.colorSuccess(c: Context): Int = getColorByName(c, "colorSuccess") ?: getColorWithCompat(c, R.color.colorSuccess)
fun Colors.Companion.colorWarning(c: Context): Int = getColorByName(c, "colorWarning") ?: getColorWithCompat(c, R.color.colorWarning)
fun Colors.Companion.colorInfo(c: Context): Int = getColorByName(c, "colorInfo") ?: getColorWithCompat(c, R.color.colorInfo)
fun Colors.Companion.colorLink(c: Context): Int = getColorByName(c, "colorLink") ?: getColorWithCompat(c, R.color.colorLink)
fun Colors.Companion.textColorPrimary(c: Context): Int = getColorByName(c, "textColorPrimary") ?: getColorWithCompat(c, R.color.textColorPrimary)
fun Colors.Companion.textColorSecondary(c: Context): Int = getColorByName(c, "textColorSecondary") ?: getColorWithCompat(c, R.color.textColorSecondary)
fun Colors.Companion.textColorTertiary(c: Context): Int = getColorByName(c, "textColorTertiary") ?: getColorWithCompat(c, R.color.textColorTertiary)
/**
 * The string "textColorQuarternary" and R.color.textColorQuarternary are spelled this way, unlike
 * quaternaryFill below; renaming either side alone stops the lookup from matching that name, so
 * this accessor would return only the bundled color.
 */
fun Colors.Companion.textColorQuarternary(c: Context): Int = getColorByName(c, "textColorQuarternary") ?: getColorWithCompat(c, R.color.textColorQuarternary)
fun Colors.Companion.textColorQuinary(c: Context): Int = getColorByName(c, "textColorQuinary") ?: getColorWithCompat(c, R.color.textColorQuinary)
fun Colors.Companion.colorOnSurface(c: Context): Int = getColorByName(c, "colorOnSurface") ?: getColorWithCompat(c, R.color.colorOnSurface)
fun Colors.Companion.colorUnselected(c: Context): Int = getColorByName(c, "colorUnselected") ?: getColorWithCompat(c, R.color.colorUnselected)
fun Colors.Companion.navigationBarBackground(c: Context): Int = getColorByName(c, "navigationBarBackground") ?: getColorWithCompat(c, R.color.navigationBarBackground)
fun Colors.Companion.navigationBarTint(c: Context): Int = getColorByName(c, "navigationBarTint") ?: getColorWithCompat(c, R.color.navigationBarTint)
fun Colors.Companion.navigationBarTitle(c: Context): Int = getColorByName(c, "navigationBarTitle") ?: getColorWithCompat(c, R.color.navigationBarTitle)
fun Colors.Companion.navigationBarTintOnHome(c: Context): Int = getColorByName(c, "navigationBarTintOnHome") ?: getColorWithCompat(c, R.color.navigationBarTintOnHome)
fun Colors.Companion.tabBarTitle(c: Context): Int = getColorByName(c, "tabBarTitle") ?: getColorWithCompat(c, R.color.tabBarTitle)
fun Colors.Companion.tabBarBackground(c: Context): Int = getColorByName(c, "tabBarBackground") ?: getColorWithCompat(c, R.color.tabBarBackground)
fun Colors.Companion.groupedBackground(c: Context): Int = getColorByName(c, "groupedBackground") ?: getColorWithCompat(c, R.color.groupedBackground)
fun Colors.Companion.secondaryGroupedBackground(c: Context): Int = getColorByName(c, "secondaryGroupedBackground") ?: getColorWithCompat(c, R.color.secondaryGroupedBackground)
fun Colors.Companion.tertiaryGroupedBackground(c: Context): Int = getColorByName(c, "tertiaryGroupedBackground") ?: getColorWithCompat(c, R.color.tertiaryGroupedBackground)
fun Colors.Companion.fill(c: Context): Int = getColorByName(c, "fill") ?: getColorWithCompat(c, R.color.fill)
fun Colors.Companion.secondaryFill(c: Context): Int = getColorByName(c, "secondaryFill") ?: getColorWithCompat(c, R.color.secondaryFill)
fun Colors.Companion.tertiaryFill(c: Context): Int = getColorByName(c, "tertiaryFill") ?: getColorWithCompat(c, R.color.tertiaryFill)
/**
 * This name is spelled "quaternary", unlike the text color above, so a lookup table has to use
 * both spellings to cover both entries.
 */
fun Colors.Companion.quaternaryFill(c: Context): Int = getColorByName(c, "quaternaryFill") ?: getColorWithCompat(c, R.color.quaternaryFill)
fun Colors.Companion.segmentedControlBackground(c: Context): Int = getColorByName(c, "segmentedControlBackground") ?: getColorWithCompat(c, R.color.segmentedControlBackground)
fun Colors.Companion.segmentedControlBackgroundSelected(c: Context): Int = getColorByName(c, "segmentedControlBackgroundSelected") ?: getColorWithCompat(c, R.color.segmentedControlBackgroundSelected)
fun Colors.Companion.segmentedControlTitle(c: Context): Int = getColorByName(c, "segmentedControlTitle") ?: getColorWithCompat(c, R.color.segmentedControlTitle)
fun Colors.Companion.segmentedControlTitleSelected(c: Context): Int = getColorByName(c, "segmentedControlTitleSelected") ?: getColorWithCompat(c, R.color.segmentedControlTitleSelected)
fun Colors.Companion.fabBackgroundColor(c: Context): Int = getColorByName(c, "fabBackgroundColor") ?: getColorWithCompat(c, R.color.fabBackgroundColor)
fun Colors.Companion.fabTintColor(c: Context): Int = getColorByName(c, "fabTintColor") ?: getColorWithCompat(c, R.color.fabTintColor)
fun Colors.Companion.homeMenuTint(c: Context): Int = getColorByName(c, "homeMenuTint") ?: getColorWithCompat(c, R.color.homeMenuTint)
fun Colors.Companion.artistButtonBgActive(c: Context): Int = getColorByName(c, "artistButtonBgActive") ?: getColorWithCompat(c, R.color.artistButtonBgActive)
fun Colors.Companion.artistButtonTextActive(c: Context): Int = getColorByName(c, "artistButtonTextActive") ?: getColorWithCompat(c, R.color.artistButtonTextActive)
fun Colors.Companion.artistButtonBgInactive(c: Context): Int = getColorByName(c, "artistButtonBgInactive") ?: getColorWithCompat(c, R.color.artistButtonBgInactive)
fun Colors.Companion.artistButtonTextInactive(c: Context): Int = getColorByName(c, "artistButtonTextInactive") ?: getColorWithCompat(c, R.color.artistButtonTextInactive)
fun Colors.Companion.artistImageBackground(c: Context): Int = getColorByName(c, "artistImageBackground") ?: getColorWithCompat(c, R.color.artistImageBackground)
fun Colors.Companion.timetableTimeText(c: Context): Int = getColorByName(c, "timetableTimeText") ?: getColorWithCompat(c, R.color.timetableTimeText)
fun Colors.Companion.timetableBackground(c: Context): Int = getColorByName(c, "timetableBackground") ?: getColorWithCompat(c, R.color.timetableBackground)
fun Colors.Companion.timetableSeparator(c: Context): Int = getColorByName(c, "timetableSeparator") ?: getColorWithCompat(c, R.color.timetableSeparator)
/**
 * The name string must match the resource name exactly, including its length, because the lookup
 * is by plain string rather than by resource id.
 */
fun Colors.Companion.timetableSeparatorOfTheClock(c: Context): Int = getColorByName(c, "timetableSeparatorOfTheClock") ?: getColorWithCompat(c, R.color.timetableSeparatorOfTheClock)
fun Colors.Companion.timetableCurrentTimeLine(c: Context): Int = getColorByName(c, "timetableCurrentTimeLine") ?: getColorWithCompat(c, R.color.timetableCurrentTimeLine)
fun Colors.Companion.timetableOtherBg(c: Context): Int = getColorByName(c, "timetableOtherBg") ?: getColorWithCompat(c, R.color.timetableOtherBg)
fun Colors.Companion.timetableOtherText(c: Context): Int = getColorByName(c, "timetableOtherText") ?: getColorWithCompat(c, R.color.timetableOtherText)
fun Colors.Companion.mapButtonBackground(c: Context): Int = getColorByName(c, "mapButtonBackground") ?: getColorWithCompat(c, R.color.mapButtonBackground)
fun Colors.Companion.mapButtonTint(c: Context): Int = getColorByName(c, "mapButtonTint") ?: getColorWithCompat(c, R.color.mapButtonTint)
fun Colors.Companion.mapButtonTintSelected(c: Context): Int = getColorByName(c, "mapButtonTintSelected") ?: getColorWithCompat(c, R.color.mapButtonTintSelected)
fun Colors.Companion.mapButtonDivider(c: Context): Int = getColorByName(c, "mapButtonDivider") ?: getColorWithCompat(c, R.color.mapButtonDivider)
fun Colors.Companion.spotImageBackground(c: Context): Int = getColorByName(c, "spotImageBackground") ?: getColorWithCompat(c, R.color.spotImageBackground)

// View拡張
fun View.setWindowBackground() {
    // The color is read each time this is called, so a view keeps whatever color was current when
    // it was last set and does not follow later changes on its own.
    setBackgroundColor(Colors.windowBackground(context))
}
fun View.setSecondaryBackground() {
    // Same rule as setWindowBackground: the lookup result applies only at the moment of the call.
    setBackgroundColor(Colors.secondaryBackground(context))
}
fun View.setGroupedBackground() {
    // Views that should follow the grouped palette call this instead of a fixed color, so the
    // lookup override reaches them too.
    setBackgroundColor(Colors.groupedBackground(context))
}
fun View.setSecondaryGroupedBackground() {
    // Same pattern as the grouped background, using the secondary grouped entry.
    setBackgroundColor(Colors.secondaryGroupedBackground(context))
}

// TextView拡張
fun TextView.setTextColorSecondary() {
    // Only the text color is changed; hint and link colors of the TextView stay as they were.
    setTextColor(Colors.textColorSecondary(context))
}
fun TextView.setTextColorTertiary() {
    // Same pattern as setTextColorSecondary, with the tertiary entry.
    setTextColor(Colors.textColorTertiary(context))
}
fun TextView.setColorAlert() {
    // colorAlert is applied as a text color here, so the same entry serves both fills and text and
    // must read well as text.
    setTextColor(Colors.colorAlert(context))
}

// SwipeRefreshLayout拡張
fun SwipeRefreshLayout.setPrimaryColorSchemeColors() {
    // The primary color is resolved once and reused, so all three arguments are the same value
    // even if the lookup were to change between calls.
    val primary = Colors.colorPrimary(context)
    // setColorSchemeColors cycles its arguments while the refresh indicator spins; passing the
    // same color three times keeps the indicator a single steady color instead of alternating.
    setColorSchemeColors(primary, primary, primary)
}
