/*
 * Serializable merch category attributes; group, title and subtitle may be null, while priority,
 * name and tags are required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchCategoryAttributes(
        var priority  : Int ,
        var group     : String?,
        var name      : String,
        var title     : String?,
        var subtitle  : String?,
        var tags      : List<TagAttribute>
)
