/*
 * Binds one observable Colors model to the reservations space pass layout, tinting an image and
 * setting the button title's text color from the "colorPrimary" entry. Both setColors and a
 * whole-object change notice from the current Colors set a bit in mDirtyFlags and then request a
 * rebind. executeBindings later takes and clears those bits under the same lock. It reapplies the
 * color only when bit 0x1 (colors) or bit 0x2 (invalidateAll) is set, so every read and write of
 * mDirtyFlags is done inside synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;

public class ReservationsSpacePassBindingImpl extends ReservationsSpacePassBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 3 to 9 of the bindings array, so mapBindings can place views that
     * carry no binding expression; slots 0 to 2 hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservations_space_pass_background, 3);
        sViewsWithIds.put(R.id.reservations_space_pass_title, 4);
        sViewsWithIds.put(R.id.reservations_space_pass_subtitle, 5);
        sViewsWithIds.put(R.id.reservations_space_pass_icon, 6);
        sViewsWithIds.put(R.id.reservations_space_pass_area_name, 7);
        sViewsWithIds.put(R.id.reservations_space_pass_area_label, 8);
        sViewsWithIds.put(R.id.reservations_space_pass_blocks, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ReservationsSpacePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array and covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReservationsSpacePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and only colors uses it, as slot 0. The casts
        // must follow the super constructor's parameter order; for example, bindings[1] becomes
        // the button title TextView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on each bound view after mapping, so these views carry no leftover tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.reservationsSpacePassButtonTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind even if setColors is never called: with dirty 0x2 and colors null,
        // 0x2 & 0x3 is nonzero, so the tint and text color both get 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x2 already falls inside the 0x3 mask
                // that reapplies everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.colors so the caller knows this layout has no
        // such variable; an argument of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves observation in slot 0 to the new object, so its change notices reach onFieldChange
        // with localFieldId 0; a null argument leaves nothing observed.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notice (BR._all) marks colors dirty; a notice for one specific field
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // gather values
        int androidColorColorPrimaryColors0 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        // The 0x3 mask joins the colors bit and the invalidateAll bit, because either one needs
        // the same work.
        long dirtyFlags1 = (dirtyFlags & 0x3L);

        // If colors is null the color stays 0, and 0 is still written to both views below.
        if ((dirtyFlags1 != 0) && (colors != null)) {
            androidColorColorPrimaryColors0 = colors.getColor(getRoot().getContext(), "colorPrimary");
        }
        // batch finished
        if ((dirtyFlags1) != 0) {
            // The same primary color drives both the image tint and the button title text.
            ColorBindingAdapter.setTint(this.mboundView2, androidColorColorPrimaryColors0);
            this.reservationsSpacePassButtonTitle.setTextColor(androidColorColorPrimaryColors0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
