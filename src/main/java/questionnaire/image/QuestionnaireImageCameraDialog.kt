/*
 * Dialog that hosts a chain of child fragments for taking a questionnaire image. Questionnaire and
 * result come from the arguments in onAttach. onCreateView puts an instruction fragment in the
 * main container, and onTagSelected adds fragments to the child container. The toolbar title and
 * icon follow the current fragment through onBackStackChanged and onStart. The bitmaps survive
 * recreation in the static bitmapCache rather than in the Bundle. onSaveInstanceState stores them
 * under fresh keys, onCreate takes them back, and onStart removes the keys if the same instance
 * starts again.
 */
package questionnaire.image

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import binding.FragmentQuestionnaireImageCameraDialogBinding
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.galritro.app.R
import databinding.DataBindingUtil
import extensions.addChildFragment
import extensions.getHostInterface
import extensions.isTablet
import extensions.replaceChildFragment
import java.util.Date
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.ui2.Labeled
import app.ui2.MainActivity
import app.ui2.TagDialogListener

/**
 * [DialogFragment] to display camera.
 */
class QuestionnaireImageCameraDialog : DialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    TagDialogListener {
    companion object {
        /**
         * Shared by every instance for the life of the process. A restore sets its entries to
         * null, which releases the bitmaps but keeps the keys.
         */
        val bitmapCache = HashMap<String, Bitmap?>()
    }

    lateinit var toolbar: Toolbar
    var questionnaire: Questionnaire? = null
    var result: QuestionnaireResult? = null
    var subscription: Store.Subscription? = null

    var bitmap: Bitmap? = null
    var originalBitmap: Bitmap? = null
    /**
     * Saved as epoch milliseconds, with 0 standing for null.
     */
    var takenAt: Date? = null

    /**
     * The static map's keys of the last save, dropped once this instance starts again.
     */
    var savedKeys = listOf<String>()

    override fun onClick(v: View?) {
        if (childFragmentManager.z() == 0) {
            dismiss()
        } else {
            childFragmentManager.I()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both are null when the arguments or keys are missing; then no instruction fragment is
        // shown, and nothing is cached on save.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
        result = arguments?.getParcelable("RESULT")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Routes key events to onKey so that this dialog handles back.
            setOnKeyListener(this@QuestionnaireImageCameraDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!requireContext().isTablet) {
            C4(R.style.FespliTheme_FullScreenSlideDialog)
        }
        // Matches the MainActivity check in onSaveInstanceState, so keys are read back only where
        // they were written.
        if (activity is MainActivity) {
            val bitmapKey = savedInstanceState?.getString("BITMAP")
            val originalKey = savedInstanceState?.getString("ORIGINAL")
            if (bitmapKey != null) {
                bitmap = bitmapCache[bitmapKey]
                bitmapCache[bitmapKey] = null
            }
            if (originalKey != null) {
                originalBitmap = bitmapCache[originalKey]
                bitmapCache[originalKey] = null
            }
        }
        // With no saved state this stays null. A saved 0 becomes null, and any other value becomes
        // that Date.
        takenAt = savedInstanceState?.getLong("TAKEN_AT_KEY")?.let {
            if (it == 0L) null else Date(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<FragmentQuestionnaireImageCameraDialogBinding>(
            inflater,
            R.layout.fragment_questionnaire_image_camera_dialog,
            container,
            false
        )
        val hostInterface = getHostInterface()
        binding.setColors(hostInterface?.state?.colors)

        val view = binding.root

        toolbar = view.findViewById(R.id.questionnaire_image_camera_dialog_toolbar)

        // Copied to a local val so the null check smart-casts the mutable property.
        val questionnaire = questionnaire
        if (questionnaire != null) {
            val fragment = QuestionnaireImageInstructionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("QUESTIONNAIRE", questionnaire)
                }
            }
            replaceChildFragment(
                fragment = fragment,
                containerId = R.id.questionnaire_image_camera_dialog_main_container,
                isAllowStateLoss = false,
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.b(this)
        toolbar.setNavigationOnClickListener(this)
        // Drops any earlier subscription first, so at most one stays active; the subscription is
        // null when there is no host.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe(::render)
    }

    // State changes do not affect this dialog.
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun onTagSelected(fragment: Fragment?, tag: String) {
        addChildFragment(
            fragment = fragment,
            tag = tag,
            containerId = R.id.questionnaire_image_camera_dialog_child_container,
        )
    }

    override fun onStart() {
        super.onStart()
        // Started again without being recreated, so the last saved state will not be restored:
        // its bitmaps leave the static map instead of staying there for good.
        savedKeys.forEach { bitmapCache.remove(it) }
        savedKeys = listOf()
        updateToolbar()
    }

    fun updateToolbar() {
        val fragment =
            childFragmentManager.w(R.id.questionnaire_image_camera_dialog_child_container)
                ?: childFragmentManager.w(R.id.questionnaire_image_camera_dialog_main_container)
        // The title is empty when no fragment is present or the fragment is not Labeled.
        toolbar.title = (fragment as? Labeled)?.getTitle() ?: ""
        if (childFragmentManager.c.f().size > 1) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        } else {
            toolbar.setNavigationIcon(R.drawable.close)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.O(this)
        subscription?.unsubscribe()
        // Cleared so the next onViewCreated starts with no subscription.
        subscription = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Makes keys unique per save. For example, result id 42 and id 1000 give "42_bitmap_1000"
        // and "42_original_1000".
        val id = Date().time
        (activity as? MainActivity)?.let { _ ->
            result?.let { result ->
                val bitmapKey = "${result.resultId.value}_bitmap_$id"
                val originalKey = "${result.resultId.value}_original_$id"
                outState.putString("BITMAP", bitmapKey)
                outState.putString("ORIGINAL", originalKey)
                bitmapCache[bitmapKey] = bitmap
                bitmapCache[originalKey] = originalBitmap
                // Kept so onStart can remove these entries if the instance restarts without being
                // recreated.
                savedKeys = listOf(bitmapKey, originalKey)
            }
        }
        // 0 marks a missing takenAt, and onCreate reads it back as null.
        outState.putLong("TAKEN_AT_KEY", takenAt?.time ?: 0)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes only the back key's ACTION_DOWN; every other event returns false, so default
        // handling applies.
        if (event?.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_BACK
        ) {
            if (childFragmentManager.z() == 0) {
                dismiss()
            } else {
                childFragmentManager.I()
            }
            return true
        }
        return false
    }
}
