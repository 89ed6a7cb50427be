/*
 * Binds the spot editing screen, made of a root layout, toolbar, two text inputs and three text
 * views, to a Colors object and a LocalizableStrings object. setColors and setStrings each store
 * their value under its own registration slot, set their own dirty bit and ask for a rebind.
 * onFieldChange maps slot 0 to the colors bit and slot 1 to the strings bit. executeBindings
 * clears the flags under the lock, then recomputes the colors, the strings or both, according to
 * which bits were pending. The constructor's bit 4 belongs to both masks, so the first pass fills
 * every color and text.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.binding.ScreenRefreshAction;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.BaseBinding;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class UserSpotEditBinding extends ToolbarFormBinding {

    /**
     * Gives two buttons, the container, the image and the image button slots 7 to 11 in the
     * twelve-slot array; none of these become fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: colors, bit 2: strings, bit 4: initial bind
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final TextView title;
    public final TextView subtitle;

    static {
        sViewsWithIds.put(R.id.user_spot_edit_left_button, 7);
        sViewsWithIds.put(R.id.user_spot_edit_right_button, 8);
        sViewsWithIds.put(R.id.user_spot_edit_container, 9);
        sViewsWithIds.put(R.id.user_spot_edit_image, 10);
        sViewsWithIds.put(R.id.user_spot_edit_image_button, 11);
    }

    public UserSpotEditBinding(View root) {
        this(root, BaseBinding.mapBindings(root, 12, sViewsWithIds));
    }

    private UserSpotEditBinding(View root, Object[] bindings) {
        // Slots 1, 6, 4 and 2 go to the superclass as the toolbar, the two inputs and the caption
        // view; slots 0, 3 and 5 stay here as the root layout, title and subtitle.
        super(root, (Toolbar) bindings[1], (TextInputEditText) bindings[6], (TextInputEditText) bindings[4],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[5];
        this.subtitle.setTag(null);
        this.toolbar.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.captionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 4 alone marks the first pass, so texts and colors are applied before any variable is
        // set.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Mask 5 is colors plus initial bind. Example: setColors after the first pass leaves
        // dirtyFlags at 1; 1 & 5 = 1 repaints, while 1 & 6 = 0 leaves every text as it is.
        long colorsDirty = 5L & dirtyFlags;
        int textColorTertiary;
        int navigationBarBackground;
        int windowBackground;
        int textColorSecondary;
        // The four colors are read only when the bit is set and a Colors object exists; otherwise
        // all are 0 and are still applied.
        if (colorsDirty != 0L && colors != null) {
            textColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
            navigationBarBackground = colors.getColor(root.getContext(), "navigationBarBackground");
            windowBackground = colors.getColor(root.getContext(), "windowBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            textColorTertiary = 0;
            textColorSecondary = 0;
            navigationBarBackground = 0;
            windowBackground = 0;
        }
        long stringsDirty = dirtyFlags & 6L;
        String spotNameText;
        String spotDescriptionPlaceholderText;
        String titleText;
        String spotNamePlaceholderText;
        String spotDescriptionText;
        // Five strings are looked up by key with the same context; a missing strings object sets
        // every text and hint to null.
        if (stringsDirty != 0L && strings != null) {
            spotNameText = strings.getString(root.getContext(), "user_spot_edit_spot_name");
            spotDescriptionPlaceholderText = strings.getString(root.getContext(), "user_spot_edit_spot_description_placeholder");
            titleText = strings.getString(root.getContext(), "user_spot_edit_title");
            spotNamePlaceholderText = strings.getString(root.getContext(), "user_spot_edit_spot_name_placeholder");
            spotDescriptionText = strings.getString(root.getContext(), "user_spot_edit_spot_description");
        } else {
            spotNameText = null;
            spotDescriptionPlaceholderText = null;
            titleText = null;
            spotNamePlaceholderText = null;
            spotDescriptionText = null;
        }
        // Inputs get the secondary color for typed text and the tertiary color for hints; the
        // toolbar color goes through ScreenRefreshAction rather than a background adapter.
        if (colorsDirty != 0L) {
            ViewBackgroundAdapter.setBackgroundColor(windowBackground, this.rootLayout);
            this.title.setTextColor(textColorSecondary);
            this.subtitle.setTextColor(textColorSecondary);
            ScreenRefreshAction.setToolbarColor(navigationBarBackground, this.toolbar);
            this.firstInput.setTextColor(textColorSecondary);
            this.firstInput.setHintTextColor(textColorTertiary);
            this.secondInput.setTextColor(textColorSecondary);
            this.secondInput.setHintTextColor(textColorTertiary);
            this.captionView.setTextColor(textColorSecondary);
        }
        if (stringsDirty != 0L) {
            TextBindingAdapter.setText(this.title, spotNameText);
            TextBindingAdapter.setText(this.subtitle, spotDescriptionText);
            // Hints go straight to setHint rather than through TextBindingAdapter, which the three
            // text views use.
            this.firstInput.setHint(spotDescriptionPlaceholderText);
            this.secondInput.setHint(spotNamePlaceholderText);
            TextBindingAdapter.setText(this.captionView, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 1 is the strings registration from setStrings; any slot other than 0 or 1 is
        // ignored.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            // field id 0 stands for every property of the observable
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Slot 1 is the one onFieldChange treats as strings, so a later change on this object sets
        // bit 2.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Called by onFieldChange for slot 0; it sets the colors bit and returns true only when field
     * id 0 signals a whole-object change.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
