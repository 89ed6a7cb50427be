/*
 * Colors a shop detail header from a Colors theme object: one LinearLayout background and three
 * TextViews. No view ids are mapped, so mapBindings gets a null table and the four views sit in
 * fixed slots. setColors, setVariable and a field change on the observed Colors raise bit 0, while
 * the constructor and invalidateAll set bit 1. executeBindings takes and clears the flags under
 * the lock before painting.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ShopDetailHeaderBinding extends TripleTextColorsBinding {

    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public ShopDetailHeaderBinding(View root) {
        // Four slots: the root layout at 0 and the three text views at 1 to 3.
        this(root, mapBindings(null, root, 4, null, null));
    }

    // bindings holds the layout's views, indexed by binding position
    private ShopDetailHeaderBinding(View root, Object[] bindings) {
        super(root,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        detailView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;
        int colorsCInt1 = 0;

        // One secondary text color is shared by all three text views, so a single read covers
        // them. With colors null every value is 0, a transparent color int.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(getRoot().getContext(), "groupedBackground")
                colorsCInt0 = colors.getColor(getRoot().getContext(), "groupedBackground");
                // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                colorsCInt1 = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCInt0));
            this.titleView.setTextColor(colorsCInt1);
            this.subtitleView.setTextColor(colorsCInt1);
            this.detailView.setTextColor(colorsCInt1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only field id 0 counts as a colors change; other ids return false and leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the initial-pass bit, which still passes the 0x3
            // mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.colors. It routes through setColors, so registration and the
        // property notification happen as well.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
