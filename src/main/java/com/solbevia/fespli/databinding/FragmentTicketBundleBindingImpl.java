/*
 * Paints the views of a ticket bundle screen from a Colors object, filling backgrounds, text
 * colors, a tint and a rounded-rect background from colors looked up by name. The constructor maps
 * the layout's 30 views into an array, passes most of them to the superclass and keeps the root
 * frame and one text view here. It clears the tags of the views it will color and calls
 * invalidateAll, so the first binding pass applies every color. setColors and the change callbacks
 * set bits in mDirtyFlags under a lock. executeBindings takes those bits, clears them, and redraws
 * when the colors bit or the full-refresh bit is set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentTicketBundleBindingImpl extends FragmentTicketBundleBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 15 to 29 hold views found by id alone,
     * and slots 0 to 14 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_bundle_header_image, 15);
        sViewsWithIds.put(R.id.ticket_bundle_badges, 16);
        sViewsWithIds.put(R.id.ticket_bundle_slider_container, 17);
        sViewsWithIds.put(R.id.ticket_bundle_slider_bg, 18);
        sViewsWithIds.put(R.id.ticket_bundle_slider_track_label, 19);
        sViewsWithIds.put(R.id.ticket_bundle_slider_seekbar, 20);
        sViewsWithIds.put(R.id.ticket_bundle_slider_message_label, 21);
        sViewsWithIds.put(R.id.ticket_bundle_time_container, 22);
        sViewsWithIds.put(R.id.ticket_bundle_time_bg, 23);
        sViewsWithIds.put(R.id.ticket_bundle_time_pattern, 24);
        sViewsWithIds.put(R.id.ticket_bundle_time_label, 25);
        sViewsWithIds.put(R.id.ticket_bundle_item_list, 26);
        sViewsWithIds.put(R.id.ticket_bundle_spot_container, 27);
        sViewsWithIds.put(R.id.ticket_bundle_spot_button, 28);
        sViewsWithIds.put(R.id.ticket_bundle_close_button, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bit 0x1 marks a Colors change, 0x2 a Drawables change and 0x4 a full refresh. The starting
     * value of all ones is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentTicketBundleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 30-slot array, placing each view
        // at the index given by its tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentTicketBundleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange. The
        // casts must follow the superclass constructor's parameter order, or a view lands in the
        // wrong field or the cast fails.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // These calls clear the tag that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ticketBundleDescriptionContainer.setTag(null);
        this.ticketBundleDescriptionText.setTag(null);
        this.ticketBundleIcon.setTag(null);
        this.ticketBundleQuaternaryLabel.setTag(null);
        this.ticketBundleQuaternaryValue.setTag(null);
        this.ticketBundleRefNumberLabel.setTag(null);
        this.ticketBundleRefNumberValue.setTag(null);
        this.ticketBundleSecondaryLabel.setTag(null);
        this.ticketBundleSecondaryValue.setTag(null);
        this.ticketBundleSubtitle.setTag(null);
        this.ticketBundleTertiaryLabel.setTag(null);
        this.ticketBundleTertiaryValue.setTag(null);
        this.ticketBundleTitle.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass applies every color even
        // before setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 already lies inside the 0x5 mask that
                // executeBindings checks and so covers every color.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings to run instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one left by a change with no visible effect, counts as a pending
        // binding.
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
        // Routes a variable by its BR id. Unknown ids return false, so the caller can tell that
        // this layout does not declare that variable.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Listens to the new Colors in slot 0, replacing any earlier object there, so its later
        // changes arrive through onFieldChange case 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed, and then requests a
        // rebind.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        this.mDrawables = Drawables;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks the colors dirty. A change to a single
        // property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change made during this pass sets fresh
        // bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // These stay 0 when colors is null, so every view receives color 0, which is fully
        // transparent in Android's ARGB ints.
        int colorsGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // The mask is 0x5, which is 0x1 plus 0x4. After invalidateAll the flags are 0x4, and 0x4 &
        // 0x5 = 4, so the colors are read. After a Drawables change alone the flags are 0x2, 0x2 &
        // 0x5 = 0, and the pass is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each color is resolved by name against the root view's context.
                if (colors != null) {
                    // read colors.getColor(context, name)
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(context, name)
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(context, name)
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.getColor(context, name)
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(context, name)
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the color int in a drawable, because setBackground
            // takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.mboundView4.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTertiaryGroupedBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketBundleDescriptionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            // The description text gets its background through the app's ColorBindingAdapter, not
            // a plain color drawable.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.ticketBundleDescriptionText, colorsSecondaryGroupedBackground);
            this.ticketBundleDescriptionText.setTextColor(colorsTextColorSecondary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.ticketBundleIcon, colorsTextColorSecondary);
            // Labels use the tertiary text color and their values use the secondary text color.
            // The subtitle follows the labels and the title follows the values.
            this.ticketBundleQuaternaryLabel.setTextColor(colorsTextColorTertiary);
            this.ticketBundleQuaternaryValue.setTextColor(colorsTextColorSecondary);
            this.ticketBundleRefNumberLabel.setTextColor(colorsTextColorTertiary);
            this.ticketBundleRefNumberValue.setTextColor(colorsTextColorSecondary);
            this.ticketBundleSecondaryLabel.setTextColor(colorsTextColorTertiary);
            this.ticketBundleSecondaryValue.setTextColor(colorsTextColorSecondary);
            this.ticketBundleSubtitle.setTextColor(colorsTextColorTertiary);
            this.ticketBundleTertiaryLabel.setTextColor(colorsTextColorTertiary);
            this.ticketBundleTertiaryValue.setTextColor(colorsTextColorSecondary);
            this.ticketBundleTitle.setTextColor(colorsTextColorSecondary);
        }
    }
}
