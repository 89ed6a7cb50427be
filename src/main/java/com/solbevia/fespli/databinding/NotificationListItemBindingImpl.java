/*
 * Binds a Colors object to a notification list item. The body and title get the textColorSecondary
 * colour and the date gets textColorTertiary, while the image and root LinearLayout are only
 * mapped. Bit 0x1 in mDirtyFlags means colors changed and bit 0x2 means a full invalidate.
 * executeBindings recomputes colours when either bit is set, after taking and clearing the flags
 * under the lock. The constructor calls invalidateAll so the first pass runs even without a
 * Colors.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class NotificationListItemBindingImpl extends NotificationListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image has an id but no binding expression. Mapping its id to slot 4 lets mapBindings
     * place it in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notification_list_item_image, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NotificationListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root LinearLayout, 1 the date, 2 the title, 3 the body
        // and 4 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationListItemBody.setTag(null);
        this.notificationListItemDate.setTag(null);
        this.notificationListItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with only bit 0x2, which the 0x3 mask in
                // executeBindings still catches.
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
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 observes this Colors, so its notifications arrive in onFieldChange as
        // localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only whole-object changes (BR._all) set bit 0x1 and return true. Other ids return false
        // and trigger no rebind.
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
            // Taking and zeroing the flags under the lock keeps any change made during this pass
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiaryAndroidContentContextColor = 0;
        int colorsTextColorSecondaryAndroidContentContextColor = 0;

        // When colors is null both ints stay 0, so all three TextViews get the transparent colour
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsTextColorTertiaryAndroidContentContextColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
                colorsTextColorSecondaryAndroidContentContextColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.notificationListItemBody.setTextColor(colorsTextColorSecondaryAndroidContentContextColor);
            this.notificationListItemDate.setTextColor(colorsTextColorTertiaryAndroidContentContextColor);
            this.notificationListItemTitle.setTextColor(colorsTextColorSecondaryAndroidContentContextColor);
        }
    }
}
