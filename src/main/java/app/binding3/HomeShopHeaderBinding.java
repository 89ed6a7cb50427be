/*
 * Binds theme colors and localized strings onto a shop header made of a button, a title text and a
 * container layout. Setters and observed-field callbacks only OR bits into dirtyFlags under the
 * object's lock. d() later takes and clears those bits and pushes only the groups they mark onto
 * the views, while f() reports whether any bit is still set. Bit 0x1 follows drawables, 0x2 colors
 * and 0x4 strings, and 0x8 marks the first full bind set by the constructor.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class HomeShopHeaderBinding extends StyledButtonBinding {
    /**
     * Pending-change bits; every read and write of this field happens inside synchronized(this).
     * The constructor overwrites the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    /**
     * Maps a layout view id to its slot in the array the constructor receives; only the recycler
     * view is looked up by id, and the other slots are filled by position.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.home_shop_recycler_view, 3);
    }

    public HomeShopHeaderBinding(View root) {
        // The four-slot array holds the container at 0, the title at 1, the button at 2 and the
        // recycler view at 3.
        this(root, r4.i_2.h(root, 4, viewIdMap));
    }

    private HomeShopHeaderBinding(View root, Object[] bindingMapResult) {
        super(root, (AppCompatButton) bindingMapResult[2]);
        final RecyclerView recyclerView = (RecyclerView) bindingMapResult[3];
        this.button.setTag(null);
        this.containerLayout = (LinearLayout) bindingMapResult[0];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindingMapResult[1];
        this.titleText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // view can get back to it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 falls inside both masks that d() tests, so the first bind applies colors and
            // strings alike.
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        LocalizableStrings stringsProperty = strings;
        // requested color if the argument is not null
        int androidColorColorPrimary = 0;
        int androidColorWindowBackground = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0xa) != 0)) {
            // With no Colors object the three ints stay 0, which as an Android color int is fully
            // transparent, and they are still applied below.
            if(colorsProperty != null) {
                // read colorsProperty.colorPrimary
                androidColorColorPrimary = colorsProperty.getColor(e.getContext(), "colorPrimary");
                // read colorsProperty.windowBackground
                androidColorWindowBackground = colorsProperty.getColor(e.getContext(), "windowBackground");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        // strings if the argument is not null
        String stringsPropertyViewAllButton = null;
        String stringsPropertyShopTitle = null;
        // Strings left null when no LocalizableStrings object is set are still handed to the text
        // adapter below.
        if(((dirtyFlags & 0xc) != 0)) {
            if(stringsProperty != null) {
                // read strings.view_all_button
                stringsPropertyViewAllButton = stringsProperty.getString(e.getContext(), "view_all_button");
                // read strings.shop_title
                stringsPropertyShopTitle = stringsProperty.getString(e.getContext(), "shop_title");
            }
        }
        if ((dirtyFlags & 0xc) != 0) {
            app.binding3.strings.TextViewBindingAdapters.setText(this.button, stringsPropertyViewAllButton);
            app.binding3.strings.TextViewBindingAdapters.setText(this.titleText, stringsPropertyShopTitle);
        }
        if ((dirtyFlags & 0xa) != 0) {
            // The button text takes colorPrimary, while the title takes textColorSecondary and the
            // container gets windowBackground.
            this.button.setTextColor(androidColorColorPrimary);
            app.binding.tint.ViewBackgroundAdapter.setBackgroundColor(androidColorWindowBackground, this.containerLayout);
            this.titleText.setTextColor(androidColorTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeDrawables(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 2 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }

    @Override
    public final void setDrawables(Drawables drawables) {
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(2, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }

    /**
     * Used by j() for slot 1; only fieldId 0 marks colors dirty and returns true.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    /**
     * The 0x1 bit it sets is not part of either mask in d(), so a drawables change shows up only
     * as pending work in f().
     */
    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
}
