/*
 * Binds a shop cart screen's colors and localized strings onto a root relative layout, a frame, a
 * label, a secondary frame, an order button and a container. Colors and strings each have their
 * own dirty bit, raised by setColors, setStrings or j, and the constructor raises a third bit for
 * the first pass. d takes the bits, resolves six colors and two strings only for the groups that
 * are dirty, then applies each group on its own, so a strings change leaves colors untouched and
 * the reverse. A static map sends four layout ids to indexes 6 to 9 of the view array.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import r4.i_2;
import strings.TextBindingAdapter;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

public final class ShopCartBinding extends FrameTextBindingBase  {
    /**
     * Indexes 6 to 9 follow the views used directly, the five passed to the superclass plus the
     * root at 1, which together fill 0 to 5; the 10 passed below is the highest index plus one.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.shop_cart_swipe_refresh_layout, 6);
        viewIdToIndex.put(R.id.shop_cart_recycler_view, 7);
        viewIdToIndex.put(R.id.shop_cart_alert_message, 8);
        viewIdToIndex.put(R.id.shop_cart_purchase_container_shadow, 9);
    }
    
    public final RelativeLayout rootLayout;
    
    // 0x1: colors, 0x2: strings, 0x4: initial binding
    public long dirtyFlags;
    
    public ShopCartBinding(final View rootView) {
        this(rootView, i_2.h(rootView, 10, ShopCartBinding.viewIdToIndex));
    }
    
    private ShopCartBinding(final View rootView, final Object[] mapBindings) {
        super(rootView, ((FrameLayout) mapBindings[0]), ((TextView) mapBindings[5]), ((FrameLayout) mapBindings[4]), ((MaterialButton) mapBindings[3]), ((LinearLayout) mapBindings[2]));
        this.dirtyFlags = -1L;
        final TextView alertMessage = ((TextView) mapBindings[8]);
        final ImageView purchaseContainerShadow = ((ImageView) mapBindings[9]);
        final RecyclerView recyclerView = ((RecyclerView) mapBindings[7]);
        final SwipeRefreshLayout swipeRefreshLayout = ((SwipeRefreshLayout) mapBindings[6]);
        this.rootLayout = ((RelativeLayout) mapBindings[1]);
        this.rootLayout.setTag((Object) null);
        this.frame.setTag((Object) null);
        this.label.setTag((Object) null);
        this.secondaryFrame.setTag((Object) null);
        this.button.setTag((Object) null);
        this.container.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Only 0x4 stays pending, and both masks in d include it, so the first pass applies
            // both colors and strings.
            this.dirtyFlags = 0x4L;
        }
        this.k();
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void d() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing together under the lock keeps any bit raised during the pass for
            // the next one.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        final LocalizableStrings strings = this.strings;
        // Mask 0x5 is the colors bit plus the initial bit; after only setStrings the flags are
        // 0x2, and 0x5 & 0x2 = 0, so no color is resolved or applied.
        final long colorsDirty = 0x5L & dirtyFlags;
        int groupedBackground;
        int secondaryGroupedBackground;
        int colorPrimary;
        int textColorPrimary;
        int tabBarBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            groupedBackground = colors.resolveColor(this.e.getContext(), "groupedBackground");
            secondaryGroupedBackground = colors.resolveColor(this.e.getContext(), "secondaryGroupedBackground");
            colorPrimary = colors.resolveColor(this.e.getContext(), "colorPrimary");
            textColorPrimary = colors.resolveColor(this.e.getContext(), "textColorPrimary");
            tabBarBackground = colors.resolveColor(this.e.getContext(), "tabBarBackground");
            textColorSecondary = colors.resolveColor(this.e.getContext(), "textColorSecondary");
        } else {
            // Without a colors object each value is 0, which is fully transparent, and it is still
            // passed to the views when colorsDirty is set.
            groupedBackground = 0;
            textColorSecondary = 0;
            secondaryGroupedBackground = 0;
            colorPrimary = 0;
            textColorPrimary = 0;
            tabBarBackground = 0;
        }
        // Mask 0x6 is the strings bit plus the initial bit; after only setColors the flags are
        // 0x1, and 0x6 & 0x1 = 0, so the texts are not rebound.
        final long stringsDirty = 0x6L & dirtyFlags;
        String orderButtonText;
        String emptyMessage;
        if (stringsDirty != 0L && strings != null) {
            orderButtonText = strings.resolveString(this.e.getContext(), "cart_order_button");
            emptyMessage = strings.resolveString(this.e.getContext(), "shop_cart_empty_message");
        } else {
            // When strings is null on a dirty pass, both texts are bound as null.
            orderButtonText = null;
            emptyMessage = null;
        }
        if (colorsDirty != 0L) {
            // The root background is replaced by a new ColorDrawable on each colors pass, while
            // the secondary frame and the container go through binding adapters.
            this.rootLayout.setBackground(new ColorDrawable(groupedBackground));
            this.label.setTextColor(textColorSecondary);
            BackgroundBindingAdapter.bindBackgroundColor(secondaryGroupedBackground, this.secondaryFrame);
            this.button.setTextColor(textColorPrimary);
            // The button's text color and its tint come from two different colors,
            // textColorPrimary and colorPrimary.
            TextColorBinder.bindButtonTint(this.button, colorPrimary);
            ViewBackgroundAdapter.bindBackground(tabBarBackground, this.container);
        }
        if (stringsDirty != 0L) {
            // The label's text comes from the strings group and its color from the colors group,
            // so each can change on a separate pass.
            TextBindingAdapter.bindText(this.label, emptyMessage);
            TextBindingAdapter.bindText(this.button, orderButtonText);
        }
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        // Local field 0 is the colors slot and 1 the strings slot, matching the indexes setColors
        // and setStrings pass; any other id reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final LocalizableStrings changedStrings = (LocalizableStrings) object;
            // Only fieldId 0 marks the strings dirty; other field ids are ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        final Colors changedColors = (Colors) object;
        // Color changes go through onChangeColors, which applies the same fieldId 0 rule.
        return this.onChangeColors(fieldId);
    }
    
    @Override
    public final void setColors(final Colors colors) {
        this.m(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
    
    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // This index 1 must stay in step with the strings branch of j.
        this.m(1, strings);
        this.strings = strings;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.c(5);
        this.k();
    }
    
    /**
     * Sets 0x1 under the lock and returns true only for fieldId 0; every other id leaves the flags
     * as they are and returns false.
     */
    public final boolean onChangeColors(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
