/*
 * Predicate object that matches only HomeItem.Menus entries, so it can be passed directly wherever
 * a HomeItem filter lambda is expected.
 */
package app.home3

import com.solbevia.fespli.model.HomeItem

object MenusItemPredicate : (HomeItem) -> Boolean {

    override fun invoke(homeItem: HomeItem) = homeItem is HomeItem.Menus
}
