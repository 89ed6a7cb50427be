/*
 * Binds a reservation order screen. Colors paint its scroll view, content layout, title, action
 * button and three labels, and LocalizableStrings supply the title text. Each setter stores its
 * value, registers it for change tracking and sets a dirty bit: 1 for colors, 2 for strings. A
 * whole-object change reported by an observed object sets the same bit through onFieldChange.
 * executeBindings then takes and clears the bits under the lock and reapplies only the groups
 * whose bit, or the full-refresh bit 4, is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class FragmentReservationOrderBinding extends ButtonLabelsBinding {
    /**
     * Maps the close button's id to slot 7 of the array that mapBindings builds.
     */
    public static final SparseIntArray RESERVATION_VIEW_IDS = new SparseIntArray();

    static {
        RESERVATION_VIEW_IDS.put(R.id.reservation_order_close_button, 7);
    }

    /**
     * Bit 1 means colors changed, bit 2 strings changed and bit 4 refresh everything; the
     * constructor replaces this initial -1 with 4.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView titleText;

    public FragmentReservationOrderBinding(View view) {
        // mapBindings collects the layout's views into an 8-slot array, which the private
        // constructor unpacks by index.
        this(view, mapBindings(null, view, 8, null, RESERVATION_VIEW_IDS));
    }

    private FragmentReservationOrderBinding(View view, Object[] bindings) {
        super(
                view,
                (MaterialButton) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        actionButton.setTag(null);
        labelOne.setTag(null);
        labelTwo.setTag(null);
        labelThree.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone makes the first executeBindings apply both colors and strings, because
            // it matches both mask 5 and mask 6.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the same lock means a setter that runs after this point
            // sets its bit afresh for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorPrimary = 0;
        int textColorPrimary = 0;
        String reservationOrderTitleString = null;
        int textColorTertiary = 0;
        int windowBackground = 0;
        int textColorSecondary = 0;
        // Mask 5 is colors (1) or full refresh (4). After only setStrings the flags are 2, and 2 &
        // 5 = 0, so colors are not read again.
        if ((dirtyFlags & 5) != 0) {
            // With null colors every color stays 0 and is still applied below; on Android that is
            // a fully transparent color.
            if (colors != null) {
                // read colors
                colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                textColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                textColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if (strings != null) {
                // read strings
                reservationOrderTitleString = strings.getString("reservation_order_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.scrollView.setBackground(new ColorDrawable(windowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(windowBackground));
            this.titleText.setTextColor(textColorSecondary);
            this.actionButton.setTextColor(textColorPrimary);
            this.actionButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorPrimary));
            this.labelOne.setTextColor(textColorSecondary);
            this.labelTwo.setTextColor(textColorTertiary);
            this.labelThree.setTextColor(textColorSecondary);
        }
        if ((dirtyFlags & 6) != 0) {
            // Runs for mask 6 (strings or full refresh); null strings set a null title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reservationOrderTitleString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 holds the colors, field 1 the strings
        switch (localFieldId) {
            case 0: {
                return updateColorsFlag(fieldId);
            }
            case 1: {
                // fieldId 0 is the data binding id for a change to the whole object; a change to a
                // single property returns false and marks nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registering local field 0 makes later changes inside the colors object reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.strings);
        requestRebind();
    }

    public final boolean updateColorsFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced with 4, which already
            // covers both groups.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller it was not handled here.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
