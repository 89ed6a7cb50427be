/*
 * Gives each named theme color a getter on the Colors companion, so callers write
 * Colors.windowBackground(context) and get a packed color Int. Every getter first asks
 * getColorByName with a string key and, only when that yields null, reads the packaged R.color
 * resource of the same name through getColorWithCompat, so a value found by name takes precedence
 * over the packaged default. The View, TextView and SwipeRefreshLayout extensions at the end go
 * through those getters using the widget's own context, so every screen that calls them gets the
 * same name-first, resource-second choice. Nothing here caches a result: each call repeats the
 * lookup, and a widget only picks up a changed value when one of these setters runs on it again.
 */
package com.solbevia.fespli.extension

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.R
import com.solbevia.fespli.model.Colors

/**
 * Every getter in this block has the same shape: getColorByName is tried with a string key, and
 * the elvis operator reaches getColorWithCompat only when that returns null. The key and the
 * R.color field use the same name on each line, so a new color needs both entries spelled alike;
 * the compiler checks the R.color field but not the string key.
 */
fun Colors.Companion.opaqueSeparator(c: Context): Int = c.getColorByName("opaqueSeparator") ?: c.getColorWithCompat(R.color.opaqueSeparator)
fun Colors.Companion.separator(c: Context): Int = c.getColorByName("separator") ?: c.getColorWithCompat(R.color.separator)
fun Colors.Companion.windowBackground(c: Context): Int = c.getColorByName("windowBackground") ?: c.getColorWithCompat(R.color.windowBackground)
fun Colors.Companion.secondaryBackground(c: Context): Int = c.getColorByName("secondaryBackground") ?: c.getColorWithCompat(R.color.secondaryBackground)
fun Colors.Companion.tertiaryBackground(c: Context): Int = c.getColorByName("tertiaryBackground") ?: c.getColorWithCompat(R.color.tertiaryBackground)
fun Colors.Companion.colorPrimary(c: Context): Int = c.getColorByName("colorPrimary") ?: c.getColorWithCompat(R.color.colorPrimary)
fun Colors.Companion.colorPrimaryDark(c: Context): Int = c.getColorByName("colorPrimaryDark") ?: c.getColorWithCompat(R.color.colorPrimaryDark)
fun Colors.Companion.colorAccent(c: Context): Int = c.getColorByName("colorAccent") ?: c.getColorWithCompat(R.color.colorAccent)
fun Colors.Companion.colorAlert(c: Context): Int = c.getColorByName("colorAlert") ?: c.getColorWithCompat(R.color.colorAlert)
fun Colors.Companion.colorSuccess(c: Context): Int = c.getColorByName("colorSuccess") ?: c.getColorWithCompat(R.color.colorSuccess)
fun Colors.Companion.colorWarning(c: Context): Int = c.getColorByName("colorWarning") ?: c.getColorWithCompat(R.color.colorWarning)
fun Colors.Companion.colorInfo(c: Context): Int = c.getColorByName("colorInfo") ?: c.getColorWithCompat(R.color.colorInfo)
fun Colors.Companion.colorLink(c: Context): Int = c.getColorByName("colorLink") ?: c.getColorWithCompat(R.color.colorLink)
fun Colors.Companion.textColorPrimary(c: Context): Int = c.getColorByName("textColorPrimary") ?: c.getColorWithCompat(R.color.textColorPrimary)
fun Colors.Companion.textColorSecondary(c: Context): Int = c.getColorByName("textColorSecondary") ?: c.getColorWithCompat(R.color.textColorSecondary)
fun Colors.Companion.textColorTertiary(c: Context): Int = c.getColorByName("textColorTertiary") ?: c.getColorWithCompat(R.color.textColorTertiary)
/**
 * Key and resource both spell "Quarternary" here, while quaternaryFill below spells "Quaternary";
 * each key has to keep exactly the spelling of its own entry, because it is looked up by string
 * value and no compile-time check ties the two together.
 */
fun Colors.Companion.textColorQuarternary(c: Context): Int = c.getColorByName("textColorQuarternary") ?: c.getColorWithCompat(R.color.textColorQuarternary)
fun Colors.Companion.textColorQuinary(c: Context): Int = c.getColorByName("textColorQuinary") ?: c.getColorWithCompat(R.color.textColorQuinary)
fun Colors.Companion.colorOnSurface(c: Context): Int = c.getColorByName("colorOnSurface") ?: c.getColorWithCompat(R.color.colorOnSurface)
fun Colors.Companion.colorUnselected(c: Context): Int = c.getColorByName("colorUnselected") ?: c.getColorWithCompat(R.color.colorUnselected)
fun Colors.Companion.navigationBarBackground(c: Context): Int = c.getColorByName("navigationBarBackground") ?: c.getColorWithCompat(R.color.navigationBarBackground)
fun Colors.Companion.navigationBarTint(c: Context): Int = c.getColorByName("navigationBarTint") ?: c.getColorWithCompat(R.color.navigationBarTint)
fun Colors.Companion.navigationBarTitle(c: Context): Int = c.getColorByName("navigationBarTitle") ?: c.getColorWithCompat(R.color.navigationBarTitle)
/**
 * Resolved independently of navigationBarTint, with no fallback between the two keys: if only one
 * is found by name, the other still comes from its own resource.
 */
fun Colors.Companion.navigationBarTintOnHome(c: Context): Int = c.getColorByName("navigationBarTintOnHome") ?: c.getColorWithCompat(R.color.navigationBarTintOnHome)
fun Colors.Companion.tabBarTitle(c: Context): Int = c.getColorByName("tabBarTitle") ?: c.getColorWithCompat(R.color.tabBarTitle)
fun Colors.Companion.tabBarBackground(c: Context): Int = c.getColorByName("tabBarBackground") ?: c.getColorWithCompat(R.color.tabBarBackground)
fun Colors.Companion.groupedBackground(c: Context): Int = c.getColorByName("groupedBackground") ?: c.getColorWithCompat(R.color.groupedBackground)
fun Colors.Companion.secondaryGroupedBackground(c: Context): Int = c.getColorByName("secondaryGroupedBackground") ?: c.getColorWithCompat(R.color.secondaryGroupedBackground)
fun Colors.Companion.tertiaryGroupedBackground(c: Context): Int = c.getColorByName("tertiaryGroupedBackground") ?: c.getColorWithCompat(R.color.tertiaryGroupedBackground)
fun Colors.Companion.fill(c: Context): Int = c.getColorByName("fill") ?: c.getColorWithCompat(R.color.fill)
fun Colors.Companion.secondaryFill(c: Context): Int = c.getColorByName("secondaryFill") ?: c.getColorWithCompat(R.color.secondaryFill)
fun Colors.Companion.tertiaryFill(c: Context): Int = c.getColorByName("tertiaryFill") ?: c.getColorWithCompat(R.color.tertiaryFill)
fun Colors.Companion.quaternaryFill(c: Context): Int = c.getColorByName("quaternaryFill") ?: c.getColorWithCompat(R.color.quaternaryFill)
fun Colors.Companion.segmentedControlBackground(c: Context): Int = c.getColorByName("segmentedControlBackground") ?: c.getColorWithCompat(R.color.segmentedControlBackground)
fun Colors.Companion.segmentedControlBackgroundSelected(c: Context): Int = c.getColorByName("segmentedControlBackgroundSelected") ?: c.getColorWithCompat(R.color.segmentedControlBackgroundSelected)
fun Colors.Companion.segmentedControlTitle(c: Context): Int = c.getColorByName("segmentedControlTitle") ?: c.getColorWithCompat(R.color.segmentedControlTitle)
fun Colors.Companion.segmentedControlTitleSelected(c: Context): Int = c.getColorByName("segmentedControlTitleSelected") ?: c.getColorWithCompat(R.color.segmentedControlTitleSelected)
fun Colors.Companion.fabBackgroundColor(c: Context): Int = c.getColorByName("fabBackgroundColor") ?: c.getColorWithCompat(R.color.fabBackgroundColor)
fun Colors.Companion.fabTintColor(c: Context): Int = c.getColorByName("fabTintColor") ?: c.getColorWithCompat(R.color.fabTintColor)
fun Colors.Companion.homeMenuTint(c: Context): Int = c.getColorByName("homeMenuTint") ?: c.getColorWithCompat(R.color.homeMenuTint)
fun Colors.Companion.artistButtonBgActive(c: Context): Int = c.getColorByName("artistButtonBgActive") ?: c.getColorWithCompat(R.color.artistButtonBgActive)
fun Colors.Companion.artistButtonTextActive(c: Context): Int = c.getColorByName("artistButtonTextActive") ?: c.getColorWithCompat(R.color.artistButtonTextActive)
fun Colors.Companion.artistButtonBgInactive(c: Context): Int = c.getColorByName("artistButtonBgInactive") ?: c.getColorWithCompat(R.color.artistButtonBgInactive)
fun Colors.Companion.artistButtonTextInactive(c: Context): Int = c.getColorByName("artistButtonTextInactive") ?: c.getColorWithCompat(R.color.artistButtonTextInactive)
fun Colors.Companion.artistImageBackground(c: Context): Int = c.getColorByName("artistImageBackground") ?: c.getColorWithCompat(R.color.artistImageBackground)
fun Colors.Companion.timetableTimeText(c: Context): Int = c.getColorByName("timetableTimeText") ?: c.getColorWithCompat(R.color.timetableTimeText)
fun Colors.Companion.timetableBackground(c: Context): Int = c.getColorByName("timetableBackground") ?: c.getColorWithCompat(R.color.timetableBackground)
fun Colors.Companion.timetableSeparator(c: Context): Int = c.getColorByName("timetableSeparator") ?: c.getColorWithCompat(R.color.timetableSeparator)
fun Colors.Companion.timetableSeparatorOfTheClock(c: Context): Int = c.getColorByName("timetableSeparatorOfTheClock") ?: c.getColorWithCompat(R.color.timetableSeparatorOfTheClock)
fun Colors.Companion.timetableCurrentTimeLine(c: Context): Int = c.getColorByName("timetableCurrentTimeLine") ?: c.getColorWithCompat(R.color.timetableCurrentTimeLine)
fun Colors.Companion.timetableOtherBg(c: Context): Int = c.getColorByName("timetableOtherBg") ?: c.getColorWithCompat(R.color.timetableOtherBg)
fun Colors.Companion.timetableOtherText(c: Context): Int = c.getColorByName("timetableOtherText") ?: c.getColorWithCompat(R.color.timetableOtherText)
fun Colors.Companion.mapButtonBackground(c: Context): Int = c.getColorByName("mapButtonBackground") ?: c.getColorWithCompat(R.color.mapButtonBackground)
fun Colors.Companion.mapButtonTint(c: Context): Int = c.getColorByName("mapButtonTint") ?: c.getColorWithCompat(R.color.mapButtonTint)
fun Colors.Companion.mapButtonTintSelected(c: Context): Int = c.getColorByName("mapButtonTintSelected") ?: c.getColorWithCompat(R.color.mapButtonTintSelected)
fun Colors.Companion.mapButtonDivider(c: Context): Int = c.getColorByName("mapButtonDivider") ?: c.getColorWithCompat(R.color.mapButtonDivider)
fun Colors.Companion.spotImageBackground(c: Context): Int = c.getColorByName("spotImageBackground") ?: c.getColorWithCompat(R.color.spotImageBackground)

// View拡張
fun View.setWindowBackground() {
    // The lookup uses the view's own context. setBackgroundColor replaces a background that is not
    // a plain color drawable, so a shape or ripple set earlier in XML is lost after this call.
    setBackgroundColor(Colors.windowBackground(context))
}
fun View.setSecondaryBackground() {
    // Same steps as setWindowBackground with the secondaryBackground key; calling it again after
    // the named color changes repaints the view with the new value.
    setBackgroundColor(Colors.secondaryBackground(context))
}
fun View.setGroupedBackground() {
    // groupedBackground and secondaryGroupedBackground are separate keys, so a name-based value
    // for only one of them changes the contrast between views painted with each.
    setBackgroundColor(Colors.groupedBackground(context))
}
fun View.setSecondaryGroupedBackground() {
    setBackgroundColor(Colors.secondaryGroupedBackground(context))
}

// TextView拡張
fun TextView.setTextColorSecondary() {
    // The int overload of setTextColor applies one color to every state, replacing any
    // ColorStateList from the layout, so pressed or disabled text colors defined in XML no longer
    // apply after this call.
    setTextColor(Colors.textColorSecondary(context))
}
fun TextView.setTextColorTertiary() {
    setTextColor(Colors.textColorTertiary(context))
}
fun TextView.setColorAlert() {
    // Only the text color changes, despite the name; the background and any compound drawables
    // keep their current colors.
    setTextColor(Colors.colorAlert(context))
}

// SwipeRefreshLayout拡張
fun SwipeRefreshLayout.setPrimaryColorSchemeColors() {
    // Read once and reused, so the three arguments below cost one lookup instead of three and are
    // guaranteed to be the same value.
    val primary = Colors.colorPrimary(context)
    // setColorSchemeColors makes the refresh spinner cycle through the colors it is given; passing
    // the same value three times keeps the spinner a single steady color through every cycle.
    setColorSchemeColors(primary, primary, primary)
}
