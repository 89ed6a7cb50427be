/*
 * Paints a duration block from an observed Colors value: the outer container gets
 * windowBackground, the inner blocks container gets colorPrimary, and the two texts get
 * textColorSecondary and textColorPrimary. The data binding Converters wrap the background colors
 * into drawables before ViewBindingAdapter sets them. setColors, setVariable and onFieldChange set
 * bit 0 of mDirtyFlags, while the constructor and invalidateAll set bit 1. executeBindings clears
 * the flags under the lock and reapplies all four colors when either bit was set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ShopDetailDurationBinding extends ShopDetailDurationBindingBase {

    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final FrameLayout blocksContainer;

    public ShopDetailDurationBinding(View root) {
        // Four views are mapped with no id table. Slots 0 and 2 are the two containers kept here;
        // slots 1 and 3 go to the superclass and are read back as first and second.
        this(root, mapBindings(null, root, 4, null, null));
    }

    private ShopDetailDurationBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[3]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.blocksContainer = (FrameLayout) bindings[2];
        this.blocksContainer.setTag(null);
        this.first.setTag(null);
        this.second.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        // Taking and zeroing the flags inside one lock keeps a concurrent setColors from having
        // its bit wiped between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int colorsColorPrimary;
        int colorsTextColorPrimary;
        int colorsWindowBackground;
        int colorsTextColorSecondary;
        Colors colors = this.colors;
        colorsColorPrimary = 0;
        colorsTextColorPrimary = 0;
        colorsWindowBackground = 0;
        colorsTextColorSecondary = 0;

        long colorsDirtyFlags = dirtyFlags & 3;
        // All four lookups happen only for non-null colors. With null colors every value stays 0,
        // so both backgrounds become drawables of color 0 and both texts get color 0.
        if (colorsDirtyFlags != 0 && colors != null) {
            colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
            colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
            colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if (colorsDirtyFlags != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blocksContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorPrimary));
            this.first.setTextColor(colorsTextColorSecondary);
            this.second.setTextColor(colorsTextColorPrimary);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }

        return false;
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes mask 3, so replacing the flags forces every color to be reapplied
            // on the next executeBindings.
            mDirtyFlags = 2;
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
