/*
 * A store typed to a list of banners, holding only a prefix.
 */
package app.store

import com.solbevia.fespli.model.Banner

data class TimetableStore(
    override val prefix: String?,
) : Store<List<Banner>>
