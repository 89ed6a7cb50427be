/*
 * Immutable stage record with separate general and lineup priorities, a colour name, optional
 * category and logo image.
 */
package app.entity

import com.solbevia.fespli.model.StageCategory

data class StageEntity(
    val id: Int,
    val priority: Int,
    val lineupPriority: Int,
    val name: String,
    val colorName: String,
    val height: Int?,
    val group: String?,
    val url: String?,
    val category: StageCategory?,
    val logoImage: StageLogoImageEntity?

) {
}
