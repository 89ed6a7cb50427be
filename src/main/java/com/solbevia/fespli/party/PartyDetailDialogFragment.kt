/*
 * Shows party details in a bottom sheet for a reservation, ticket and party. prepare stores the
 * three values in the arguments, onAttach reads them back, and onViewCreated adds a
 * PartyDetailFragment to the content container. updateToolbar recomputes the title and navigation
 * icon from the top child fragment and the child back stack size, and it runs again on each back
 * stack change. The back key and the navigation icon both go through handleBack.
 */
package com.solbevia.fespli.party

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import app.binding3.FragmentPartyDetailDialogBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.space.ReservationSpaceFragment

class PartyDetailDialogFragment : BottomSheetDialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    AlertDialogFragment,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    NavigationableFragment {

    companion object {
        const val TAG = "party_detail_dialog"

        /**
         * These keys are shared by prepare, which writes the arguments, and onAttach, which reads
         * them.
         */
        const val RESERVATION_KEY = "reservation"
        const val TICKET_KEY = "ticket"
        const val PARTY_KEY = "party"
    }

    override var progressDialog: AlertDialog? = null
    private lateinit var toolbar: Toolbar
    var reservation: Reservation? = null
    var ticket: Ticket? = null
    var party: Party? = null

    /**
     * This must be called before the fragment is shown. Values kept in arguments survive
     * recreation, which is why onAttach reads them again instead of keeping them in fields here.
     * It returns this so the call can be chained.
     */
    fun prepare(reservation: Reservation, ticket: Ticket, party: Party): PartyDetailDialogFragment {
        arguments = Bundle().apply {
            putParcelable(RESERVATION_KEY, reservation)
            putParcelable(TICKET_KEY, ticket)
            putParcelable(PARTY_KEY, party)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a key is missing, the field is left null, and onViewCreated then returns before it
        // adds any content.
        reservation = arguments?.getParcelable(RESERVATION_KEY)
        ticket = arguments?.getParcelable(TICKET_KEY)
        party = arguments?.getParcelable(PARTY_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentPartyDetailDialogBinding>(inflater, R.layout.fragment_party_detail_dialog, container, false)
        binding.colors = store?.state?.colors

        // This lateinit field is assigned here, so updateToolbar must not run before onCreateView.
        toolbar = binding.root.findViewById(R.id.party_detail_dialog_toolbar)
        // Any menu item closes the sheet, and returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener {
            dismiss()
            true
        }
        toolbar.setNavigationOnClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and removed in onDestroyView, so the listener lives only as long as the
        // view.
        childFragmentManager.addOnBackStackChangedListener(this)

        // On recreation the child fragment manager restores its own children, so adding again
        // would create a duplicate.
        if (savedInstanceState == null) {
            addChildFragment(
                PartyDetailFragment().prepare(PartyDetailFragment.Mode.ForReservation(reservation ?: return), ticket ?: return, party ?: return),
                "party_detail"
            )
        }

        updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses reach the dialog's window, so they are caught here and not in the activity.
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        prepareDialog()
    }

    fun updateToolbar() {
        val content = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content) as? PartyDetailDialogContentFragment
        toolbar.title = content?.dialogTitle()

        // With zero or one entry the icon is close; with two or more it is a back arrow.
        if (childFragmentManager.backStackEntryCount <= 1) {
            toolbar.setNavigationIcon(R.drawable.close)
        } else {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
    }

    /**
     * With exactly one entry the sheet closes. Otherwise a ReservationSpaceFragment on top may
     * consume the back press first, and if it does not, the top entry is popped. The method
     * returns true in every case.
     */
    private fun handleBack(): Boolean {
        when {
            childFragmentManager.backStackEntryCount == 1 -> {
                dismiss()
            }
            else -> {
                val content = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
                if (content is ReservationSpaceFragment) {
                    val handled = content.handleBack()
                    if (handled) return true
                }

                childFragmentManager.popBackStack()
            }
        }
        return true
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Only ACTION_DOWN is handled, so a single press does not trigger twice on key up.
            // Other keys return false and keep the dialog's default handling.
            event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {
                handleBack()
            }
            else -> false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun onClick(v: View?) {
        handleBack()
    }

    /**
     * Sends child fragments into party_detail_dialog_content, the same container that
     * updateToolbar and handleBack look in.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        this.addChildFragment(R.id.party_detail_dialog_content, fragment, tag)
    }
}
