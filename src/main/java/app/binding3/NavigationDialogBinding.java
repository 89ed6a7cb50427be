/*
 * Binds a Colors object to the toolbar of a dialog layout and tints the toolbar with the
 * "navigationBarBackground" color through ToolbarBindingAdapters. The layout's root is a
 * LinearLayout that also holds a child FrameLayout. Bit 0x1 of mDirtyFlags marks a colors change
 * and 0x2 a full rebind. d snapshots and clears the flags under the lock and reapplies the toolbar
 * color when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.ToolbarBindingAdapters;

public final class NavigationDialogBinding extends ToolbarColorsBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The child container takes index 2 of the three-entry bindings array. Index 0 is the root
        // layout and index 1 is the toolbar.
        sViewsWithIds.put(R.id.navigation_dialog_child_container, 2);
    }
    public long mDirtyFlags = -1L;

    public NavigationDialogBinding(View root ) {
        this(root, r4.i_2.h(root, 3, sViewsWithIds));
    }

    private NavigationDialogBinding(View root, Object[] bindings) {
        // The base class receives the toolbar from index 1, so this.toolbar is already set when
        // its tag is cleared below.
        super(root, (Toolbar) bindings[1]);
        // Type-checks a mapped view that is not bound here.
        FrameLayout childContainer = (FrameLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsNavigationBarBackground = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // With null colors the toolbar still receives 0, since the value is only replaced when
            // colors is present.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "navigationBarBackground")
                androidColorsNavigationBarBackground = colors.getColor(e.getContext(), "navigationBarBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            ToolbarBindingAdapters.setToolbarColor(androidColorsNavigationBarBackground, this.toolbar);
        }
    }

    @Override
    public final void setColors(Colors colors) {
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
