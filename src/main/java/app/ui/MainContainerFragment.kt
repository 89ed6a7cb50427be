/*
 * A navigation dialog that, after its base view is built, asks the app session for an identity
 * fragment and selects it under the tag MAIN; with no application, session or fragment, the view
 * is returned unchanged.
 */
package app.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationDialog
import app.ui3.appOrNull
import app.ui3.getAppSession

class MainContainerFragment : NavigationDialog() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    (appOrNull as? Application)?.getAppSession()?.createIdentityFragment()?.let { identity ->
      onTagSelected(identity, "MAIN")
    }
    return view
  }

}
