/*
 * Binds a merch order section header: a FrameLayout gets the windowBackground color and the label
 * gets the textColorTertiary color from a Colors object. setColors and field-0 changes on the
 * observed Colors set bit 0x1, while the constructor and invalidateAll set 0x2. executeBindings
 * clears the flags under the lock and applies both colors when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class MerchOrderItemSectionBinding extends MerchOrderItemSectionBindingBase {

    public long mDirtyFlags = -1;

    public MerchOrderItemSectionBinding(final View $refs) {
        // Two-slot mapping with no id map: slot 0 is the container and slot 1 is the label passed
        // to the superclass.
        this($refs, mapBindings(null, $refs, 2, null, null));
    }

    // The layout's views are mapped once and shared by the super call and the fields below.
    private MerchOrderItemSectionBinding(final View $refs, final Object[] objs) {
        super($refs, (TextView) objs[1]);
        this.container = (FrameLayout) objs[0];
        // Tags are cleared once mapping has read them, and the root stores this binding under
        // R.id.dataBinding.
        this.container.setTag(null);
        this.label.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final FrameLayout container;

    @Override
    public final void setColors(final Colors colors) {
        // Local field id 0 ties this Colors object to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object _obj0, int fieldId) {
        switch (localFieldId) {
            case 0 :
                final Colors _obj = (Colors) _obj0;
                // Only field id 0 counts; any other id returns false without touching the flags.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsWindowBackground = 0;

        int colorsTextColorTertiary = 0;

        // Mask 0x3 is the colors bit 0x1 plus the invalidate-all bit 0x2; for example, flags of
        // 0x1 after setColors give 0x3 & 0x1 = 0x1, so both colors are looked up.
        if ((0x3L & dirtyFlags) != 0 && colors != null) {
            final int colorsWindowBackgroundColorsColor = colors.getColor(getRoot().getContext(), "windowBackground");
            colorsWindowBackground = colorsWindowBackgroundColorsColor;
            colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
        }
        // This block also runs when colors is null, so both views fall back to 0, which is fully
        // transparent.
        if ((0x3L & dirtyFlags) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.label.setTextColor(colorsTextColorTertiary);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the invalidate-all bit only, since 0x2 passes the 0x3 mask by itself.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
