/*
 * Colors a toolbar from a Colors palette. setColors and j() set bit 0x1 of mDirtyFlags, and the
 * constructor sets 0x2. d() takes and clears the mask, reads three named colors and applies all of
 * them to the toolbar. The scale image view and progress bar are taken from the view array only
 * into locals, and nothing binds them.
 */
package app.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;

public final class ImageViewerBinding extends ImageViewerBindingBase  {

    /**
     * Assigns slots 2 and 3 to these two view ids. The private constructor reads those slots as
     * the SubsamplingScaleImageView and the ProgressBar, while slots 0 and 1 hold the LinearLayout
     * and the toolbar.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_viewer_scale_image, 2);
        sViewsWithIds.put(R.id.image_viewer_progress_bar, 3);
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public ImageViewerBinding(View root) {
        this(root, r4.i_2.h(root, 4, sViewsWithIds));
    }

    private ImageViewerBinding(View root, Object[] bindings) {
        super(root, (Toolbar) bindings[1]);
        ProgressBar progressBar = (ProgressBar) bindings[3];
        SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) bindings[2];
        this.toolbar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 0x2 lies inside d()'s 0x3 mask, so the first pass colors the toolbar even if
        // setColors has not been called yet.
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    /**
     * Only slot 0, the Colors model, is handled, and only for fieldId 0. Any other slot or field
     * id returns false and leaves the mask unchanged.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * The colors bit and the initial bit share the single mask 0x3, so any change redoes every
     * toolbar color at once. The mask is swapped to zero under the lock first.
     */
    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
           dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsGetColorItemName = 0;
        int colorsGetColorItemName1 = 0;
        int colorsGetColorItemName2 = 0;

        // With a null Colors all three values stay 0 and the block below still applies them, so
        // the title text color becomes 0, which is fully transparent.
        if (((dirtyFlags & 0x3L) != 0) && (Colors != null)) {
            colorsGetColorItemName = Colors.getColor(e.getContext(),"windowBackground");
            colorsGetColorItemName1 = Colors.getColor(e.getContext(),"navigationBarBackground");
            colorsGetColorItemName2 = Colors.getColor(e.getContext(),"textColorSecondary");
        }
        // navigationBarBackground goes through setToolbarColor and textColorSecondary becomes the
        // title color. windowBackground becomes the background tint list, but only when r4.i_2.k
        // is at least 21.
        if ((dirtyFlags & 0x3L) != 0) {
            ScreenRefreshAction.setToolbarColor(colorsGetColorItemName1, this.toolbar);
            this.toolbar.setTitleTextColor(colorsGetColorItemName2);
            if (r4.i_2.k >= 21) {
                this.toolbar.setBackgroundTintList(ColorStateList.valueOf(colorsGetColorItemName));
            }
        }
    }
}
