/*
 * Copies a Stage into an entity and keeps its fields as they are, except two. Any category is
 * rebuilt, and the logo becomes a StageLogoImageEntity holding the type's name, with zero for
 * missing sizes.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.StageCategory

data class StageEntity(
    val id: Int,
    val priority: Int,
    val lineupPriority: Int = 0,
    val name: String,
    val colorName: String,
    val group: String? = null,
    val url: String?,
    val category: StageCategory?,
    val logoImage: StageLogoImageEntity? = null
) {
    constructor(stage: Stage) : this(
        id = stage.id,
        priority = stage.priority,
        lineupPriority = stage.lineupPriority,
        name = stage.name,
        colorName = stage.colorName,
        group = stage.group,
        url = stage.url,
        category = stage.category?.let {
            // Only these four fields are copied, so any other fields of the source category take
            // StageCategory's own defaults.
            StageCategory(
                id = it.id,
                priority = it.priority,
                name = it.name,
                colorName = it.colorName
            )
        },
        logoImage = stage.logoImage?.let {
            StageLogoImageEntity(
                type = it.type.name,
                value = it.value,
                width = it.width ?: 0,
                height = it.height ?: 0
            )
        }
    )
}
