/*
 * Binds a Colors palette to a LinearLayout that holds a ShapeableImageView and a MaterialButton:
 * the layout gets groupedBackground and the button text takes colorPrimary. setColors and changes
 * inside the registered Colors set bit 1, while the constructor and invalidateAll set bit 2 for a
 * full bind. executeBindings clears the bits under the lock and writes both colours whenever
 * either bit was set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

public final class UserEditImageBinding extends ButtonColorsBinding {
    /**
     * The image view is found by id into slot 2; slot 0 is the container and slot 1 the button
     * passed to the parent.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout container;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_edit_image_thumb, 2);
    }

    public UserEditImageBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private UserEditImageBinding(View root, Object[] mapBindings) {
        super(root, (MaterialButton) mapBindings[1]);
        this.mDirtyFlags = -1L;
        ShapeableImageView userEditImageThumb = (ShapeableImageView) mapBindings[2];
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.container = linearLayout;
        linearLayout.setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 forces the first pass to write both colours, as 0 if no palette is set yet.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        int backgroundColor;
        int textColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Example: flags 3 with a palette read both colours; flags 2 with colors null write 0 as
        // both background and text colour; flags 0 write nothing.
        if ((dirtyFlags & 3) == 0 || colors == null) {
            backgroundColor = 0;
            textColor = 0;
        } else {
            backgroundColor = colors.getColor(getRoot().getContext(), "groupedBackground");
            textColor = colors.getColor(getRoot().getContext(), "colorPrimary");
        }
        if ((dirtyFlags & 3) != 0) {
            // The background becomes a ColorDrawable that Converters builds from the int colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.button.setTextColor(textColor);
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        switch (localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                // Only local field 0 is watched; the mask changes and true is returned only for
                // dirtyFlags 0.
                if (dirtyFlags != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the palette as field 0 first, then marks bit 1, notifies and requests a
        // rebind.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 2, which mask 3 in executeBindings treats the same as a
            // colours change.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the BR.colors id; other ids return false and leave the binding unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
