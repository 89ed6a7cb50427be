/*
 * Holds one bottom sheet's container, shadow and drag-handle views, plus the fragment currently
 * shown in it, if any.
 */
package app.map

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

data class BottomSheetHolder(
    val container: FrameLayout,
    val shadow: View,
    val dragHandle: View,
    var fragment: Fragment? = null,
) {
    /**
     * Created once, when the holder is built, from the container view, so the container must sit
     * where a BottomSheetBehavior can be found.
     */
    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(container)

    override fun toString(): String =
        "BottomSheet(container=$container, shadow=$shadow, dragHandle=$dragHandle, fragment=$fragment)"
}
