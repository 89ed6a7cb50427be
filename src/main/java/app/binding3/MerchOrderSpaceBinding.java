/*
 * Paints one frame's background from the windowBackground entry of the color set, through the data
 * binding adapter classes. setColors and onFieldChange set bit 0x1, the constructor and
 * invalidateAll set the initial bit 0x2, and executeBindings writes the color when either bit is
 * pending. setVariable accepts only the colors variable id.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class MerchOrderSpaceBinding extends ColorBaseBinding {
    public final FrameLayout rootFrame;

    // bit 0: colors, bit 1: initial bind
    public long dirtyFlags;

    public MerchOrderSpaceBinding(View root) {
        // One view is collected, the root frame at index 0, with no id table.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private MerchOrderSpaceBinding(View root, Object[] bindings) {
        super(root, 1, null
        );
        // -1L sets every bit during setup and is then replaced by the initial bit 0x2.
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change during this pass remains pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;

        // 0x3 covers colors 0x1 and initial 0x2. If colors is null the value stays 0, and
        // convertColorToDrawable(0) gives a ColorDrawable with color 0, which is fully
        // transparent.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colors != null) {
                    _colorsColor = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootFrame, androidx.databinding.adapters.Converters.convertColorToDrawable(_colorsColor));
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 here is the slot that onFieldChange checks.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 of slot 0 sets the colors bit; anything else returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed, so a pending 0x1 is dropped. The 0x2 that remains
            // still passes the 0x3 test, so the colors are read again anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
