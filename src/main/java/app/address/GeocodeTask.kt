/*
 * Looks up the code with the platform Geocoder, asking for at most one match, and copies the admin
 * area, locality and sub-locality into the fragment's customerAddress before completing the
 * emitter.
 */
package app.address

import android.location.Address
import android.location.Geocoder
import app.async.Consumer
import app.task.CompletableTask
import vl.v_2
import java.util.Locale

class GeocodeTask(
  private val fragment: UserRegistrationFragment,
  private val code: String
) : Consumer {

  override fun geocode(source: CompletableTask.Emitter) {
    val emitter = source
    val geocoder = Geocoder(fragment.requireContext(), Locale.getDefault())
    val address: Address? = geocoder.getFromLocationName(code, 1)?.let { v_2.K(it) }
    val customerAddress = fragment.customerAddress
    // Only non-null parts overwrite, so an empty lookup leaves customerAddress unchanged and still
    // completes.
    address?.adminArea?.let { customerAddress.adminArea = it }
    address?.locality?.let { customerAddress.locality = it }
    address?.subLocality?.let { customerAddress.subLocality = it }
    emitter.complete()
  }

}
