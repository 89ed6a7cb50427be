package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.getStageColorsByName
import com.solbevia.fespli.theme.StageColors

/**
 * The column headers over the timetable grid: stages side by side, with the stages of one stage
 * category under a header of that category (categories nest through parentId).
 */
data class TimetableHeader(var items: List<TimetableHeaderItem>) {
    /** Header rows: the tallest item. */
    val rowCount: Int
        get() = items.maxOfOrNull { it.height } ?: 0

    /** Grid columns: one a stage. */
    val columnCount: Int
        get() = items.sumOf { it.width }

    fun stages(): List<Stage> = items.flatMap { it.stages() }

    fun deepCopy(): TimetableHeader = TimetableHeader(ArrayList(items))

    /** The column of a stage, or null when the header does not hold it. */
    fun findIndex(stage: Stage): Int? = stages().indexOfFirst { it.id == stage.id }.takeIf { it >= 0 }

    /** Drops a stage, and a category left without stages. */
    fun remove(stage: Stage) {
        items = items.mapNotNull { it.without(stage) }
    }
}

sealed class TimetableHeaderItem {
    /** A stage's own header cell, one column wide. */
    data class StageValue(val stage: Stage) : TimetableHeaderItem()

    /**
     * A category header over its items; a united category shows as one cell over its stages
     * without their own headers.
     */
    data class CategoryValue(val category: StageCategory, val items: List<TimetableHeaderItem>) : TimetableHeaderItem()

    val name: String
        get() = when (this) {
            is StageValue -> stage.name
            is CategoryValue -> category.name
        }

    val logoImage: Image?
        get() = when (this) {
            is StageValue -> stage.logoImage
            is CategoryValue -> category.logoImage
        }

    fun colors(context: Context): StageColors = when (this) {
        is StageValue -> context.getStageColorsByName(stage.colorName)
        is CategoryValue -> context.getStageColorsByName(category.colorName)
    } ?: StageColors.default

    /** The items shown under this one. */
    fun getVisibleItems(): List<TimetableHeaderItem> = when (this) {
        is StageValue -> emptyList()
        is CategoryValue -> if (category.united == true) emptyList() else items
    }

    /** The stages this item stands over, left to right. */
    fun stages(): List<Stage> = when (this) {
        is StageValue -> listOf(stage)
        is CategoryValue -> items.flatMap { it.stages() }
    }

    /** This item without the stage; null when nothing is left. */
    fun without(stage: Stage): TimetableHeaderItem? = when (this) {
        is StageValue -> if (this.stage.id == stage.id) null else this
        is CategoryValue -> items.mapNotNull { it.without(stage) }.takeIf { it.isNotEmpty() }?.let { copy(items = it) }
    }

    /** Columns covered: one a stage. */
    val width: Int
        get() = stages().size.coerceAtLeast(1)

    /** Header rows: a category's own rows (at least one) above its tallest visible item. */
    val height: Int
        get() = when (this) {
            is StageValue -> 1
            is CategoryValue -> (category.height ?: 1).coerceAtLeast(1) + (getVisibleItems().maxOfOrNull { it.height } ?: 0)
        }
}
