/*
 * Fills two text views and a floating action button from Colors, Drawables and LocalizableStrings.
 * Each setter stores its model, sets one bit of mDirtyFlags (0x1 for drawables, 0x2 for colors,
 * 0x4 for strings) and calls k(). The constructor sets 0x8, and j() sets the same model bits for
 * field-0 changes. d() swaps the mask to zero under the lock, then applies three independent
 * groups: texts under 0xc, colors under 0xa and the button image under 0x9. The recycler and swipe
 * refresh views are only held in locals.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding2.ImageViewBindingAdapters;
import app.binding3.strings.TextViewBindingAdapters;
import app.binding3.text.ViewBindingAdapters;

public final class PurchasedPhotosBinding extends PurchasedPhotosBindingBase {

    /**
     * Slots 4 and 5 go to the swipe refresh layout and the recycler view, matching the casts in
     * the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_photo_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.all_photo_recycler_view, 5);
    }

    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    /**
     * The constructor reads indexes 0 through 5. The slots must hold the root FrameLayout at 0,
     * two TextViews at 1 and 2, and the FloatingActionButton at 3, or the casts fail.
     */
    public PurchasedPhotosBinding(View root) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    private PurchasedPhotosBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[2], (FloatingActionButton) bindings[3]);
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.emptyTitleView.setTag(null);
        this.emptyMessageView.setTag(null);
        this.fab.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 overlaps all three of d()'s masks (0xc, 0xa and 0x9), so the first pass sets the
        // texts, the colors and the image.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses slot 1 and bit 0x2. d() applies the new palette through mask 0xa to both text colors
     * and to the button's tint and background tint.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }

    /**
     * Uses slot 0 and bit 0x1. d() picks the bit up through mask 0x9 and replaces only the button
     * image.
     */
    @Override
    public final void setDrawables(Drawables Drawables) {
        m(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(3);
        k();
    }

    /**
     * Uses slot 2 and bit 0x4. d() picks the bit up through mask 0xc and rewrites both texts.
     */
    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }

    /**
     * Slot numbers here match the first argument each setter passes to m. A bit is set only for
     * fieldId 0, and false means the mask was left unchanged.
     */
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
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All dirty bits are taken in one locked swap, so the three groups below see a consistent mask
     * for this pass.
     */
    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
           dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables Drawables = mDrawables;
        com.solbevia.fespli.model.Colors Colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        java.lang.String stringsGetStringItemName = null;
        java.lang.String stringsGetStringItemName1 = null;
        Image drawablesGetImageQrcodeItemName = null;
        int colorsGetColorItemName = 0;
        int colorsGetColorItemName1 = 0;
        int colorsGetColorItemName2 = 0;
        int colorsGetColorItemName3 = 0;

        // A group reads its model only when its bit or 0x8 is set and the model is non-null.
        // Otherwise its locals keep null or 0, and those defaults are still applied below whenever
        // the mask matches.
        if (((dirtyFlags & 0x9L) != 0) && (Drawables != null)) {
            drawablesGetImageQrcodeItemName = Drawables.getImage(e.getContext(),"qrcode");
        }
        // textColorTertiary goes to the message and textColorSecondary to the title. fabTintColor
        // and fabBackgroundColor go to the button.
        if (((dirtyFlags & 0xaL) != 0) && (Colors != null)) {
            colorsGetColorItemName = Colors.getColor(e.getContext(),"textColorTertiary");
            colorsGetColorItemName1 = Colors.getColor(e.getContext(),"fabTintColor");
            colorsGetColorItemName2 = Colors.getColor(e.getContext(),"fabBackgroundColor");
            colorsGetColorItemName3 = Colors.getColor(e.getContext(),"textColorSecondary");
        }
        if (((dirtyFlags & 0xcL) != 0) && (Strings != null)) {
            stringsGetStringItemName = Strings.getString(e.getContext(),"purchased_photo_empty_message");
            stringsGetStringItemName1 = Strings.getString(e.getContext(),"purchased_photo_empty_message_detail");
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapters.setText(this.emptyTitleView, stringsGetStringItemName);
            TextViewBindingAdapters.setText(this.emptyMessageView, stringsGetStringItemName1);
        }
        // For example, setColors then setStrings before a pass gives mask 0x6. Since 0x6 & 0xa and
        // 0x6 & 0xc are non-zero while 0x6 & 0x9 is zero, the texts and colors update but the
        // image is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.emptyTitleView.setTextColor(colorsGetColorItemName3);
            this.emptyMessageView.setTextColor(colorsGetColorItemName);
            ViewBindingAdapters.setTintColor(this.fab, colorsGetColorItemName1);
            ViewBindingAdapters.setBackgroundTint(this.fab, colorsGetColorItemName2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapters.setImage(this.fab, drawablesGetImageQrcodeItemName);
        }
    }
}
