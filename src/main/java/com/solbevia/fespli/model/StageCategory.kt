package com.solbevia.fespli.model

import com.solbevia.fespli.api.StageCategoryData
import com.solbevia.fespli.entity.StageCategoryEntity
import kotlinx.serialization.Serializable

/**
 * A group of stages shown as one column header over them in the timetable; a united category
 * spans its stages, and categories nest through parentId.
 */
@Serializable
data class StageCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val colorName: String = "",
    val height: Int? = null,
    val parentId: Int? = null,
    val united: Boolean? = null,
    val logoImage: Image? = null,
) {
    constructor(data: StageCategoryData) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        name = data.attributes.name,
        colorName = data.attributes.colorName ?: "",
        height = data.attributes.height,
        parentId = data.relationships.parent.data?.id?.toIntOrNull(),
        united = data.attributes.united,
        logoImage = data.attributes.logoImage?.let { Image(it) },
    )

    constructor(entity: StageCategoryEntity) : this(
        id = entity.id,
        priority = entity.priority,
        name = entity.name,
        colorName = entity.colorName,
        parentId = entity.parentId,
        united = entity.united,
        logoImage = entity.logoImage?.let { Image(ImageType.valueOf(it.type), it.value, it.width, it.height) },
    )

    companion object {
        /**
         * The timetable header of the stages, in their order: a stage without a category stands
         * alone; stages of one category stand together under it, at the place of its first
         * stage, and categories nest under their parent category the same way.
         */
        fun header(categories: List<StageCategory>, stages: List<Stage>): TimetableHeader {
            val byId = categories.associateBy { it.id }
            fun chain(category: StageCategory?): List<StageCategory> {
                val result = arrayListOf<StageCategory>()
                var c = category
                while (c != null && result.none { it.id == c!!.id }) {
                    result.add(0, c)
                    c = c.parentId?.let { byId[it] }
                }
                return result
            }
            fun build(entries: List<Pair<List<StageCategory>, Stage>>, depth: Int): List<TimetableHeaderItem> {
                val items = arrayListOf<TimetableHeaderItem>()
                val done = hashSetOf<Int>()
                for ((path, stage) in entries) {
                    val category = path.getOrNull(depth)
                    if (category == null) {
                        items.add(TimetableHeaderItem.StageValue(stage))
                    } else if (done.add(category.id)) {
                        val children = entries.filter { it.first.getOrNull(depth)?.id == category.id }
                        items.add(TimetableHeaderItem.CategoryValue(category, build(children, depth + 1)))
                    }
                }
                return items
            }
            val entries = stages.map { stage -> Pair(chain(stage.category?.let { byId[it.id] ?: it }), stage) }
            return TimetableHeader(build(entries, 0))
        }
    }
}
