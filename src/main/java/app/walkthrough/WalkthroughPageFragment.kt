/*
 * Shows one walkthrough page, picked by the INDEX argument from the Walkthrough argument's pages,
 * and moves the user forward. The page name selects the title, HTML description, image and
 * checkbox strings. updateUi redraws these on creation, on each checkbox tap and on every Queued
 * app event. The next button leads to advance, which adds a fresh fragment for the following index
 * to the parent dialog or, after the last page, finishes the walkthrough.
 */
package app.walkthrough

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api2.Action
import app.api2.AppEvent
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.store.Store
import app.tenant.TenantListFragment
import app.text.TextBinder
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getNamedImage
import app.ui3.getStringResource
import app.ui3.hasOtherTenant
import app.ui3.dpToPx
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.stylePrimaryTextButton
import app.ui3.styleTertiaryButton
import app.binding2.loadImage
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.model.WalkthroughImageType
import com.solbevia.fespli.model.WalkthroughPage
import com.galritro.app.R

@SuppressLint("NonConstantResourceId")
class WalkthroughPageFragment : Fragment(), View.OnClickListener, HtmlTextHost {
    /**
     * The launcher is registered as a property so that it exists before the fragment starts. Its
     * result is ignored, so the walkthrough moves on whether notification access was granted or
     * denied.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            advance()
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.walkthrough_next_button -> {
                if (pages[index].name == "notification") {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    advance()
                }
            }

            R.id.walkthrough_checkbox -> {
                // The checked state belongs to this fragment instance and starts false, so each
                // new page begins unchecked.
                checked = !checked
                updateUi()
            }
        }
    }

    override fun onImagesLoaded() {}

    override fun getHtmlRenderer(): HtmlTextRenderer? = tracker

    private var tracker: HtmlTextRenderer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_walkthrough_content, container, false)
        // Without an attached activity the view is returned without looking up its children or
        // reading the arguments.
        if (activity == null) return view

        val context = context ?: return null
        tracker = HtmlTextRenderer(context, this)

        view.also {
            this.titleTextView = it.findViewById(R.id.walkthrough_title)
            this.descriptionTextView = it.findViewById(R.id.walkthrough_description)

            this.checkbox = it.findViewById(R.id.walkthrough_checkbox)
            this.checkbox.setOnClickListener(this)

            this.checkboxTextView = it.findViewById(R.id.walkthrough_checkbox_text)
            this.checkboxImageView = it.findViewById(R.id.walkthrough_checkbox_image)

            this.nextButton = it.findViewById(R.id.walkthrough_next_button)
            this.nextButton.also { button ->
                button.setOnClickListener(this)
            }

            this.bgImageView = it.findViewById(R.id.walkthrough_bg)
            this.imageView = it.findViewById(R.id.walkthrough_image)
        }

        // A missing INDEX argument gives 0, and a missing Walkthrough keeps the one-page default
        // declared below.
        index = arguments?.getInt(INDEX) ?: 0
        walkthrough = arguments?.getParcelable(WALKTHROUGH) ?: walkthrough

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the store subscription and cancelling renderer downloads here keeps their
        // callbacks off the destroyed views.
        stateSubscription?.unsubscribe()
        stateSubscription = null
        tracker?.cancelDownloads()
        tracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped first so that a recreated view never holds two.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface()?.subscribe { event, state ->
            when (event) {
                is AppEvent.Queued -> {
                    updateUi()
                }
            }
        }
        updateUi()
    }

    /**
     * index must lie within pages; for a two-page list only 0 and 1 are valid.
     */
    private fun currentPage() = pages[index]

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.Target.SYSTEM)))
    }

    private fun updateUi() {
        val context = context

        // Resource keys are built from the page name, so a page named notification reads
        // walkthrough_title_notification and walkthrough_message_notification.
        titleTextView.text = context?.let { getStringResource(it, "walkthrough_title_${currentPage().name}") }
        val descriptionHtml = context?.let { getStringResource(it, "walkthrough_message_${currentPage().name}") }
        setHtmlText(descriptionTextView, descriptionHtml)

        // Load bg image.
        val bgImageResourceId = context?.let { getNamedImage(it, "walkthrough_bg") }
        bgImageView.loadImage(bgImageResourceId)

        // Load image.
        val imageResourceId = context?.let { getNamedImage(it, "walkthrough_${currentPage().name}") }
        imageView.loadImage(imageResourceId)

        // Without a context the steps above pass null, and everything below, which needs a
        // context, is skipped.
        if (context == null) return
        val layoutParams = imageView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Screenshots get a bottom margin, backgrounds none.
        layoutParams.bottomMargin = when (currentPage().imageType) {
            WalkthroughImageType.BACKGROUND -> 0
            WalkthroughImageType.SCREENSHOT -> dpToPx(96f, context).toInt()
        }

        // The last page shows the end label.
        nextButton.text = getStringResource(context, if ((index + 1) == pages.size) "walkthrough_end" else "walkthrough_next")

        // A page that needs a check keeps the next button disabled and tertiary-styled until the
        // box is ticked. Other pages hide the box and use the primary style.
        if (currentPage().needsCheck) {
            checkbox.makeVisible()

            TextBinder.setText(
                checkboxTextView,
                getStringResource(context, "walkthrough_checkbox_${currentPage().name}")
            )

            checkboxTextView.setTextColor(
                getColorByName(context, "textColorSecondary") ?: ContextCompat.getColor(context, R.color.textColorSecondary)
            )

            if (checked) {
                checkboxImageView.loadImage(getNamedImage(context, "checkbox_checked"))
                nextButton.stylePrimaryTextButton()
                nextButton.isEnabled = true
            } else {
                checkboxImageView.loadImage(getNamedImage(context, "checkbox_unchecked"))
                nextButton.isEnabled = false
                nextButton.styleTertiaryButton()
            }
        } else {
            checkbox.makeGone()
            nextButton.stylePrimaryTextButton()
        }
    }

    private var index = 0
    private var checked = false
    /**
     * This default is used when no Walkthrough argument is given: a single page named notification
     * with a SCREENSHOT image.
     */
    private var walkthrough = Walkthrough(
        1,
        listOf(
            WalkthroughPage("notification", WalkthroughImageType.SCREENSHOT, false)
        )
    )

    private val pages get() = walkthrough.pages

    private lateinit var checkbox: LinearLayout
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var checkboxTextView: TextView
    private lateinit var checkboxImageView: ImageView
    private lateinit var nextButton: MaterialButton
    private lateinit var bgImageView: ImageView
    private lateinit var imageView: ImageView

    private var stateSubscription: Store.Subscription2? = null

    private fun advance() {
        // Without a WalkthroughDialogFragment parent there is nowhere to show the next screen, so
        // nothing happens.
        val dialog = parentFragment as? WalkthroughDialogFragment ?: return
        // At the last index, for example index 1 of two pages, the walkthrough ends instead of
        // adding another page.
        if (index + 1 >= pages.size) {
            (parentFragment as? WalkthroughDialogFragment)?.let { parent ->
                getHostInterface()?.dispatch(Action.WalkthroughFinish(walkthrough))
                val syncScheduler = getAppOrNull()?.syncScheduler
                val signInFragment = syncScheduler?.createSignInFragment()
                // Sign-in is shown only when the scheduler exists, is enabled and supplies a
                // fragment. Otherwise a tenant list appears if the context reports another tenant,
                // or the dialog is dismissed, which lets MainActivity show its next dialog.
                if (syncScheduler != null && syncScheduler.isEnabled && signInFragment != null) {
                    parent.showChildFragment(signInFragment, "SIGNIN")
                } else {
                    if (requireContext().hasOtherTenant()) {
                        parent.showChildFragment(TenantListFragment(), "TENANT_LIST")
                    } else {
                        parent.dismiss()
                    }
                }
            }
        } else {
            // Each page is a new fragment carrying the next index and the same walkthrough, passed
            // to the parent's showChildFragment under a tag built from the current index.
            dialog.showChildFragment(
                WalkthroughPageFragment().apply {
                    arguments = Bundle().apply {
                        putInt(INDEX, index + 1)
                        putParcelable(WALKTHROUGH, walkthrough)
                    }
                },
                "normal_$index"
            )
        }
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val WALKTHROUGH = "WALKTHROUGH"
    }
}
