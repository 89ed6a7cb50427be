/*
 * Sets the background of a pass image frame to the windowBackground colour. The constructor fills
 * three slots: the frame at 0, plus the image and zoom button found by id at 1 and 2. It then sets
 * the initial-bind bit 0x4. bindColors stores the Colors and sets bit 0x1, and j() raises bits 0x1
 * and 0x2 for slot 0 and slot 1 changes. d() takes and clears the bits under the lock and repaints
 * the frame when bit 0x1 or 0x4 is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class PassImageBinding extends MerchOrderSpaceBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: colors changed, 0x2: strings changed, 0x4: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pass_image_img, 1);
        // With the frame at slot 0, these two ids account for the slot count of 3 used below.
        viewIdMap.put(R.id.pass_image_zoom_button, 2);
    }

    public PassImageBinding(View root) {
        this(root, r4.i_2.h(root, 3, viewIdMap));
    }

    private PassImageBinding(View root, Object[] bindings) {
        super(root, (FrameLayout) bindings[0]);
        // Every bit starts set; the locked write below then narrows the state to the initial-bind
        // bit 0x4.
        this.dirtyFlags = -1L;
        this.frame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Clearing inside the lock means a colors change raised during painting sets a fresh
            // bit for the next pass.
            dirtyFlags = 0;
        }
        int _color_windowBackground = 0;
        Colors colors = this.colors;

        // Mask 5 is 0x1 | 0x4. After construction the flags are 0x4 and 4 & 5 = 4, so the frame is
        // painted; a strings change alone (0x2) gives 0.
        if ((_dirtyFlags & 5) != 0) {
            if (colors != null) {
                // With no Colors the value stays 0, and that 0 is what reaches the frame.
                _color_windowBackground = colors.getColor(this.e.getContext(), "windowBackground");
            }
        }
        if ((_dirtyFlags & 5) != 0) {
            // BackgroundBindingAdapter takes the colour first and the view second.
            BackgroundBindingAdapter.setBackgroundColor(_color_windowBackground, this.frame);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int childId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(childId);
            case 1 :
                return onChangeStrings(childId);
        }
        return false;
    }

    @Override
    public final void bindColors(Colors Colors) {
        // Slot 0 matches case 0 in j(), which routes later changes of this Colors object to
        // onChangeColors.
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // ORed in, so a pending initial-bind bit is not lost before d() runs.
            dirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void bindStrings(LocalizableStrings localizableStrings) {
    }

    public final boolean onChangeColors(int childId) {
        // Only childId 0, a whole-object change, sets the bit; property-level ids return false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
