/*
 * One click handler serves three fragment types, with action choosing the branch. Action 0 opens
 * the credit_url string as a URI from a TimetableFragment, and 1 calls navigateBackDelayed on a
 * PhotoDetailFragment. Any other value passes the host and the clicked view to
 * BasePaymentMethodsListFragment.z4. The host must be the type its action expects, or the cast
 * throws ClassCastException on click.
 */
package app.home3

import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.Fragment
import app.velsarix.PhotoDetailFragment
import app.ui3.getStringByName
import app.ui3.openUri
import com.stripe.android.paymentsheet.BasePaymentMethodsListFragment

class FragmentClickListener(val host: Fragment, val action: Int) : OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // for TimetableFragment
        val tf = host as TimetableFragment
        tf.openUri(Uri.parse(tf.getStringByName("credit_url")))
      }
      1 -> {
        // for PhotoDetailFragment
        val pdf = host as PhotoDetailFragment
        pdf.navigateBackDelayed()
      }
      else -> {
        // for BasePaymentMethodsListFragment
        val bf = host as BasePaymentMethodsListFragment
        BasePaymentMethodsListFragment.z4(bf, v)
      }
    }
  }
}
