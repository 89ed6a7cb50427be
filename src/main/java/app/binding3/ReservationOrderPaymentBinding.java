/*
 * Binds a reservation payment screen's colors, toolbar title and two button labels to Colors and
 * LocalizableStrings values. dirtyFlags holds one bit per input: 1 for colors, 2 for strings and 4
 * for the initial bind set by the constructor. Setters and j set bits under the lock, and f
 * reports whether any remain. d takes and clears the bits in one step, then updates the colors,
 * the text or both.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;
import text.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class ReservationOrderPaymentBinding extends ToolbarBinding3 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 colors, 2 strings, 4 initial bind
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        // The container, recycler view and alert message sit at slots 7 to 9. They are read in the
        // constructor but never colored or labeled here.
        sViewsWithIds.put(R.id.reservation_order_payment_container, 7);
        sViewsWithIds.put(R.id.reservation_order_payment_recycler_view, 8);
        sViewsWithIds.put(R.id.reservation_order_payment_alert_message, 9);
    }

    public ReservationOrderPaymentBinding(View root) {
        this(root, r4.i_2.h(root, 10, sViewsWithIds));
    }

    // Views mapped from the layout by index
    private ReservationOrderPaymentBinding(View root, Object[] bindings) {
        // Slots 6, 4 and 5 are cast to buttons, slot 3 to a LinearLayout and slot 1 to a Toolbar.
        // A wrong index breaks the cast or binds the wrong view.
        super(root, (MaterialButton) bindings[6], (LinearLayout) bindings[3], (MaterialButton) bindings[4],
                (MaterialButton) bindings[5], (Toolbar) bindings[1]);
        TextView alertMessage = (TextView) bindings[9];
        FrameLayout container = (FrameLayout) bindings[7];
        RecyclerView recyclerView = (RecyclerView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        rootLayout = (RelativeLayout) bindings[2];
        // The outer LinearLayout at slot 0 only has its tag cleared and is not kept as a field.
        rootLayout.setTag(null);
        firstButton.setTag(null);
        buttonRow.setTag(null);
        secondButton.setTag(null);
        thirdButton.setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Overwrites -1 with the initial-bind bit alone, so the first d pass sees colorsDirty
            // 4 and stringsDirty 4 and fills everything.
            dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Mask 5 picks colors (1) or initial bind (4). A setColors call alone leaves flags 1, so
        // colorsDirty is 1 while stringsDirty (mask 6) is 0, and the title and labels are left as
        // they are.
        long colorsDirty = 5L & dirtyFlags;
        int groupedBackground;
        int textColorTertiary;
        int navigationBarBackground;
        int colorPrimary;
        int textColorPrimary;
        int tabBarBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            groupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            textColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
            navigationBarBackground = colors.getColor(e.getContext(), "navigationBarBackground");
            colorPrimary = colors.getColor(e.getContext(), "colorPrimary");
            textColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
            tabBarBackground = colors.getColor(e.getContext(), "tabBarBackground");
            textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        } else {
            groupedBackground = 0;
            textColorSecondary = 0;
            textColorTertiary = 0;
            navigationBarBackground = 0;
            colorPrimary = 0;
            textColorPrimary = 0;
            tabBarBackground = 0;
        }
        long stringsDirty = dirtyFlags & 6L;
        String title;
        String signinButtonText;
        String registrationButtonText;
        if (stringsDirty != 0L && strings != null) {
            title = strings.getString(e.getContext(), "reservation_order_payment_title");
            signinButtonText = strings.getString(e.getContext(), "reservation_order_payment_signin_button");
            registrationButtonText = strings.getString(e.getContext(), "reservation_order_payment_registration_button");
        } else {
            // Null strings give null texts, which are still passed to the buttons and toolbar when
            // stringsDirty is set.
            title = null;
            signinButtonText = null;
            registrationButtonText = null;
        }
        if (colorsDirty != 0L) {
            rootLayout.setBackground(new ColorDrawable(groupedBackground));
            // The first and second buttons share text color and tint, while the third button gets
            // only textColorTertiary as its text color.
            firstButton.setTextColor(textColorPrimary);
            ViewBindingAdapters.setBackgroundTint(firstButton, colorPrimary);
            ViewBackgroundAdapter.applyBackground(tabBarBackground, buttonRow);
            secondButton.setTextColor(textColorPrimary);
            ViewBindingAdapters.setBackgroundTint(secondButton, colorPrimary);
            thirdButton.setTextColor(textColorTertiary);
            ScreenRefreshAction.setToolbarColor(navigationBarBackground, toolbar);
            toolbar.setTitleTextColor(textColorSecondary);
        }
        if (stringsDirty != 0L) {
            // Only the second and third buttons and the toolbar receive text; the first button
            // gets no label from this binding.
            s4.a_2.a(secondButton, registrationButtonText);
            s4.a_2.a(thirdButton, signinButtonText);
            toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is Colors and slot 1 is LocalizableStrings. Other slots return false, and a
        // change counts only when fieldId is 0.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Sets bit 2 under the lock, so the next d pass refreshes the three strings without
        // touching the colors.
        m(1, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        c(5);
        k();
    }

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
