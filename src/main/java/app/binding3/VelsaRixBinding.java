/*
 * Binds a photo cart screen's frame, action button and container. Colors set the frame background,
 * the button's text and tint colors and the container background, and strings supply the button
 * label. bindColors and bindStrings store their value and set dirty bit 1 or 2, j sets the same
 * bits on whole-object changes, and the constructor starts at bit 4. The d override takes and
 * clears the bits under the lock, then reapplies the colors for bit 1 or 4 and the label for bit 2
 * or 4.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import text.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class VelsaRixBinding extends FooterButtonBinding {
    /**
     * Maps five cart view ids to slots 3 to 7 of the 8-slot array built in the public constructor.
     */
    public static final SparseIntArray CART_VIEW_IDS = new SparseIntArray();

    static {
        CART_VIEW_IDS.put(R.id.photo_cart_main, 3);
        CART_VIEW_IDS.put(R.id.photo_cart_swipe_refresh_layout, 4);
        CART_VIEW_IDS.put(R.id.photo_cart_recycler_view, 5);
        CART_VIEW_IDS.put(R.id.photo_cart_purchase_container_shadow, 6);
        CART_VIEW_IDS.put(R.id.photo_cart_empty_message, 7);
    }

    public long mDirtyFlags = -1L;

    public VelsaRixBinding(View view) {
        this(view, h(view, 8, CART_VIEW_IDS));
    }

    private VelsaRixBinding(View view, Object[] bindings) {
        super(
                view,
                (FrameLayout) bindings[0],
                (MaterialButton) bindings[2],
                (LinearLayout) bindings[1]
        );
        frame.setTag(null);
        actionButton.setTag(null);
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 matches both mask 5 and mask 6, so the first pass applies both the colors and
            // the label.
            mDirtyFlags = 4;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorPrimary = 0;
        int textColorPrimary = 0;
        String cartOrderButtonString = null;
        int tabBarBackground = 0;
        int windowBackground = 0;
        // Mask 5 means colors (1) or full refresh (4). After bindStrings alone the flags are 2,
        // and 2 & 5 = 0, so the colors are skipped.
        if ((dirtyFlags & 5) != 0) {
            // Null colors leave every color at 0, and the apply block below still runs with those
            // zeros.
            if (colors != null) {
                // read colors
                colorPrimary = colors.getColor(e.getContext(), "colorPrimary");
                textColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
                tabBarBackground = colors.getColor(e.getContext(), "tabBarBackground");
                windowBackground = colors.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // Null strings leave the label null, which is still passed on below.
            if (strings != null) {
                // read strings
                cartOrderButtonString = strings.getString(e.getContext(), "cart_order_button");
            }
        }
        if ((dirtyFlags & 5) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.frame);
            this.actionButton.setTextColor(textColorPrimary);
            ViewBindingAdapters.setTintedTextColor(this.actionButton, colorPrimary);
            ViewBackgroundAdapter.setBackgroundColor(tabBarBackground, this.container);
        }
        if ((dirtyFlags & 6) != 0) {
            s4.a_2.a(this.actionButton, cartOrderButtonString);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // field 0 holds the colors, field 1 the strings
        switch (localFieldId) {
            // Local field 0 holds the colors and field 1 the strings, matching the first argument
            // that bindColors and bindStrings pass to m.
            case 0: {
                return updateColorsFlag(fieldId);
            }
            case 1: {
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
    public final void bindColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        c(1);
        k();
    }

    @Override
    public final void bindStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        c(5);
        k();
    }

    /**
     * Only a whole-object change (fieldId 0) marks the colors dirty; the return value tells the
     * caller whether the change was taken.
     */
    public final boolean updateColorsFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

}
