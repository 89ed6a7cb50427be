/*
 * Binds Colors and LocalizableStrings to a screen with a toolbar, a RecyclerView, a message
 * TextView and a payment button. Changes arrive through setColors and setStrings, or through
 * onFieldChange for the two registered objects. They set bit 1 for colours and bit 2 for strings,
 * and the constructor sets bit 4 to force a full first bind. executeBindings takes and clears the
 * bits under the lock and computes only the values its bits need. It then writes colours to the
 * root, button, container and toolbar under mask 5, and the button and toolbar texts under mask 6.
 */
package app.binding3;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.ScreenRefreshAction;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class TicketOrderDetailBinding extends ToolbarButtonBinding2 {
    /**
     * Four views found by id fill slots 5 to 8 of the nine-slot mapped array; slots 0 to 4 are the
     * views the constructor casts directly.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ticket_order_detail_container, 5);
        sViewsWithIds.put(R.id.ticket_order_detail_recycler_view, 6);
        sViewsWithIds.put(R.id.ticket_order_detail_action_message, 7);
        sViewsWithIds.put(R.id.ticket_order_detail_action_container_shadow, 8);
    }

    public TicketOrderDetailBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, sViewsWithIds));
    }

    private TicketOrderDetailBinding(View root, Object[] mapBindings) {
        // The parent receives slot 3 as the container, slot 1 as the toolbar and slot 4 as the
        // button; slot 0, a LinearLayout, only has its tag cleared and is not kept.
        super(root, (LinearLayout) mapBindings[3], (Toolbar) mapBindings[1], (MaterialButton) mapBindings[4]);
        this.mDirtyFlags = -1L;
        ImageView imageView = (ImageView) mapBindings[8];
        TextView textView = (TextView) mapBindings[7];
        FrameLayout frameLayout = (FrameLayout) mapBindings[5];
        RecyclerView recyclerView = (RecyclerView) mapBindings[6];
        ((LinearLayout) mapBindings[0]).setTag(null);
        // Slot 2 is a RelativeLayout, kept as root and given the groupedBackground colour.
        this.root = (RelativeLayout) mapBindings[2];
        this.root.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 lies inside both mask 5 and mask 6, so the first pass applies colours and
            // texts even while both objects are null.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        int backgroundColor;
        int navigationBarBackgroundColor;
        int primaryColor;
        int textColorPrimary;
        int tabBarBackgroundColor;
        int textColorSecondary;
        String title;
        String paymentButtonTitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // A clear bit or a null palette leaves all six colours at 0. For example, flags 2 after a
        // strings change give 2 & 5 = 0, so the lookups are skipped even with colors set, and so
        // is the colour block below.
        if ((dirtyFlags & 5) == 0 || colors == null) {
            backgroundColor = 0;
            textColorSecondary = 0;
            navigationBarBackgroundColor = 0;
            primaryColor = 0;
            textColorPrimary = 0;
            tabBarBackgroundColor = 0;
        } else {
            backgroundColor = colors.getColor(this.mRoot.getContext(), "groupedBackground");
            navigationBarBackgroundColor = colors.getColor(this.mRoot.getContext(), "navigationBarBackground");
            primaryColor = colors.getColor(this.mRoot.getContext(), "colorPrimary");
            textColorPrimary = colors.getColor(this.mRoot.getContext(), "textColorPrimary");
            tabBarBackgroundColor = colors.getColor(this.mRoot.getContext(), "tabBarBackground");
            textColorSecondary = colors.getColor(this.mRoot.getContext(), "textColorSecondary");
        }
        // Flags 1 give 1 & 6 = 0, so a colours-only change neither reads nor writes the texts.
        if ((dirtyFlags & 6) == 0 || strings == null) {
            paymentButtonTitle = null;
            title = null;
        } else {
            paymentButtonTitle = strings.getString(this.mRoot.getContext(), "ticket_order_payment_button");
            title = strings.getString(this.mRoot.getContext(), "ticket_order_detail_title");
        }
        if ((dirtyFlags & 5) != 0) {
            // A new ColorDrawable is created for the root background on each colour pass.
            this.root.setBackground(new ColorDrawable(backgroundColor));
            // The button's text color is set here and its background is tinted with colorPrimary
            // on the next line.
            this.button.setTextColor(textColorPrimary);
            this.button.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            // The container gets tabBarBackground and the toolbar navigationBarBackground through
            // adapters, while the toolbar title uses textColorSecondary.
            ViewBackgroundAdapter.setBackgroundColor(tabBarBackgroundColor, this.container);
            ScreenRefreshAction.setToolbarColor(navigationBarBackgroundColor, this.toolbar);
            this.toolbar.setTitleTextColor(textColorSecondary);
        }
        if ((dirtyFlags & 6) != 0) {
            // With strings null, these write a null button text and a null toolbar title.
            TextBindingAdapter.setText(this.button, paymentButtonTitle);
            this.toolbar.setTitle(title);
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int dirtyFlags, Object object) {
        // Local field 0 is the Colors registered in setColors and field 1 the strings from
        // setStrings; each returns true only when dirtyFlags is 0, after marking its own bit.
        switch (localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                return onColorsChanged(dirtyFlags);
            case 1:
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                if (dirtyFlags != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Handler for the Colors field: marks bit 1 only for dirtyFlags 0.
     */
    public final boolean onColorsChanged(int dirtyFlags) {
        if (dirtyFlags != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    @Override // app.binding3.ToolbarButtonBinding2
    public final void setColors(Colors colors) {
        // Registration under field 0 comes first, so onFieldChange case 0 refers to this palette;
        // the bit and the rebind request follow.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // app.binding3.ToolbarButtonBinding2
    public final void setStrings(LocalizableStrings strings) {
        // Follows the same sequence for strings, using local field 1 and bit 2.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
