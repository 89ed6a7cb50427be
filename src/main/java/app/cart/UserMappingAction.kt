/*
 * Lets one function serve as both Consumer and Mapper. Accept passes the response on for every
 * kind and discards the result.
 */
package app.cart

import com.solbevia.fespli.model.User
import yk.MappedItem

class UserMappingAction(private val kind: Int, private val action: (Any) -> Any) : cl.Consumer<Any>, cl.Mapper<Any, Any> {

    override fun accept(response: Any) {
        when (kind) {
            0 -> {
                action(response)
            }
            3 -> {
                action(response)
            }
            4 -> {
                action(response)
            }
            5 -> {
                action(response)
            }
            else -> {
                action(response)
            }
        }
    }

    override fun apply(input: Any): Any {
        // Kind 1 requires the function to return a MappedItem and every other kind a User; any
        // other result throws ClassCastException.
        when (kind) {
            1 -> {
                return action(input) as MappedItem
            }
            else -> {
                return action(input) as User
            }
        }
    }
}
