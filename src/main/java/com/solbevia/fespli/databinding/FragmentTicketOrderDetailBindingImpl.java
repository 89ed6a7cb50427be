/*
 * Carries out the order detail layout's bindings: it finds eight views once, tracks changed inputs
 * in the mask mDirtyFlags and, in executeBindings, colors the screen, toolbar and action area and
 * sets the toolbar title and button label. setColors, setStrings and whole-object change notices
 * set bit 0x1 for colors or 0x2 for strings. invalidateAll sets 0x4, and each of these requests a
 * rebind rather than updating views. executeBindings clears the mask under the lock and updates
 * only the views whose bits are set. All access to mDirtyFlags holds synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentTicketOrderDetailBindingImpl extends FragmentTicketOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container, recycler view and action message are found by id and take slots 5, 6 and
        // 7; executeBindings never writes to them.
        sViewsWithIds.put(R.id.ticket_order_detail_container, 5);
        sViewsWithIds.put(R.id.ticket_order_detail_recycler_view, 6);
        sViewsWithIds.put(R.id.ticket_order_detail_action_message, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentTicketOrderDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7: slots 0 to 4 are the views whose tags the constructor clears,
        // and 5 to 7 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTicketOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 tracks colors and slot 1 tracks strings, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 is a LinearLayout with no public field; it is kept here and has its tag cleared
        // like the other tagged views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2, an inner LinearLayout, is kept privately because executeBindings paints it with
        // groupedBackground.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.ticketOrderDetailActionButton.setTag(null);
        this.ticketOrderDetailActionContainer.setTag(null);
        this.ticketOrderDetailToolbar.setTag(null);
        // Stores this binding on the root view, so a later binding lookup on that view returns
        // this same instance.
        setRootTag(root);
        // Without this, nothing would be dirty and the first pass would leave the toolbar and
        // button untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both blocks, because 0x4 & 0x5 and 0x4 & 0x6 are both 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than colors and strings; a wrong value type for a known id
        // throws ClassCastException at the cast.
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
        // Moves observation slot 1 to the new palette, so its change notices arrive as
        // localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told immediately; the views update only when the scheduled
        // executeBindings runs.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // A notice for one specific property id returns false; only BR._all forces the colors
        // block to run again.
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
            // Reading and zeroing together under the lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when an input is null: the toolbar gets background and title color 0,
        // which is transparent ARGB, and setTitle(null).
        int colorsGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsNavigationBarBackground = 0;
        java.lang.String stringsTicketOrderPaymentButton = null;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsTicketOrderDetailTitle = null;

        // For example, after only setColors the mask is 0x1: 0x1 & 0x5 = 0x1 runs this block,
        // while 0x1 & 0x6 = 0 skips the strings block, so title and label keep their text.
        if ((dirtyFlags & 0x5L) != 0) {



                // Six color keys are looked up with the root view's context;
                // navigationBarBackground is used only by the toolbar.
                if (colors != null) {
                    // read colors.getColor(self.view.context, @"groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(self.view.context, @"navigationBarBackground")
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read colors.getColor(self.view.context, @"colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(self.view.context, @"textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(self.view.context, @"tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(self.view.context, @"textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Both strings are looked up by key with the root context; a null table leaves
                // both as null.
                if (strings != null) {
                    // read strings.getString(@"ticket_order_payment_button", self.view.context)
                    stringsTicketOrderPaymentButton = strings.getString("ticket_order_payment_button", getRoot().getContext());
                    // read strings.getString(@"ticket_order_detail_title", self.view.context)
                    stringsTicketOrderDetailTitle = strings.getString("ticket_order_detail_title", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // groupedBackground fills slot 2, tabBarBackground the action container and
            // navigationBarBackground the toolbar.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.ticketOrderDetailActionButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketOrderDetailActionButton, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderDetailActionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderDetailToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
            // The toolbar title uses textColorSecondary, while the button text uses
            // textColorPrimary and its fill uses colorPrimary.
            this.ticketOrderDetailToolbar.setTitleTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketOrderDetailActionButton, stringsTicketOrderPaymentButton);
            // Title and button label always refresh together; the action message gets no value
            // from strings.
            this.ticketOrderDetailToolbar.setTitle(stringsTicketOrderDetailTitle);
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
