/*
 * Runs a full-screen or dialog-style flow that captures a photo for a questionnaire result and
 * hands the bitmaps and capture time to its parent fragment. An instruction screen fills the main
 * container, and the camera and confirm screens are added to the child container. The back key and
 * the toolbar navigation button pop the child back stack, or dismiss the dialog when that stack is
 * empty. The toolbar's title and icon follow whichever child is on top. Bitmaps survive recreation
 * through a static map whose keys go into the saved bundle; `onCreate` takes them back, and
 * `onStart` clears keys that were never restored.
 */
package com.solbevia.fespli.questionnaire.image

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentQuestionnaireImageCameraDialogBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.isTablet
import com.solbevia.fespli.extension.replaceChildFragment
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import java.util.Date

class QuestionnaireImageCameraDialogFragment : DialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    NavigationableFragment {
    var questionnaire: Questionnaire? = null
    var result: QuestionnaireResult? = null
    /**
     * Screen-sized image set by `confirmImage`, carried across recreation through `bitmapCacheMap`
     * and passed to the listener together with `original`.
     */
    var bitmap: Bitmap? = null
    var original: Bitmap? = null
    /**
     * Saved as epoch milliseconds, where 0 stands for "no time".
     */
    var takenAt: Date? = null
    /**
     * The static map's keys of the last save, dropped once this instance starts again.
     */
    private var savedKeys = listOf<String>()
    private var subscription: Subscription? = null
    lateinit var toolbar: Toolbar

    /**
     * Looks up a string named after the questionnaire type. For example, raw value "x" and key
     * "camera_message" look up "x_camera_message". The result is null when the questionnaire, its
     * type or its raw value is missing.
     */
    fun stringByName(key: String): String? {
        return questionnaire?.questionnaireType?.rawValue?.let {
            getStringByName("${it}_$key")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sends hardware key events to `onKey`, so back goes through `handleBack` instead of
        // cancelling the whole dialog.
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The time suffix makes the keys differ on every save, so a newer save never overwrites
        // entries that an older one left behind.
        val time = Date().time
        val activity = activity as? MainActivity
        val result = result
        // Bitmaps are stored only with a `MainActivity` host and a result; otherwise they are not
        // kept across recreation.
        if (activity != null && result != null) {
            // The bitmaps are kept in a static cache; the bundle only stores their keys
            val key = "${result.key.name}_bitmap_$time"
            val originalKey = "${result.key.name}_original_$time"
            outState.putString(BITMAP_KEY, key)
            outState.putString(ORIGINAL_KEY, originalKey)
            bitmapCacheMap[key] = bitmap
            bitmapCacheMap[originalKey] = original
            // Remembered so that `onStart` can drop these entries if the fragment restarts without
            // being recreated.
            savedKeys = listOf(key, originalKey)
        }
        // A null `takenAt` is written as 0, which `onCreate` turns back into null.
        outState.putLong(TAKEN_AT_KEY, takenAt?.time ?: 0)
    }

    /**
     * Must be called before the fragment is attached, because `onAttach` reads both values back
     * from the arguments.
     */
    fun prepare(questionnaire: Questionnaire, result: QuestionnaireResult): QuestionnaireImageCameraDialogFragment {
        val bundle = Bundle().apply {
            putParcelable(QUESTIONNAIRE_KEY, questionnaire)
            putParcelable(RESULT_KEY, result)
        }
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        questionnaire = arguments?.getParcelable(QUESTIONNAIRE_KEY)
        result = arguments?.getParcelable(RESULT_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTablet = requireContext().isTablet()
        if (!isTablet) {
            // Phones get a full-screen sliding style; tablets keep the default dialog style.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
        }
        (activity as? MainActivity)?.run {
            val bitmapKey = savedInstanceState?.getString(BITMAP_KEY)
            val originalKey = savedInstanceState?.getString(ORIGINAL_KEY)
            bitmapKey?.let {
                bitmap = bitmapCacheMap[it]
                // Releases the map's reference once the bitmap is held by this instance again.
                bitmapCacheMap[it] = null
            }
            originalKey?.let {
                original = bitmapCacheMap[it]
                bitmapCacheMap[it] = null
            }
        }
        // For example, a saved 0 gives null, and a saved 1000 gives a date one second after the
        // epoch.
        takenAt = savedInstanceState?.getLong(TAKEN_AT_KEY)?.takeIf { it != 0L }?.let(::Date)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(DataBindingUtil.inflate<FragmentQuestionnaireImageCameraDialogBinding>(
            inflater,
            R.layout.fragment_questionnaire_image_camera_dialog,
            container,
            false
        )) {
            val store = store
            colors = store?.state?.colors
            val rootView = root
            toolbar = rootView.findViewById<Toolbar>(R.id.questionnaire_image_camera_dialog_toolbar)
            questionnaire?.let {
                // The instruction screen is the base content of the main container; later screens
                // stack in the child container.
                replaceChildFragment(
                    R.id.questionnaire_image_camera_dialog_main_container,
                    QuestionnaireImageInstructionFragment().prepare(it),
                    false
                )
            }
            return rootView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this@QuestionnaireImageCameraDialogFragment)
        toolbar.setNavigationOnClickListener(this@QuestionnaireImageCameraDialogFragment)
        // Any earlier subscription is cancelled first, so re-creating the view never leaves two
        // subscriptions active.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)
    }

    override fun onStart() {
        super.onStart()
        // Started again without being recreated, so the last saved state will not be restored:
        // its bitmaps leave the static map instead of staying there for good.
        savedKeys.forEach { bitmapCacheMap.remove(it) }
        savedKeys = listOf()
        updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this@QuestionnaireImageCameraDialogFragment)
        subscription?.unsubscribe()
        subscription = null
    }

    fun updateToolbar() = with(toolbar) {
        title = title()
        // More than one child means a screen sits above the instruction screen, so a back arrow is
        // shown; otherwise a close icon is shown.
        if (childFragmentManager.fragments.size > 1) {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        } else {
            setNavigationIcon(R.drawable.close)
        }
    }

    /**
     * Prefers the fragment in the child container and falls back to the main container. The title
     * is empty when that fragment is not `HasActionBar` or returns a null title.
     */
    private fun title(): String {
        return (childFragmentManager.findFragmentById(R.id.questionnaire_image_camera_dialog_child_container)
            ?: childFragmentManager.findFragmentById(R.id.questionnaire_image_camera_dialog_main_container)
            ).let {
            if (it is HasActionBar) {
                it.actionBarTitle()?.let { title ->
                    title
                } ?: ""
            } else ""
        }
    }

    override fun onClick(view: View?) {
        handleBack()
    }

    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.questionnaire_image_camera_dialog_child_container, fragment, tag)
    }

    fun goCamera() {
        addChildFragment(
            QuestionnaireImageCameraFragment().prepare(
                stringByName("camera_message")
            ),
            "camera"
        )
    }

    /**
     * The values are kept even when there is no questionnaire; only the confirm screen is skipped
     * then.
     */
    fun confirmImage(fragment: QuestionnaireImageCameraFragment, bitmap: Bitmap?, original: Bitmap?, takenAt: Date?) {
        this.bitmap = bitmap
        this.original = original
        this.takenAt = takenAt
        val questionnaire = this.questionnaire ?: return
        addChildFragment(
            QuestionnaireImageConfirmFragment().prepare(
                questionnaire
            ),
            "CONFIRM"
        )
    }

    /**
     * Nothing happens unless the parent fragment implements the listener.
     */
    fun confirmedImage() {
        (parentFragment as? QuestionnaireImageCameraDialogListener)?.onBitmapCaptured(this, bitmap, original, takenAt)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down event acts, so one press does not go back twice through its key-up
        // event.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return handleBack()
                }
            }
        }
        return false
    }

    /**
     * Always returns true, so the back key is consumed in both cases.
     */
    private fun handleBack(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) {
            dismiss()
        } else {
            childFragmentManager.popBackStack()
        }
        return true
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    private fun render(event: AppEvent, state: AppState) {

    }

    companion object {
        const val TAG = "questionnaire_image_camera_dialog"
        const val QUESTIONNAIRE_KEY = "QUESTIONNAIRE"
        const val RESULT_KEY = "RESULT"
        const val BITMAP_KEY = "BITMAP"
        const val ORIGINAL_KEY = "ORIGINAL"
        const val TAKEN_AT_KEY = "TAKEN_AT_KEY"
        /**
         * Shared by all instances and held in process memory, so entries outlive fragment
         * recreation but not the process.
         */
        val bitmapCacheMap = HashMap<String, Bitmap?>()
    }
}
