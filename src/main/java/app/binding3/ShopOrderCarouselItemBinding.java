/*
 * Colors a shop order carousel card from a Colors palette. The background view gets the secondary
 * grouped background color, the thumbnail tint and the label get the primary color, and the title
 * and subtitle get the tertiary and secondary text colors. The constructor sets the full-pass bit
 * 0x2. setColors and the Colors change callback set 0x1 and request a rebind. executeBindings
 * clears the flags and recolors every view when either bit is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import text.ViewBindingAdapters;

public final class ShopOrderCarouselItemBinding extends FrameTextBinding2 {

    /**
     * Ids registered here take slots 6 to 11 of the twelve-slot array; slots 0 to 5 are read
     * directly by the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.shop_order_carousel_item_card, 6);
        viewIds.put(R.id.shop_order_carousel_item_background, 7);
        viewIds.put(R.id.shop_order_carousel_item_thumbnail_container, 8);
        viewIds.put(R.id.shop_order_carousel_item_thumbnail, 9);
        viewIds.put(R.id.shop_order_carousel_item_status_container, 10);
        viewIds.put(R.id.shop_order_carousel_item_status_tag, 11);
    }
    public final View background;
    public final ImageView thumbnail;

    public long dirtyFlags = -1;
    public ShopOrderCarouselItemBinding(final View view) {
        this(view, mapBindings(view, 12, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private ShopOrderCarouselItemBinding(final View view, final Object[] objects) {
        // Each cast fails with a ClassCastException if the layout places a different view type in
        // that slot.
        super(view, (FrameLayout) objects[0], (TextView) objects[4], (AppCompatTextView) objects[3], (AppCompatTextView) objects[2]);
        this.background = (View) objects[1];
        this.background.setTag(null);
        this.thumbnail = (ImageView) objects[5];
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the first pass colors every view even before a
            // palette is set.
            this.dirtyFlags = 0x2L;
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
        int textColor3;
        int colorPrimary3;
        int textColor2;
        int secondaryGroupedBackground;
        final Colors colors = this.colors;
        // After setColors the flags are 0x1, and 0x1 & 0x3 = 0x1 triggers the update; with no bits
        // set, n is 0 and no view changes.
        final long n = dirtyFlags & 0x3L;
        if (n != 0L && colors != null) {
            colorPrimary3 = colors.resolveColor(this.rootView.getContext(), "colorPrimary");
            textColor3 = colors.resolveColor(this.rootView.getContext(), "textColorTertiary");
            secondaryGroupedBackground = colors.resolveColor(this.rootView.getContext(), "secondaryGroupedBackground");
            textColor2 = colors.resolveColor(this.rootView.getContext(), "textColorSecondary");
        } else {
            // Without a palette all four colors are 0, and a dirty pass applies 0 to the
            // background, the tint and the three text colors.
            textColor2 = (secondaryGroupedBackground = (textColor3 = (colorPrimary3 = 0)));
        }
        if (n != 0L) {
            ViewBindingUtils.setBackgroundColor(secondaryGroupedBackground, this.background);
            // The thumbnail tint and the label share the primary color, so one palette change
            // updates both.
            ViewBindingAdapters.setImageTint(this.thumbnail, colorPrimary3);
            this.label.setTextColor(colorPrimary3);
            this.titleText.setTextColor(textColor3);
            this.subtitleText.setTextColor(textColor2);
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
            case 0: {
                return this.onColorsChanged((Colors) o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Slot 0 registered here is the only slot that onFieldChange handles.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Change id 0 marks colors dirty and returns true; any other id returns false.
     */
    private boolean onColorsChanged(final Colors colors, final int n) {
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

}
