/*
 * Bottom sheet that hosts a stack of child fragments in party_detail_dialog_content. The stack
 * starts with a PartyDetailFragment built from the reservation, ticket and party passed in the
 * arguments. The toolbar's navigation button and the hardware back key both go through
 * navigateBack. That method pops one level, trying a ReservationSpaceFragment's own stack first,
 * and dismisses the sheet at the root. The toolbar's title and close-or-back icon are refreshed
 * whenever the child stack changes; onCreateView must assign the toolbar before any refresh runs.
 */
package app.partydetail

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.Analytics
import app.api2.AppState
import app.binding3.ToolbarOnlyBindingBase
import app.reservation.spaceorder.ReservationSpaceFragment
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.addChildFragment
import app.ui3.getHostInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R

class PartyDetailDialog :
    BottomSheetDialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    DialogPresenter,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    TagDialogListener {

    /**
     * These are read from the arguments in onAttach; all three are needed to show the first child.
     */
    private var reservation: Reservation? = null
    private var ticket: Ticket? = null
    private var party: Party? = null
    private lateinit var toolbar: Toolbar
    /**
     * Holds whatever showDialog last received; getCurrentDialog hands it back.
     */
    private var appCompatDialog: b_2? = null

    override fun getCurrentDialog(): b_2? = appCompatDialog

    override fun onClick(view: View) {
        navigateBack()
    }

    /**
     * Only the key-down of back is consumed, so the dialog's own cancel handling does not close
     * the whole sheet. Every other key and action falls through with false.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }

        return false
    }

    override fun showDialog(dialog: b_2?) {
        appCompatDialog = dialog
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        addChildFragment(this, R.id.party_detail_dialog_content, fragment, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Routing keys through onKey lets back step through the child screens instead of
        // cancelling the dialog.
        dialog.setOnKeyListener(this)

        return dialog
    }

    // Toolbarのセットアップ
    // 下位のFragmentに応じて閉じる/戻るのボタンに切り替える
    private fun updateToolbar() {
        val childFragment = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
        val title: CharSequence? = (childFragment as? ToolbarTitleProvider)?.let {
            it.toolbarTitle()
        }
        toolbar.title = title

        // Example: with one back stack entry, the first child, the icon is close; with two or more
        // it is the back arrow.
        val iconResId = when (childFragmentManager.backStackEntryCount <= 1) {
            true -> R.drawable.close
            else -> R.drawable.abc_ic_ab_back_material
        }
        toolbar.setNavigationIcon(iconResId)
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        reservation = arguments?.getParcelable("reservation")
        ticket = arguments?.getParcelable("ticket")
        party = arguments?.getParcelable("party")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and removed in onDestroyView, so toolbar updates run only while this
        // view exists.
        childFragmentManager.addOnBackStackChangedListener(this)

        // On restore, the child fragment manager brings back its own fragments, so the first child
        // is added only on a fresh start. If any argument is missing, the method returns before
        // adding a child or updating the toolbar.
        if (savedInstanceState == null) {
            val reservation = reservation ?: return
            val ticket = ticket ?: return
            val party = party ?: return

            val fragment: PartyDetailFragment =
                PartyDetailFragment().apply {
                    putArguments(PartyDetailFragment.Mode.ForReservation(reservation), ticket, party)
                }
            onTagSelected(fragment, "party_detail")
        }

        updateToolbar()
    }

    // 1つ前の画面へ戻る。最初の一つであればダイアログを閉じる
    private fun navigateBack() {
        // Example: a count of 1 dismisses. A count of 3 with a ReservationSpaceFragment on top,
        // whose own stack holds 2 entries, pops that inner stack and leaves this one at 3. A count
        // of 0 also takes the else path.
        when (childFragmentManager.backStackEntryCount) {
            1 -> dismiss()
            else -> {
                // ReservationSpaceFragmentの内部に戻れる階層があれば、そちらを1つ戻す
                val childFragment = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
                val childChildFragmentManager = (childFragment as? ReservationSpaceFragment)?.let {
                    it.childFragmentManager
                }

                // The inner stack is popped only while it has more than one entry, so its root
                // screen is left through this dialog's stack.
                if (childChildFragmentManager == null || childChildFragmentManager.backStackEntryCount <= 1) {
                    childFragmentManager.popBackStack()
                } else {
                    childChildFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarOnlyBindingBase = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_party_detail_dialog,
            container,
            false
        )
        binding.setColors((getHostInterface(this)?.state as? AppState)?.colors)
        val root = binding.root

        toolbar = root.findViewById<Toolbar>(R.id.party_detail_dialog_toolbar).apply {
            // Menu items close the dialog outright, while the navigation button goes through
            // onClick and navigateBack.
            setOnMenuItemClickListener(MenuItemClickListener(this@PartyDetailDialog))
            setNavigationOnClickListener(this@PartyDetailDialog)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        Analytics.onFragmentStart(this)
    }

    companion object
}
