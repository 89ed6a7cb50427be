/*
 * Colours the views of an area-ticket layout from a Colors model. The constructor casts array
 * slots 0 to 5 into the views handed to the base class and stores this object on the root under
 * R.id.dataBinding. It then marks bit 0x4 dirty and calls k(). setColors stores the model and
 * raises bit 0x1, and j() raises 0x1 or 0x2 for field changes. d() takes and clears the dirty bits
 * under the object lock and repaints the text colours only when 0x1 or 0x4 is among them.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.galritro.app.R;

/**
 * Binding for an area ticket. Its two labels take textColorTertiary and its three values
 * textColorSecondary whenever d() runs with 0x5 set.
 */
public final class AreaTicketBinding extends AreaTicketBindingBase {

    /**
     * Pairs four layout ids with array slots 6 to 9. The constructor passes this map to h with a
     * size of 10 but reads only slots 0 to 5, so these four views get no field here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.area_ticket_header_image, 6);
        viewIdMap.put(R.id.area_ticket_area_container, 7);
        viewIdMap.put(R.id.area_ticket_area_icon, 8);
        viewIdMap.put(R.id.area_ticket_logo_image, 9);
    }

    public AreaTicketBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 10, viewIdMap));
    }
    private AreaTicketBinding(@NonNull View root, @NonNull Object[] bindings) {
        // The six casts fix which array slot feeds each base-class parameter. A slot holding a
        // view of another type throws ClassCastException here.
        super(root, (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can get it back with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // The field initializer runs only after the superclass constructor returns and fills every
        // bit. This narrows the state to 0x4 alone, a bit that neither setColors nor j() raises,
        // and d() accepts it because it tests 0x5.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onChangeColors(fieldId);
    }

    /**
     * Only fieldId 0 counts as a change: it raises 0x1 and returns true. Any other id returns
     * false and sets no bit.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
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
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        // Reads the model once into a local so that both colours come from the same object even if
        // setColors runs meanwhile.
        com.solbevia.fespli.model.Colors colors = mColors;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null colors leaves both values at 0, which is fully transparent.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
            this.firstText.setTextColor(colorsTextColorTertiary);
            this.secondText.setTextColor(colorsTextColorSecondary);
            this.thirdText.setTextColor(colorsTextColorSecondary);
            this.fourthText.setTextColor(colorsTextColorTertiary);
            this.fifthText.setTextColor(colorsTextColorSecondary);
        }
    }

    /**
     * Stores the model and raises 0x1 under the lock before k(), so the next d() rereads both
     * colours from it.
     */
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    /**
     * Only setColors also raises 0x1. Assigning this field directly leaves the views as they are
     * until some other bit in 0x5 triggers d().
     */
    public com.solbevia.fespli.model.Colors mColors;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
