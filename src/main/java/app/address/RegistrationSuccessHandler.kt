/*
 * Registration success callback: it dismisses the app bar, builds a User from the API result and
 * dispatches it as a Registered action, shows a completion snackbar, then closes the registration
 * flow in a way picked by the type of the hosting parent fragment.
 */
package app.address

import app.account.UserAccountFragment
import app.account.UserAccountFragment2
import app.cart.CartFragment
import app.velsarix.VelsaRixFragment
import app.signin.SignInFragment
import app.ui.MainContainerFragment
import app.ui2.MainActivity
import app.ui3.clearChildFragments
import app.ui3.getStringResource
import app.ui3.hostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.User
import com.solbevia.fespli.reducer.AppAction

class RegistrationSuccessHandler(
  private val fragment: UserRegistrationFragment
) : (APIResource) -> Unit {

  /**
   * The when has no else branch, so with no parent, or a parent of another type, the flow stays
   * open after the snackbar.
   */
  override fun invoke(result: APIResource) {
    fragment.appBar?.dismiss()

    // Store the registered user
    val user = User(result)
    // With no hostInterface the user is still built but never dispatched.
    fragment.hostInterface?.dispatch(AppAction.Registered(user))

    // Notify the user that the registration is complete
    val message = fragment.requireContext().getStringResource("user_registration_complete") ?: "Complete"
    (fragment.activity as? MainActivity)?.showSnackbar(message)
    // Close the flow depending on the hosting parent fragment
    when (val parent = fragment.parentFragment) {
      is CartFragment -> parent.clearChildFragments()
      is VelsaRixFragment -> parent.clearChildFragments()
      is UserAccountFragment2 -> parent.clearChildFragments()
      is UserAccountFragment -> parent.dismissIfCancelable()
      is SignInFragment -> parent.dismissIfCancelable()
      is MainContainerFragment -> parent.dismissIfCancelable()
    }
  }
}
