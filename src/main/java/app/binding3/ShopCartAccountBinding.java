/*
 * Binds a Colors object to an account row: a LinearLayout background and two texts. setColors and
 * invalidateAll record bits in mDirtyFlags (0x1 colors, 0x2 everything) and request a rebind.
 * onFieldChange feeds property changes of the registered Colors into bit 0x1. executeBindings
 * takes and clears the bits under the lock, then reads three colors and applies them together
 * whenever either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class ShopCartAccountBinding extends AppTextAndTextBinding {

    public long mDirtyFlags = -1L;

    public ShopCartAccountBinding(View root ) {
        // Collects three views without an id map: index 0 is the layout, 1 the primary text and 2
        // the secondary text.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private ShopCartAccountBinding(View root, Object[] bindings) {
        // The base class stores both texts, so their tags can be cleared right after.
        super(root, (TextView) bindings[1], (AppCompatTextView) bindings[2]);
        layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on its root view so it can be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The full-rebind bit makes the first pass apply the colors even before any are set.
            mDirtyFlags = 0x2l;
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
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the colors dirty; other ids return false and nothing is
            // rebound.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a change made during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiary = 0;
        int androidColorsSecondaryGroupedBackground = 0;
        int androidColorsTextColorSecondary = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // With null colors all three values stay 0: the background becomes a transparent
            // ColorDrawable and both texts get color 0.
            if(colors != null) {
                // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                androidColorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                androidColorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                androidColorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsSecondaryGroupedBackground));
            // The primary text takes the tertiary text color and the secondary text takes the
            // secondary one.
            this.primaryText.setTextColor(androidColorsTextColorTertiary);
            this.secondaryText.setTextColor(androidColorsTextColorSecondary);
        }
    }
    public final LinearLayout layout;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 is the slot that onFieldChange routes to the colors handler.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Listeners of this binding hear about the new colors before the rebind is requested.
        this.notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone passes the 0x3 mask, so all three colors
            // are reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller learns that this layout has no such
        // variable.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
