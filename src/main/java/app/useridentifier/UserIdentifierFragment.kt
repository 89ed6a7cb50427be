/*
 * Shows the signed-in user's identifiers in a list with a heading and an edit button, titled
 * through the Labeled interface. onCreateView sets up the RecyclerView and builds the rows from
 * the host's AppState. onViewCreated subscribes to state events so that certain events rebuild the
 * rows, and onDestroyView drops that subscription. Each rebuild makes a new UserIdentifierAdapter
 * with this fragment as its listener, so the edit button calls back into onEditClicked.
 */
package app.useridentifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserAccountFragment
import app.account.UserAccountFragment2
import app.address.UserVerificationFragment
import app.api2.AppEvent
import app.api2.AppState
import app.binding3.ColoredRecyclerBinding
import app.ui2.Labeled
import app.ui3.getHostInterface
import app.ui3.getStringByName
import com.solbevia.fespli.model.UserVerificationType
import com.galritro.app.R
import store.Store

class UserIdentifierFragment : Fragment(), Labeled, UserIdentifierListener {

    companion object {}

    private lateinit var recyclerView: RecyclerView

    /**
     * Holds the live AppState subscription between onViewCreated and onDestroyView, or null while
     * no view exists.
     */
    private var disposable: Store.Subscription2? = null

    override fun getTitle(): String {
        return getStringByName("user_identifier_title")
    }

    override fun getSortOrder(): Int? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the layout's generated binding is not a
        // ColoredRecyclerBinding.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.fragment_user_identifier,
                container,
                false
            ) as ColoredRecyclerBinding

        val state = getHostInterface<AppState>()?.state
        binding.colors = state?.colors

        val root = binding.root
        recyclerView = root.findViewById<RecyclerView>(R.id.user_identifier_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.setHasFixedSize(true)

        // Rows are built before any subscription exists, so the first list comes from the state as
        // it is now, not from an event.
        buildItems()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unsubscribing here stops render from rebuilding into a RecyclerView whose view has been
        // destroyed.
        disposable?.unsubscribe()
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is dropped first, so a view created again never leaves two
        // render callbacks registered.
        disposable?.unsubscribe()
        disposable = getHostInterface<AppState>()?.subscribe(::render)
    }

    /**
     * Only parents of these two account fragment types react. Under any other parent a click does
     * nothing.
     */
    override fun onEditClicked() {
        val parent = parentFragment
        when (parent) {
            is UserAccountFragment2 -> {
                val fragment = UserVerificationFragment().apply {
                    verificationType = UserVerificationType.CHANGE
                }
                parent.onTagSelected(fragment, "user_verifiation")
            }
            is UserAccountFragment -> {
                val fragment = UserVerificationFragment().apply {
                    verificationType = UserVerificationType.CHANGE
                }
                parent.onTagSelected(fragment, "user_verifiation")
            }
        }
    }

    /**
     * Only the listed events trigger a rebuild, which rereads the state from the host rather than
     * using the state passed in here.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            AppEvent.Exported,
            AppEvent.Saved,
            AppEvent.Deleted,
            AppEvent.Pressed,
            AppEvent.Stopped,
            AppEvent.Migrated -> buildItems()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * If there is no user, nothing is assigned and the previous adapter stays. Example:
     * displayName "Ann", no email, identity with provider "p", no name and uid "42" gives the rows
     * section, "Ann", "p: 42", edit button.
     */
    private fun buildItems() {
        val items = mutableListOf<UserIdentifierItem>(
            UserIdentifierItem.SectionItem
        )

        val state = getHostInterface<AppState>()?.state
        val user = state?.user
        user?.let {
            it.displayName?.let {
                items.add(UserIdentifierItem.Identifier(it))
            }
            it.email?.let {
                items.add(UserIdentifierItem.Identifier(it))
            }
            if (it.identity != null) {
                val value = it.identity?.let { identity ->
                    val name = identity.name ?: identity.uid
                    "${identity.provider}: $name"
                } ?: ""
                items.add(UserIdentifierItem.Identifier(value))
            }
            items.add(UserIdentifierItem.EditButtonItem)

            // The whole adapter is replaced, not updated, on every rebuild.
            recyclerView.adapter = UserIdentifierAdapter(items, this)
        }
    }
}
