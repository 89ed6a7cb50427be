/*
 * A predicate that is true when a property's name equals expectedName. A null expectedName matches
 * only properties whose name is null.
 */
package app.binding

import com.solbevia.fespli.model.UserProperty

class UserPropertyMatcher(val expectedName: String?) : (UserProperty) -> Boolean {

    override fun invoke(userProperty: UserProperty): Boolean {
        return expectedName == userProperty.name
    }
}
