/*
 * Pushes the introduction item's values into its four views: a FrameLayout root, an ImageView and
 * two TextViews. A setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and updates only the views that depend on them. Colors is
 * registered as an observable, so a change reported for all of its properties also marks the color
 * bit. Bits: 0x1 colors, 0x2 strings change, 0x4 title, 0x8 icon, 0x10 description, 0x20
 * everything.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class IntroductionItemBindingImpl extends IntroductionItemBinding {

    /**
     * Both are null, so mapBindings collects only the tagged views of the layout and includes no
     * other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Collects four views, indexes 0 to 3, into the array that the private constructor unpacks.
     */
    public IntroductionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IntroductionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for colors and slot 1 for strings, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, which every mask in executeBindings contains, so all of them
                // fire.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for an id that matches none of the five variables, so the caller can tell that
     * the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((com.solbevia.fespli.model.Image) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Title only feeds the second view, so only the 0x24 check in executeBindings fires for it.
     * For example, the flags become 0x4, and 0x4 & 0x24 is nonzero while 0x4 & 0x21 is zero.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setIcon(@Nullable com.solbevia.fespli.model.Image Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the observer in slot 0 from the old Colors to the new one, so later changes from
        // the new object come to onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each slot goes to its own handler.
     */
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
        // Only a change reported for all properties marks the color bit. A change to a single
        // named property returns false and schedules no rebind.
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

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces the value with
     * 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.solbevia.fespli.model.Image icon = mIcon;
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String description = mDescription;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // 0x21 means colors changed or everything is invalid.
        if ((dirtyFlags & 0x21L) != 0) {



                // With null colors both values stay 0, and 0 is still applied below as the tint
                // and the text color.
                if (colors != null) {
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x28 means the icon changed or everything is invalid. The icon is passed even when null.
        if ((dirtyFlags & 0x28L) != 0) {

            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.mboundView1, icon);
        }
        // Uses the same 0x21 test as the lookup above, so the tint and the text colors always use
        // freshly computed values.
        if ((dirtyFlags & 0x21L) != 0) {

            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mboundView1, colorsColorPrimary);
            this.mboundView2.setTextColor(colorsTextColorSecondary);
            this.mboundView3.setTextColor(colorsTextColorSecondary);
        }
        // 0x24 means the title changed or everything is invalid.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // 0x30 means the description changed or everything is invalid.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
        }
    }
}
