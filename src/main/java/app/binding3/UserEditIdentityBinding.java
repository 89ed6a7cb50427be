/*
 * Colors a user identity editing row: the root FrameLayout gets the "secondaryGroupedBackground"
 * color, and the title and subtitle text views get "textColorSecondary". Bit 0x1 of dirtyFlags
 * marks a colors change from setColors or onFieldChange, and bit 0x2 a full pass set by the
 * constructor and invalidateAll. executeBindings takes and clears them under the lock and applies
 * every color when either is set. setVariable lets generic callers set colors by its BR id.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

public final class UserEditIdentityBinding extends ColorsTextPairBindingBase {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;

        int colorsColorPrimaryGroupSecondaryBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers both bits; with colors null both values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupSecondaryBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // convertColorToDrawable wraps the int color in a ColorDrawable, which
            // ViewBindingAdapter then sets as the layout background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorPrimaryGroupSecondaryBackground));
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.subtitleView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, where setColors registers colors, is handled; other slots or field ids
        // return false.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    // views
    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {
        // Background, icon and indicator get indices 3 to 5 but are not kept as fields; indices 0
        // to 2 are the root layout and the two text views.
        idIndexMap.put(R.id.user_edit_identity_background, 3);

        idIndexMap.put(R.id.user_edit_identity_icon, 4);

        idIndexMap.put(R.id.user_edit_identity_indicator, 5);

    }

    public UserEditIdentityBinding(View root) {
        // Each argument comes from its own mapBindings call over 6 slots, with no binding
        // component and no included layouts: slot 2 is the TextView and slot 1 the
        // AppCompatTextView.
        super(root, (TextView) ViewDataBinding.mapBindings(null, root, 6, null, idIndexMap)[2], (AppCompatTextView) ViewDataBinding.mapBindings(null, root, 6, null, idIndexMap)[1]);
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 6, null, idIndexMap);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2, which still makes
            // executeBindings reapply every color.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for other variable ids so callers know the value was not taken.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
