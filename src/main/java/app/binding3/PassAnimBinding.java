/*
 * Keeps dirty flags for a FrameLayout holding an image and observes two objects: Colors on local
 * field 0 and LocalizableStrings on local field 1. A change with field id 0 raises bit 0 for
 * colors and bit 1 for strings. The constructor sets bit 2 for the initial pass. d() takes and
 * clears all bits under the lock without reading either object, and f() reports whether any bit is
 * still set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class PassAnimBinding extends FrameBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.simple_pass_anim_image, 1);
    }
    
    // bit 0: colors changed, bit 1: strings changed, bit 2: initial binding
    public long dirtyFlags = -1L;

    public PassAnimBinding(View root) {
        // Two slots: the FrameLayout at 0 and the image at 1, matching sViewsWithIds.
        this(root, h(root, 2, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private PassAnimBinding(View root, Object[] bindings) {
        super(root, (FrameLayout) bindings[0]);
        ImageView image = (ImageView) bindings[1];
        frame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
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
                // The cast still runs, so an object of another type at local field 0 throws
                // ClassCastException before onChangeColors is reached.
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Takes only the field id. It raises bit 0 for field id 0 and returns false for any other id.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
