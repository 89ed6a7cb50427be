/*
 * Binds the cart screen's colors and localized texts to its views. setColors and setStrings
 * register their objects on local slots 0 and 1, set bit 0x1 or 0x2 and request a rebind. Observed
 * changes reach the same bits through onFieldChange, and invalidateAll sets 0x4. executeBindings
 * clears the mask under the lock, then resolves and applies colors only under mask 0x5 and texts
 * only under mask 0x6, so a change to one object leaves the other's views alone.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class FragmentCartBinding extends FrameButtonListBinding {

    /**
     * Maps the unbound views' ids to their slots so mapBindings can place them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 0 to 5 are the bound views. These ids take slots 6 to 9 and get no field.
        viewIds.put(R.id.cart_swipe_refresh_layout, 6);
        viewIds.put(R.id.cart_recycler_view, 7);
        viewIds.put(R.id.cart_alert_message, 8);
        viewIds.put(R.id.cart_purchase_container_shadow, 9);
    }
    /**
     * The relative layout from slot 1, whose background is the grouped background color.
     */
    public final RelativeLayout root;

    /**
     * Starts at -1, but the constructor replaces it with 0x4 before any pass.
     */
    public long dirtyFlags = -1;
    public FragmentCartBinding(final View view) {
        // Ten slots cover indices 0 to 9: the six bound views plus the four id-mapped ones.
        this(view, mapBindings(null, view, 10, null, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private FragmentCartBinding(final View view, final Object[] objects) {
        super(view, (FrameLayout) objects[0], (TextView) objects[5], (FrameLayout) objects[4], (MaterialButton) objects[3], (LinearLayout) objects[2]);
        // Clears the tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.label.setTag(null);
        this.footerContainer.setTag(null);
        this.actionButton.setTag(null);
        this.itemList.setTag(null);
        this.root = (RelativeLayout) objects[1];
        this.root.setTag(null);
        // Lets the binding be fetched from the root view by its tag.
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Bit 0x4 is the first-bind flag, separate from colors (0x1) and strings (0x2).
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Zero colors and null texts are what get applied when the matching object is null.
        int textColorSecondary = 0;
        String cartEmptyMessage = null;
        int secondaryGroupedBackground = 0;
        int colorPrimary = 0;
        int textColorPrimary = 0;
        String cartOrderButton = null;
        int tabBarBackground = 0;
        int groupedBackground = 0;
        final Colors colors = this.colors;
        final LocalizableStrings localizableStrings = this.localizableStrings;
        // The mask 0x5 covers a colors change or the first bind. All six colors are resolved
        // together.
        final long n = dirtyFlags & 0x5L;
        // Example: after setColors alone the flags are 0x1, so n is 0x1 and n2 is 0, and the texts
        // are left alone.
        if (n != 0L && colors != null) {
            groupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
            secondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
            textColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
            tabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
            textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
        // The mask 0x6 covers a strings change or the first bind. Both texts are resolved
        // together.
        final long n2 = dirtyFlags & 0x6L;
        if (n2 != 0L && localizableStrings != null) {
            cartEmptyMessage = localizableStrings.getString("cart_empty_message", getRoot().getContext());
            cartOrderButton = localizableStrings.getString("cart_order_button", getRoot().getContext());
        }
        if (n2 != 0L) {
            // If localizableStrings is null, both texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, cartEmptyMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, cartOrderButton);
        }
        // Every color write shares this one gate, so a strings-only change (flags 0x2, n = 0)
        // keeps all six colors.
        if (n != 0L) {
            this.label.setTextColor(textColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footerContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(secondaryGroupedBackground));
            this.actionButton.setTextColor(textColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.actionButton, colorPrimary);
            // The item list takes the tab bar color as a background tint, not as a background.
            this.itemList.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tabBarBackground));
            // A new ColorDrawable is made on each color pass. With no Colors, its color is 0 and
            // the root is transparent.
            this.root.setBackground(new ColorDrawable(groupedBackground));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including a bare 0x4, counts as pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 0 is the Colors registration and slot 1 the strings. Any other slot returns false
        // and requests nothing.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final Colors colors = (Colors) o;
                // The cast value is not used. Only the field id decides what is marked dirty.
                return this.onColorsChanged(n2);
            }
            case 1: {
                return this.onLocalizableStringsChanged((LocalizableStrings)o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Registration on slot 0 follows the new object before the field is stored.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setStrings(final LocalizableStrings localizableStrings) {
        // Slot 1 is the strings registration, which is why onFieldChange routes case 1 to
        // onLocalizableStringsChanged.
        this.updateRegistration(1, localizableStrings);
        this.localizableStrings = localizableStrings;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    /**
     * Only field id 0, a change to the whole object, marks the colors dirty. A true return lets
     * the framework schedule a rebind.
     */
    public final boolean onColorsChanged(final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    /**
     * Same rule as onColorsChanged, applied to bit 0x2.
     */
    private boolean onLocalizableStringsChanged(final LocalizableStrings localizableStrings, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 instead of OR-ing it, discarding pending 0x1 and 0x2. Because 0x4 lies in
        // both masks, the next pass still redoes colors and texts.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false, so the caller can tell nothing was set.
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
