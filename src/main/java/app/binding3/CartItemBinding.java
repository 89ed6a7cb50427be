/*
 * Binds a cart item row's remove button and its container to a color palette and to localized
 * strings. The setters and the change callbacks record which input changed as bits in dirtyFlags:
 * 0x1 for colors, 0x2 for strings, and 0x4, set by the constructor, for a full first pass. Each
 * then requests a rebind. executeBindings takes and clears those bits and updates only the views
 * whose inputs are marked. Until a palette is set, the colors it applies are 0; until strings are
 * set, the button text it applies is null.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class CartItemBinding extends SecondaryButtonBinding {

    /**
     * Ids registered here take slots 2 through 8 of the nine-slot array built in the public
     * constructor; slots 0 and 1 hold the container and the button, which the private constructor
     * reads directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.cart_item_image, 2);
        viewIds.put(R.id.cart_item_title, 3);
        viewIds.put(R.id.cart_item_subtitle, 4);
        viewIds.put(R.id.cart_item_minus, 5);
        viewIds.put(R.id.cart_item_count, 6);
        viewIds.put(R.id.cart_item_plus, 7);
        viewIds.put(R.id.cart_item_price, 8);
    }
    public final LinearLayout container;

    /**
     * Starts at -1 so that every bit is set until the constructor replaces it with 0x4; every
     * access in this class goes through a block synchronized on this.
     */
    public long dirtyFlags = -1;
    public CartItemBinding(final View view) {
        this(view, mapBindings(view, 9, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private CartItemBinding(final View view, final Object[] objects) {
        super(view, (MaterialButton) objects[1]);
        this.button.setTag(null);
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be fetched from
        // that view later.
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // 0x4 matches both the 0x5 mask and the 0x6 mask, so the first executeBindings fills
            // in the colors and the button text in one pass.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs while views
            // are being updated sets fresh bits and requests another pass, so its change is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColorTertiary = 0;
        String string = null;
        int secondaryGroupedBackground = 0;
        final Colors colors = this.colors;
        final LocalizableStrings localizableStrings = this.localizableStrings;
        // 0x5 selects the colors bit or the full-pass bit. After setColors alone the flags are
        // 0x1: 0x1 & 0x5 = 0x1, so the colors are read, while 0x1 & 0x6 = 0, so the button text is
        // left alone.
        final long n = dirtyFlags & 0x5L;
        // With a null palette both colors stay 0, so a dirty pass still applies 0 to the button
        // text color and to the container tint.
        if (n != 0L && colors != null) {
            textColorTertiary = colors.resolveColor(this.rootView.getContext(), "textColorTertiary");
            secondaryGroupedBackground = colors.resolveColor(this.rootView.getContext(), "secondaryGroupedBackground");
        }
        final long n2 = dirtyFlags & 0x6L;
        // With null strings, a dirty pass passes a null string to setText.
        if (n2 != 0L && localizableStrings != null) {
            string = localizableStrings.resolveString(this.rootView.getContext(), "remove");
        }
        if (n2 != 0L) {
            TextViewBindingAdapters.setText(this.button, string);
        }
        if (n != 0L) {
            this.button.setTextColor(textColorTertiary);
            ViewBackgroundAdapter.setBackgroundTint(secondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            // Slot 0 is the slot that setColors registers through updateRegistration, and slot 1
            // is the one setLocalizableStrings registers; any other slot returns false.
            case 0: {
                final Colors colors = (Colors) o;
                return this.onColorsChanged(n2);
            }
            case 1: {
                return this.onLocalizableStringsChanged((LocalizableStrings)o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Registering under slot 0 before storing the field routes later change notifications from
        // this Colors object to case 0 of onFieldChange.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setLocalizableStrings(final LocalizableStrings localizableStrings) {
        this.updateRegistration(1, localizableStrings);
        this.localizableStrings = localizableStrings;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    /**
     * Only change id 0 marks colors dirty and returns true; any other id returns false and marks
     * nothing.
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
     * Same rule as onColorsChanged, but it sets the strings bit 0x2, which executeBindings checks
     * through the 0x6 mask.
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

}
