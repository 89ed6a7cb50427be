/*
 * Binds a merch section: a container, a title and a view-all button get their colors and strings
 * from Colors and LocalizableStrings objects. Each setter records its object, sets a bit in
 * mDirtyFlags (0x2 for colors, 0x4 for strings) and passes a local field id to m, and the
 * constructor sets 0x8 for the first pass. j maps field-0 changes on those ids back to the same
 * bits, with drawables using 0x1. d takes and clears the flags, then applies colors under mask 0xA
 * and strings under mask 0xC.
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

import app.background.ViewBackgroundAdapter;

public final class HomeMerchBinding extends ButtonStringsBinding3 {

    public long mDirtyFlags = -1;

    public HomeMerchBinding(final View $refs) {
        // Slots 0 to 3 of the returned array are read below, and viewIdMap sends the recycler
        // view's id to slot 3.
        this($refs, r4.i_2.h($refs, 4, viewIdMap));
    }

    // The layout's views are mapped once and shared by the super call and the fields below.
    private HomeMerchBinding(final View $refs, final Object[] tags) {
        super($refs, (AppCompatButton) tags[2]);
        // Only looked up by id; not bound here.
        final RecyclerView recyclerView = (RecyclerView) tags[3];
        // Bound views get their tags cleared, and the root keeps this binding under
        // R.id.dataBinding.
        this.button.setTag(null);
        this.container = (LinearLayout) tags[0];
        this.container.setTag(null);
        this.title = (TextView) tags[1];
        this.title.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        // 0x8 is a bit that no setter uses, and it lies in both 0xA and 0xC, so the first d pass
        // applies colors and strings.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        k();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout container;

    public final TextView title;

    static {
        HomeMerchBinding.viewIdMap.put(R.id.home_merch_recycler_view, 3);
    }

    @Override
    public final void setColors(final Colors colors) {
        // Local field id 1 is the one j routes to markColorsChanged.
        m(1, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }

    @Override
    public final void setDrawables(final Drawables drawables) {}

    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // Local field id 2 is the one j treats as the LocalizableStrings case.
        m(2, strings);
        this.strings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, final Object _obj0) {
        switch (localFieldId) {
            case 2 :
                final LocalizableStrings _obj2 = (LocalizableStrings) _obj0;
                // Strings follow the same rule: only field id 0 sets bit 0x4, and any other id
                // returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    return false;
                }
                return true;
            case 1 :
                final Colors _obj1 = (Colors) _obj0;
                return markColorsChanged(fieldId);
            case 0 :
                final Drawables _obj = (Drawables) _obj0;
                // Drawables set bit 0x1, which lies in neither mask used by d, so this bit only
                // makes f report pending work.
                return markDrawablesChanged(fieldId);
        }
        return false;
    }

    public final boolean markColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDrawablesChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so bits set during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsColorPrimary = 0;

        int colorsWindowBackground = 0;

        int colorsTextColorSecondary = 0;

        final LocalizableStrings strings = this.strings;
        String stringsMerchTitleGetStringRootContentResourcesMerchTitle = null;

        String stringsViewAllButtonGetStringRootContentResourcesViewAllButton = null;

        // Example: after setColors alone the flags are 0x2; 0xA & 0x2 = 0x2, so colors are looked
        // up, while 0xC & 0x2 = 0 skips the strings.
        if ((0xAL & dirtyFlags) != 0 && colors != null) {
            final int colorsColorPrimaryColorsColor = colors.getColor(e.getContext(), "colorPrimary");
            colorsColorPrimary = colorsColorPrimaryColorsColor;
            colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
            colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        }
        if ((0xCL & dirtyFlags) != 0 && strings != null) {
            stringsViewAllButtonGetStringRootContentResourcesViewAllButton = strings.getString(e.getContext(), "view_all_button");
            stringsMerchTitleGetStringRootContentResourcesMerchTitle = strings.getString(e.getContext(), "merch_title");
        }
        // This block runs even when strings is null, and then both texts are passed as null to the
        // same calls.
        if ((0xCL & dirtyFlags) != 0) {
            s4.a_2.a(this.button, stringsViewAllButtonGetStringRootContentResourcesViewAllButton);
            s4.a_2.a(this.title, stringsMerchTitleGetStringRootContentResourcesMerchTitle);
        }
        // When colors is null, all three views get 0, which is fully transparent.
        if ((0xAL & dirtyFlags) != 0) {
            this.button.setTextColor(colorsColorPrimary);
            ViewBackgroundAdapter.setBackground(colorsWindowBackground, this.container);
            this.title.setTextColor(colorsTextColorSecondary);
        }
    }
}
