/*
 * Shows the current user's email, phone number and Twitter name as list rows after a header,
 * followed by an edit button that opens a change-verification screen. onCreateView sets up the
 * RecyclerView and builds the first list. onViewCreated subscribes to the store so that user and
 * session events rebuild the list, and onDestroyView ends that subscription. Each rebuild reads
 * the user from the store state and installs a fresh UserIdentifierAdapter, with this fragment as
 * its click listener.
 */
package com.solbevia.fespli.user_identifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import app.binding3.FragmentUserIdentifierBinding
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.user_account.UserAccountDialogFragment
import com.solbevia.fespli.user_account.UserAccountFragment
import com.solbevia.fespli.user_verification.UserVerificationFragment
import com.solbevia.fespli.model.UserVerificationType
import io.reactivex.disposables.Disposable

class UserIdentifierFragment: Fragment(), HasActionBar, UserIdentifierRecyclerViewListener {
    companion object {
        const val TAG = "user_identifier"
    }

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    override fun actionBarTitle(): String? =
        getStringByName("user_identifier_title")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentUserIdentifierBinding>(inflater, R.layout.fragment_user_identifier, container, false)
        binding.colors = store?.state?.colors
        return binding.root.apply {
            recyclerView = findViewById(R.id.user_identifier_recycler_view)
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            // reloadData writes to recyclerView, so it must run after the assignments above, and
            // the first list appears before any store event arrives.
            reloadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is dropped first, so a recreated view never leaves two live
        // callbacks into render.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unsubscribing here stops store events from calling reloadData against a view that no
        // longer exists.
        subscription?.unsubscribe()
        subscription = null

        disposable?.disposeIfNeeded()
        disposable = null
    }

    /**
     * Only these user and session events rebuild the list; every other event leaves it unchanged.
     */
    fun render(event: AppEvent, state: AppState) {
        when(event) {
            AppEvent.UserRetrieved -> reloadData()
            AppEvent.SignedIn -> reloadData()
            AppEvent.SignedOut -> reloadData()
            AppEvent.Registered -> reloadData()
            AppEvent.MerchOrderLoaded -> reloadData()
            AppEvent.UserModified -> reloadData()
            else -> {}
        }
    }

    fun reloadData() {
        val items = arrayListOf<UserIdentifierViewItem>(
            UserIdentifierViewItem.Section
        )
        // With no store or no user, the method returns before touching the adapter, so whatever
        // list was last installed stays on screen.
        val user = store?.state?.user ?: return
        user.email?.let {
            items.add(UserIdentifierViewItem.Identifier(it))
        }
        user.phoneNumber?.let {
            items.add(UserIdentifierViewItem.Identifier(it))
        }
        // A twitter identity without a name still shows a row, with an empty string.
        user.twitterIdentity?.let {
            items.add(UserIdentifierViewItem.Identifier(it.name ?: ""))
        }
        items.add(UserIdentifierViewItem.EditButton)
        // The whole adapter is replaced instead of notifying changes; for example, a user with an
        // email and a phone number and no Twitter identity gives four rows: section, two values
        // and the edit button.
        this.recyclerView.adapter = UserIdentifierAdapter(items, this)
    }

    override fun onEditButtonClick() {
        // Both account hosts receive the same verification screen in CHANGE mode as a child
        // fragment; with any other parent, or none, the click does nothing.
        when (val parent = parentFragment) {
            is UserAccountFragment -> {
                parent.addChildFragment(UserVerificationFragment().prepare(UserVerificationType.CHANGE), "user_verifiation")
            }
            is UserAccountDialogFragment -> {
                parent.addChildFragment(UserVerificationFragment().prepare(UserVerificationType.CHANGE), "user_verifiation")
            }
        }
    }

}
