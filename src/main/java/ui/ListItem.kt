/*
 * Models the rows of the questionnaire answers list as a closed set: a heading, a tappable button
 * row, a result banner and a blank filler. The public secondary constructors take their arguments
 * in a different order from the properties.
 */
package ui

import androidx.annotation.ColorInt

sealed class ListItem {

    data class Section(
        val title: String?,
        val description: String?
    ): ListItem()

    data class Button private constructor(
        val category: String,
        val title: String?,
        @ColorInt val titleColor: Int,
        val detail: String?,
        @ColorInt val detailColor: Int
    ): ListItem() {

        /**
         * The click handler passes category to fetchResult, so every Button made through this
         * constructor asks for the same "me" category.
         */
        constructor(
            @ColorInt titleColor: Int,
            @ColorInt detailColor: Int,
            title: String?,
            detail: String?
        ): this("me", title, titleColor, detail, detailColor)
    }

    data class Result private constructor(
        val numberOfAnswerers: Int,
        val message: String?,
        @ColorInt val backgroundColor: Int
    ): ListItem() {

        constructor(
            message: String?,
            numberOfAnswerers: Int,
            @ColorInt backgroundColor: Int
        ): this(numberOfAnswerers, message, backgroundColor)
    }

    object EmptyItem: ListItem()
}
