/*
 * Paints the toolbar of a questionnaire camera dialog from a theme Colors object: the bar color
 * comes from navigationBarBackground through ScreenRefreshAction, and the title text from
 * textColorSecondary. The root LinearLayout and the toolbar come from a four-slot mapping, and the
 * toolbar is passed to the ToolbarBinding2 base. setColors and onFieldChange both set bit 0x1, and
 * the constructor sets the initial bit 0x2. executeBindings clears both bits under the lock and
 * updates the toolbar when either one was present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.binding.ScreenRefreshAction;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class QuestionnaireDialogBinding extends ToolbarBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.questionnaire_image_camera_dialog_main_container, 2);
        viewIds.put(R.id.questionnaire_image_camera_dialog_child_container, 3);
    }
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;

    public QuestionnaireDialogBinding(final View root) {
        // Four slots, with viewIds values 2 and 3 for the two containers; slot 0 is the root
        // LinearLayout and slot 1 the Toolbar.
        this(root, mapBindings(root, 4, viewIds));
    }

    private QuestionnaireDialogBinding(final View root, final Object[] bindings) {
        // The Toolbar cast on slot 1 must match the layout, or construction fails with a
        // ClassCastException.
        super(root, (Toolbar)bindings[1]);
        ((LinearLayout)bindings[0]).setTag(null);
        // Tags on both the root and the toolbar are cleared before the binding is stored on the
        // root view.
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Overrides the -1 initializer with the initial bit only, so one pass is pending right
            // after construction.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing in the same lock as the read means bits set while the toolbar is updated
            // are kept for the next pass.
            this.dirtyFlags = 0L;
        }
        final int androidColorsNavigationBarBackgroundColor;
        final int androidColorsTextColorSecondaryColor;
        final Colors colors = this.colors;
        // Mask 0x3: flags 2 after construction or 1 after setColors both recolor the toolbar; with
        // null colors both values become 0.
        dirty = (dirtyFlags & 0x3L) != 0L;
        androidColorsNavigationBarBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "navigationBarBackground") : 0;
        androidColorsTextColorSecondaryColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "textColorSecondary") : 0;
        if (dirty) {
            // Bar color and title color are written in the same pass, so both always come from the
            // same snapshot of colors.
            ScreenRefreshAction.setToolbarColor(androidColorsNavigationBarBackgroundColor, this.toolbar);
            this.toolbar.setTitleTextColor(androidColorsTextColorSecondaryColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        boolean dirtyFlag = false;
        // Only slot 0 is observed; other slots return false.
        if (localFieldId != 0) {
            return false;
        }
        final Colors colors =  (Colors) value;
        // Field id 0 is the only id that marks the colors dirty.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                dirtyFlag = true;
            }
        }
        return dirtyFlag;
    }

    @Override
    public void setColors(final Colors colors) {
        // Slot 0 here is the slot whose events onFieldChange accepts.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
