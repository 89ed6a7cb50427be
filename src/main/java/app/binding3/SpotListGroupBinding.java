/*
 * Colors the title of a group row from a Colors palette. setColors stores the palette under slot 1
 * and sets bit 0x2. j() also accepts slots 0 and 2, setting bits 0x1 and 0x4, but d() tests only
 * mask 0xa, which is colors or the constructor's 0x8. As a result only the title's text color is
 * ever written. The background and icon image views are read into locals and otherwise left
 * untouched.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class SpotListGroupBinding extends SpotListGroupBindingBase  {

    /**
     * Slots 2 and 3 go to the background and icon ImageViews, matching the casts in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spot_list_group_bg, 2);
        sViewsWithIds.put(R.id.spot_list_group_icon, 3);
    }

    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public SpotListGroupBinding(View root) {
        this(root, r4.i_2.h(root, 4, sViewsWithIds));
    }

    private SpotListGroupBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        ImageView backgroundView = (ImageView) bindings[2];
        ImageView iconView = (ImageView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 matches mask 0xa (0x8 & 0xa = 0x8), so the first pass colors the title.
        synchronized(this) {
            mDirtyFlags = 0x8L;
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

    /**
     * The slot 1 passed to m matches case 1 in j(). Bit 0x2 is the only model bit that d() acts
     * on.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }

    /**
     * For example, a field-0 change on slot 2 sets 0x4, but 0x4 & 0xa is 0, so the next d() clears
     * the bit without touching any view.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeDrawables(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 2 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, and the title is updated outside it.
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

        // With a null Colors the color stays 0 and the title still receives that value, which is
        // fully transparent.
        if (((dirtyFlags & 0xaL) != 0) && (Colors != null)) {

                // read colors.getColor(root.getContext(), "textColorSecondary")
                colorsGetColorItemName = Colors.getColor(e.getContext(), "textColorSecondary");
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleView.setTextColor(colorsGetColorItemName);
        }
    }
}
