/*
 * Binds the sign-in screen's toolbar, label and buttons without holding any variable. setVariable
 * accepts none, and executeBindings paints the label text color and the toolbar background with
 * the constant 0. The constructor and invalidateAll set the initial-bind bit and ask for a rebind,
 * and onFieldChange can set the colors bit for slot 0. Either bit leads to the same fixed
 * painting.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.galritro.app.R;

public final class FragmentSigninBinding extends ToolbarActionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: colors, bit 2: initial bind
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.signin_left_button, 3);
        sViewsWithIds.put(R.id.signin_right_button, 4);
        sViewsWithIds.put(R.id.signin_container, 5);
    }

    public FragmentSigninBinding(View root) {
        // Uses the five-argument mapBindings with a leading null, unlike the three-argument form
        // in sibling bindings; three ids map to slots 3, 4 and 5.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private FragmentSigninBinding(View root, Object[] bindings) {
        // Slot 3 is the left button given to the superclass and slot 4 the right; slot 5, the
        // container, is mapped but not kept.
        super(root, (ImageButton) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1],
                (MaterialButton) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // No variable feeds these values, so each pass sets a text color of 0 and a color drawable
        // made from 0.
        if ((dirtyFlags & 3L) != 0L) {
            this.label.setTextColor(0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(0));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // field id 0 stands for every property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
