/*
 * Colors a dialog made of a Toolbar above a RecyclerView inside a LinearLayout. setColors stores
 * the Colors object, raises bit 0 and calls m, c and k. A field change on local field 0 with field
 * id 0 also raises bit 0. d() snapshots and clears the flags under the lock and reads two colors
 * through the context of e. It hands navigationBarBackground to
 * ToolbarBindingAdapters.setToolbarColor and uses textColorSecondary for the title text.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToolbarBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchOrderableDialogBinding extends ToolbarColorsBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list is slot 2; slot 0 is the root LinearLayout and slot 1 the Toolbar.
        sViewsWithIds.put(R.id.merch_orderable_dialog_recycler_view, 2);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;

    public MerchOrderableDialogBinding(View root) {
        // Three slots cover indices 0 to 2.
        this(root, h(root, 3, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private MerchOrderableDialogBinding(View root, Object[] bindings) {
        super(root, (Toolbar) bindings[1]);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-pass bit is set, so the first d() pass colors the toolbar before
            // any Colors is supplied.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;
        int colorsCInt1 = 0;

        // Each color is read into a local once per pass. If colors is null both stay 0, and the
        // toolbar gets transparent colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(e.getContext(), "textColorSecondary")
                colorsCInt0 = colors.getColor(this.e.getContext(), "textColorSecondary");
                // read colors.getColor(e.getContext(), "navigationBarBackground")
                colorsCInt1 = colors.getColor(this.e.getContext(), "navigationBarBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ToolbarBindingAdapters.setToolbarColor(colorsCInt1, this.toolbar);
            this.toolbar.setTitleTextColor(colorsCInt0);
        }
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
