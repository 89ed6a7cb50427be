/*
 * Copies a StageCategory into a flat entity, turning its logo's type into the type's name and
 * missing logo sizes into zero.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.StageCategory

data class StageCategoryEntity(
    val id: Int,
    val priority: Int,
    val name: String,
    val colorName: String,
    val parentId: Int?,
    val united: Boolean?,
    val logoImage: StageLogoImageEntity? = null
) {
    constructor(category: StageCategory) : this(
        id = category.id,
        priority = category.priority,
        name = category.name,
        colorName = category.colorName,
        parentId = category.parentId,
        united = category.united,
        logoImage = category.logoImage?.let {
            // A null logo stays null, and a logo with width null and height 40 becomes width 0,
            // height 40.
            StageLogoImageEntity(
                type = it.type.name,
                value = it.value,
                width = it.width ?: 0,
                height = it.height ?: 0
            )
        }
    )
}
