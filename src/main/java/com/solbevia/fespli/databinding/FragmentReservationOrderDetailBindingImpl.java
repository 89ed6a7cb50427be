/*
 * Applies a Colors palette and a LocalizableStrings table to the order detail views. setColors,
 * setStrings and the change callbacks record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock. It then reads only the
 * colour keys or string keys whose bits are set and applies them to the toolbar, the action button
 * and three backgrounds. Bit 0x1 stands for colors, 0x2 for strings, and 0x4 is the full refresh
 * set by invalidateAll. The constructor calls invalidateAll, so the first pass applies everything.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentReservationOrderDetailBindingImpl extends FragmentReservationOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_detail_container, 5);
        sViewsWithIds.put(R.id.reservation_order_detail_recycler_view, 6);
        sViewsWithIds.put(R.id.reservation_order_detail_action_message, 7);
    }
    /**
     * Root LinearLayout of the layout (slot 0). Nothing is bound to it, but it is kept so its tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner LinearLayout (slot 2) whose background takes the groupedBackground colour.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentReservationOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the length of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReservationOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two registration slots: colors uses slot 0 and strings uses slot 1.
        // The casts pick slots in constructor order: button 4, action container 3, message 7,
        // frame 5, recycler 6, toolbar 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.reservationOrderDetailActionButton.setTag(null);
        this.reservationOrderDetailActionContainer.setTag(null);
        this.reservationOrderDetailToolbar.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last because the rebind it schedules reads the view fields, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4 alone. 0x4 falls inside both
                // masks 0x5 and 0x6 in executeBindings, so both the colour group and the string
                // group are re-applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has been recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding untouched and return false, which tells the
        // caller that this layout has no such variable.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the previous Colors to the new one in slot 0, the same
        // slot that onFieldChange case 0 handles. This call needs Colors to be an Observable.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // The bit is set inside the lock before requestRebind, so the scheduled pass is
            // certain to see it.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding's own colors property, separately from updating the
        // views.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Any other value is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colours dirty and returns true, which
        // makes the base class schedule a rebind. A notification for a single property returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared together under the lock. A change that arrives
            // during this pass then sets fresh bits and triggers another pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String strings1ReservationOrderDetailActionButtonAndroidReservationDetailToolbarTitle = null;
        int colorsGroupedBackground = 0;
        int colorsNavigationBarBackground = 0;
        java.lang.String strings = null;
        com.solbevia.fespli.model.LocalizableStrings strings1 = mStrings;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 is the colors bit plus the refresh bit. For example, after only setColors the flags
        // are 0x1. Then 0x1 & 0x5 is nonzero, so colours are read, while 0x1 & 0x6 is 0, so
        // strings are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null palette every colour stays 0. The backgrounds then become
                // ColorDrawable(0) and the text colours 0.
                if (colors != null) {
                    // read colors.getColor(context, "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(context, "navigationBarBackground")
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(context, "tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null table both strings stay null, so the button text and toolbar title
                // are cleared.
                if (strings1 != null) {
                    // read strings.getString("reservation_order_payment_button", context)
                    strings = strings1.getString("reservation_order_payment_button", getRoot().getContext());
                    // read strings.getString("reservation_order_detail_title", context)
                    strings1ReservationOrderDetailActionButtonAndroidReservationDetailToolbarTitle = strings1.getString("reservation_order_detail_title", getRoot().getContext());
                }
        }
        // Uses the same mask as the string read above, so the views receive only values computed
        // in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationOrderDetailActionButton, strings);
            this.reservationOrderDetailToolbar.setTitle(strings1ReservationOrderDetailActionButtonAndroidReservationDetailToolbarTitle);
        }
        // Each colour group is applied only when its bit is set, so an update that touches only
        // strings leaves every colour as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.reservationOrderDetailActionButton.setTextColor(colorsTextColorPrimary);
            // The button is tinted through ColorBindingAdapter rather than given a new background
            // drawable.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.reservationOrderDetailActionButton, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationOrderDetailActionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationOrderDetailToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
            this.reservationOrderDetailToolbar.setTitleTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
