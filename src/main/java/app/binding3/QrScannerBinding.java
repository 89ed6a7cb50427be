/*
 * Holds the root FrameLayout of a QR scanner layout and binds nothing to it. The constructor keeps
 * slot 0 as the base container, stores itself on the root and marks 0x2 dirty. setColors is empty,
 * onFieldChange can still raise 0x1, and executeBindings only clears the bits. As a result,
 * hasPendingBindings turns false after each pass while no view changes.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galritro.app.R;

public final class QrScannerBinding extends QrScannerBindingBase {

    /**
     * Slots 1 to 3 are mapped by id, but the constructor reads only slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.qr_scanner_preview_view, 1);
        viewIdMap.put(R.id.qr_scanner_frame, 2);
        viewIdMap.put(R.id.qr_scanner_frame_image, 3);
    }

    public QrScannerBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, viewIdMap));
    }
    private QrScannerBinding(@NonNull View root, @NonNull Object[] bindings) {
        super(root, (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets the state to 0x2 and calls requestRebind. The pass that follows only clears the
        // bits again.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted. A non-null value must be a Colors, or the cast throws.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
