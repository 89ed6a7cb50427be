/*
 * Immutable stage category with sort priority, colour name, optional parent id, flags and logo
 * image.
 */
package app.entity

data class StageCategoryEntity(
    val id: Int,
    val priority: Int,
    val name: String,
    val colorName: String,
    val height: Int?,
    val parentId: Int?,
    val united: Boolean?,
    val logoImage: StageLogoImageEntity?
) {
}
