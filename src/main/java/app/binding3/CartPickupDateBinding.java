/*
 * Binds a Colors theme onto a pickup-date row made of an image, a title, a subtitle and a
 * LinearLayout container. Setting colors, or a change reported for local field 0, sets bit 0x1 in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the
 * lock, reads three named colors and applies them as text colors, an image tint and a background
 * drawable. The constructor leaves bit 0x4 set, so the first pass binds everything. When no Colors
 * has been set, every target receives 0.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;


public final class CartPickupDateBinding extends ThumbnailBinding {
    /**
     * Maps the background view's id to slot 5 of the six-slot bindings array; the constructor
     * reads slots 0 to 4 by position.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.cart_pickup_date_bg, 5);
    }

    /**
     * Pending-change bits, read and written under this: 0x1 means colors changed, 0x2 means a
     * strings field changed, and 0x4 means rebind everything.
     */
    public long dirtyFlags;
    // views
    public final LinearLayout container;


    public CartPickupDateBinding(View root) {
        // Builds the six-slot view array from root and the id table, then hands it to the private
        // constructor.
        this(root, mapBindings(null, root, 6, null, viewIndexes));
    }

    private CartPickupDateBinding(View root, Object[] bindings) {
        // Slot 4 holds the image, slot 2 the title and slot 3 the subtitle; slot 0 is a
        // FrameLayout and slot 1 the container.
        super(root, (ImageView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[3]);
        dirtyFlags = -1L;
        titleView.setTag(null);
        imageView.setTag(null);
        subtitleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        container = (LinearLayout) bindings[1];
        container.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the 0x4 bit is left set, so the first executeBindings pass passes the 0x5 test
            // and applies all three colors.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps any change flagged during
            // binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        int colorsTextColorTertiaryColors = 0;
        int colorsSecondaryGroupedBackgroundColors = 0;
        int colorsTextColorSecondaryColors = 0;
        // Mask 0x5 covers a colors change (0x1) and a full rebind (0x4); for example, flags 0x4
        // give 0x4 & 0x5 = 0x4, so the colors are read.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no Colors set, all three values stay 0 and are still applied below.
            if(colorsObj != null) {
                colorsTextColorTertiaryColors = colorsObj.getColor(getRoot().getContext(), "textColorTertiary");
                colorsSecondaryGroupedBackgroundColors = colorsObj.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondaryColors = colorsObj.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setTextColor(colorsTextColorTertiaryColors);
            // The secondary text color tints the image as well as coloring the subtitle.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.imageView, colorsTextColorSecondaryColors);
            this.subtitleView.setTextColor(colorsTextColorSecondaryColors);
            // The grouped background color is turned into a drawable by
            // Converters.convertColorToDrawable before it goes on the container.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundColors));
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, checked under the same lock the setters use.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field: field 0 sets 0x1 and field 1 sets 0x2; any other field
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3(fieldId);
            case 1 :
                return onFieldChange4((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Colors go in local field 0, the same number that onFieldChange routes to onFieldChange3.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under BR.colors before the rebind is requested.
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    public final boolean onFieldChange3(int fieldId) {
        // Only field id 0 counts as a change; any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange4(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x4 alone, which is enough for executeBindings to reapply
            // every color.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id and returns false for any variable this layout does not take.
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
