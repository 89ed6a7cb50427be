/*
 * Colors a ticket item row, made of a root frame, an image and three text views, from one colors
 * object. setColors and j raise bit 0x1, j raises 0x2 for a change on local field 1, and the
 * constructor raises 0x4. d clears the flags and, when the colors bit or the initial bit is
 * pending, resolves four colors and applies them. A static map places four layout ids at indexes 5
 * to 8 of the view array.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import r4.i_2;
import text.TextColorBinder;

public final class TicketOrderableBinding extends ThemedViewBinding {
    /**
     * Indexes 5 to 8 come after the views used directly, the root at 0 and the others at 1 to 4;
     * the 9 passed below is the highest index plus one.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public final FrameLayout root;
    
    // 0x1: colors, 0x2: strings, 0x4: initial binding
    public long dirtyFlags;
    
    static {
        viewIdToIndex.put(R.id.ticket_orderables_item_container, 5);
        viewIdToIndex.put(R.id.ticket_orderables_item_badges, 6);
        viewIdToIndex.put(R.id.ticket_orderables_item_accessory, 7);
        viewIdToIndex.put(R.id.ticket_orderables_item_divider, 8);
    }
    
    public TicketOrderableBinding(final View rootView) {
        this(rootView, i_2.h(rootView, 9, TicketOrderableBinding.viewIdToIndex));
    }
    
    private TicketOrderableBinding(final View rootView, final Object[] mapBindings) {
        super(rootView, ((TextView) mapBindings[2]), ((ImageView) mapBindings[1]), ((TextView) mapBindings[4]), ((TextView) mapBindings[3]));
        // -1 marks every bit; the locked write below leaves only 0x4 pending.
        this.dirtyFlags = -1L;
        final ImageView accessoryView = (ImageView)mapBindings[7];
        final LinearLayout badgesLayout = (LinearLayout)mapBindings[6];
        final LinearLayout containerLayout = (LinearLayout)mapBindings[5];
        final View dividerView = (View)mapBindings[8];
        this.textView.setTag((Object)null);
        this.root = (FrameLayout)mapBindings[0];
        this.root.setTag((Object)null);
        this.imageView.setTag((Object)null);
        this.secondaryTextView.setTag((Object)null);
        this.tertiaryTextView.setTag((Object)null);
        rootView.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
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
            // Taking and zeroing under the same lock keeps bits raised during the pass for the
            // next one.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        // Mask 0x5 joins the colors bit and the initial bit, so a pass with only 0x2 set gives 0x5
        // & 0x2 = 0 and changes no view.
        final long colorsDirty = 0x5L & dirtyFlags;
        int textColorTertiary;
        int tertiaryGroupedBackground;
        int secondaryGroupedBackground;
        int textColorSecondary;
        if (colorsDirty != 0x0L && colors != null) {
            textColorTertiary = colors.resolveColor(this.e.getContext(), "textColorTertiary");
            tertiaryGroupedBackground = colors.resolveColor(this.e.getContext(), "tertiaryGroupedBackground");
            secondaryGroupedBackground = colors.resolveColor(this.e.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.resolveColor(this.e.getContext(), "textColorSecondary");
        } else {
            // With no colors object all four values are 0 and are applied as fully transparent.
            textColorTertiary = 0;
            tertiaryGroupedBackground = 0;
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0x0L) {
            // The main text view gets textColorSecondary for its text, over a new ColorDrawable of
            // tertiaryGroupedBackground that is replaced on every colors pass.
            this.textView.setTextColor(textColorSecondary);
            this.textView.setBackground(new ColorDrawable(tertiaryGroupedBackground));
            BackgroundBindingAdapter.bindBackgroundColor(secondaryGroupedBackground, this.root);
            // The image tint and the tertiary text view share textColorSecondary; only the
            // secondary text view uses textColorTertiary.
            TextColorBinder.bindImageTint(this.imageView, textColorSecondary);
            this.secondaryTextView.setTextColor(textColorTertiary);
            this.tertiaryTextView.setTextColor(textColorSecondary);
        }
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        // Local field 0 goes to onChangeColors, and local field 1 raises 0x2 for fieldId 0; any
        // other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final LocalizableStrings changedStrings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        final Colors changedColors = (Colors) object;
        return this.onChangeColors(fieldId);
    }
    
    @Override
    public final void setColors(final Colors colors) {
        // Index 0 matches the colors branch of j.
        this.m(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
    
    /**
     * Raises 0x1 and returns true only for fieldId 0; any other id changes nothing and returns
     * false.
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
