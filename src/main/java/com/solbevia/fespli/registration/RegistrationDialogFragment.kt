/*
 * Hosts the registration flow in a navigation dialog: it builds the base dialog view and then
 * adds, as its main child, whatever registration fragment the application's user coordinator
 * supplies.
 */
package com.solbevia.fespli.registration

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.NavigationDialogFragment
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.userCoordinator

class RegistrationDialogFragment : NavigationDialogFragment() {

    /**
     * Sets a fresh empty arguments bundle and returns this instance so the call can be chained at
     * creation.
     */
    fun prepare(): RegistrationDialogFragment {
        arguments = Bundle()
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val userCoordinator = (application as? Application)?.userCoordinator
        // If the application is not an Application, or there is no coordinator or fragment, the
        // base view is returned with no child added.
        val fragment = userCoordinator?.registrationFragment() ?: return view

        addChildFragment(fragment, "MAIN")

        return view
    }

}
