/*
 * Shows one page of a walkthrough, looking up its title, HTML description, images and button
 * labels by names built from the page's name. Moving forward adds a new instance of this fragment
 * for the next index to the parent WalkthroughFragment. The page data travels in the arguments set
 * by prepare and is read back in onCreateView. onViewCreated subscribes to the store so that a
 * ThemeLoaded event redraws through updateView, and onDestroyView drops the subscription and the
 * SimpleHtml helper. On the last page, finish dispatches WalkthroughFinish and then shows sign-in,
 * the tenant list or nothing more.
 */
package com.solbevia.fespli.walkthrough

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.needsTenantSelect
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.makeDisabled
import com.solbevia.fespli.extension.makePrimary
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.model.WalkthroughImageType
import com.solbevia.fespli.model.WalkthroughPage
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.tenant.TenantListFragment
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml

class WalkthroughContentFragment : Fragment(),
        View.OnClickListener,
        SimpleHtml.ImageGetter.Listener,
        CustomLinkMovementMethod.UrlClickListener {

    private var subscription: Subscription? = null
    private var simpleHtml: SimpleHtml? = null
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var checkbox: LinearLayout
    private lateinit var checkboxTextView: TextView
    private lateinit var checkboxImageView: ImageView
    private lateinit var nextButton: MaterialButton
    private lateinit var bgImageView: ImageView
    private lateinit var imageView: ImageView

    /**
     * Defaults that onCreateView overwrites from the arguments bundle, so page and isLast give the
     * intended page only after onCreateView has run.
     */
    var walkthrough: Walkthrough = Walkthrough.standard
    var index: Int = 0

    /**
     * Not stored in the arguments, so it is not carried into the next page's fragment; it is
     * flipped only by the checkbox click.
     */
    var checked = false

    /**
     * index must lie within walkthrough.pages, or this lookup fails.
     */
    val page: WalkthroughPage
        get() = walkthrough.pages[index]

    /**
     * For example, index 2 with 3 pages gives 2 + 1 == 3, which is the last page.
     */
    private val isLast: Boolean
        get() = index + 1 == walkthrough.numberOfPages

    /**
     * Call before the fragment is added, so the values come back from arguments in onCreateView;
     * returns this so creation and preparation can be chained.
     */
    fun prepare(walkthrough: Walkthrough, index: Int): WalkthroughContentFragment {
        arguments = Bundle().also {
            it.putInt(INDEX_KEY, index)
            it.putParcelable(WALKTHROUGH_KEY, walkthrough)
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_walkthrough_content, container, false)
        activity ?: return view
        simpleHtml = SimpleHtml(context ?: return null, this)
        with(view) {
            titleTextView = findViewById(R.id.walkthrough_title)
            descriptionTextView = findViewById(R.id.walkthrough_description)

            checkbox = findViewById(R.id.walkthrough_checkbox)
            checkbox.setOnClickListener(this@WalkthroughContentFragment)
            checkboxTextView = findViewById(R.id.walkthrough_checkbox_text)
            checkboxImageView = findViewById(R.id.walkthrough_checkbox_image)

            nextButton = findViewById(R.id.walkthrough_next_button)
            nextButton.setOnClickListener(this@WalkthroughContentFragment)

            bgImageView = findViewById(R.id.walkthrough_bg)
            imageView = findViewById(R.id.walkthrough_image)

            // A missing arguments bundle leaves index at 0 and keeps the current walkthrough.
            index = arguments?.getInt(INDEX_KEY) ?: 0
            this@WalkthroughContentFragment.walkthrough = arguments?.getParcelable(WALKTHROUGH_KEY) ?: this@WalkthroughContentFragment.walkthrough
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first means this fragment holds at most one store
        // subscription at a time.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        updateView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    /**
     * Only ThemeLoaded causes a redraw, so the by-name string, image and color lookups in
     * updateView run again after a theme load; every other event is ignored.
     */
    fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ThemeLoaded -> {
                updateView()
            }
            else -> {}
        }
    }

    fun updateView() {
        titleTextView.text = context?.getStringByName("walkthrough_title_${page.name}")

        val description = context?.getStringByName("walkthrough_message_${page.name}")
        // A null or empty message goes through setTextOrNull; any other message is parsed as
        // simple HTML, and its links are sent to onUrlClick through CustomLinkMovementMethod.
        if (description == null || description.isEmpty()) {
            descriptionTextView.setTextOrNull(description)
        } else {
            descriptionTextView.show()
            descriptionTextView.text = simpleHtml?.toText(description)
            descriptionTextView.movementMethod = CustomLinkMovementMethod(this)
        }

        ImageBindingAdapter.setImage(bgImageView, context?.getImageByName("walkthrough_bg"))
        ImageBindingAdapter.setImage(imageView, context?.getImageByName("walkthrough_${page.name}"))
        // If there is no context, or the image is not in a ConstraintLayout, the method stops here
        // and the button and checkbox are left as they were.
        val context = context ?: return
        val imageParams = imageView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Screenshots sit flush with the bottom; plain images get a 96dp bottom margin, converted
        // to pixels by dpToPx.
        imageParams.bottomMargin = when (page.imageType) {
            WalkthroughImageType.SCREENSHOT -> 0
            WalkthroughImageType.IMAGE -> context.dpToPx(96f).toInt()
        }

        if (isLast) {
            nextButton.text = context.getStringByName("walkthrough_end")
        } else {
            nextButton.text = context.getStringByName("walkthrough_next")
        }

        // On a page that needs a check, the next button is usable only while checked is true, and
        // the checkbox image follows the same flag.
        if (page.needsCheck) {
            checkbox.show()
            checkboxTextView.setTextOrNull(context.getStringByName("walkthrough_checkbox_${page.name}"))
            checkboxTextView.setTextColor(context.getColorByName("textColorSecondary")
                    ?: context.getColorWithCompat(R.color.textColorSecondary))
            if (checked) {
                ImageBindingAdapter.setImage(checkboxImageView, context.getImageByName("checkbox_checked"))
                nextButton.makePrimary()
                nextButton.isEnabled = true
            } else {
                ImageBindingAdapter.setImage(checkboxImageView, context.getImageByName("checkbox_unchecked"))
                nextButton.isEnabled = false
                nextButton.makeDisabled()
            }
        } else {
            // Pages without a check hide the checkbox and style the next button as primary.
            checkbox.gone()
            nextButton.makePrimary()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.walkthrough_next_button -> {
                val fragment = parentFragment as? WalkthroughFragment ?: return
                // With 3 pages, index 2 gives 3 >= 3 and finishes; index 0 adds the page for index
                // 1 under the tag "normal_0", so the tag carries the current index, not the new
                // one.
                if (index + 1 >= walkthrough.numberOfPages) {
                    finish()
                } else {
                    fragment.addChildFragment(WalkthroughContentFragment().prepare(walkthrough, index + 1), "normal_$index")
                }
            }
            R.id.walkthrough_checkbox -> {
                // Flips the flag and redraws, which swaps the checkbox image and enables or
                // disables the next button.
                checked = !checked
                updateView()
            }
        }
    }

    /**
     * Does nothing, not even the dispatch, unless the parent is a WalkthroughFragment.
     * WalkthroughFinish is always dispatched before the next screen is chosen. Sign-in needs a
     * coordinator that requires it and returns a fragment; otherwise the tenant list appears if
     * the context needs a tenant; otherwise the parent is dismissed.
     */
    fun finish() {
        val fragment = parentFragment as? WalkthroughFragment ?: return
        store?.dispatch(AppAction.WalkthroughFinish(walkthrough = walkthrough))
        val userCoordinator = application?.userCoordinator
        val signinFragment = userCoordinator?.signInFragment()
        if (userCoordinator != null && userCoordinator.signInRequired && signinFragment != null) {
            fragment.addChildFragment(
                    signinFragment,
                    SIGNIN_TAG
            )
        } else if (requireContext().needsTenantSelect) {
            fragment.addChildFragment(
                    TenantListFragment(),
                    TENANT_LIST_TAG
            )
        } else {
            fragment.dismiss()
        }
    }

    /**
     * A downloaded image triggers no redraw here.
     */
    override fun imageDownloaded() {
    }

    /**
     * Each tapped link in the description is sent to the store as an OpenUrl action with the
     * SYSTEM opener, rather than being handled by the TextView.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    /**
     * The first two keys name the arguments written by prepare; the two tags name the child
     * fragments that finish adds.
     */
    companion object {
        const val INDEX_KEY = "INDEX"
        const val WALKTHROUGH_KEY = "WALKTHROUGH"
        const val SIGNIN_TAG = "SIGNIN"
        const val TENANT_LIST_TAG = "TENANT_LIST"
    }
}
