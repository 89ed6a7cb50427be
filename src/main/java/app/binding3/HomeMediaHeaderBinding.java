/*
 * Binds theme colors and localized strings onto a media header made of a button, a title text view
 * and a background layout, while a recycler view is only looked up by id. Drawables, colors and
 * strings each own a dirty bit (0x1, 0x2, 0x4), and 0x8 marks the first bind. The setters and the
 * change callback j raise bits, f reports pending bits, and d clears them under the lock and
 * updates only the views whose masks match.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.tint.ViewBackgroundAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class HomeMediaHeaderBinding extends ButtonStringsBinding2 {

    /**
     * Maps the recycler view's id to index 3 of the array read in the constructor; the total of 4
     * slots is one past that index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.home_media_recycler_view, 3);
    }
    // views
    public final LinearLayout headerLayout;
    public final TextView mediaTitleView;

    public HomeMediaHeaderBinding(View root) {
        this(root, r4.i_2.h(root, 4, sViewsWithIds));
    }

    /**
     * Indices 0 to 2 are the header layout, title and button, whose tags are cleared; the recycler
     * view at 3 is held only as a local and never bound.
     */
    private HomeMediaHeaderBinding(View root, Object[] bindings) {
        super(root, (AppCompatButton) bindings[2]);
        RecyclerView homeMediaRecyclerView = (RecyclerView) bindings[3];
        this.button.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.mediaTitleView = (TextView) bindings[1];
        this.mediaTitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 alone passes both the 0xa and 0xc masks, so the first d() writes colors and strings
        // once even while both are still null.
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field ids match the first argument the setters pass to m: 1 for colors and 2 for
     * strings, with 0 routed to the drawables handler; each handler dirties only for fieldId 0.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                Drawables changedDrawables = (Drawables) obj;
                return onChangeDrawables(fieldId);
            case 1 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) obj, fieldId);
        }
        return false;
    }
    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setDrawables(Drawables drawables) {
    }
    @Override
    public final void setColors(Colors colors) {
        m(1, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }
    /**
     * Raises bit 0x4, which only the 0xc mask in d() reads, so a strings change never recomputes
     * the colors.
     */
    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(2, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }

    @Override
    public final void d() {
        // The flags are taken and zeroed in one lock so that changes made during this pass stay
        // pending for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        String stringsViewAllButtonStringJavaLangString = null;
        int colorsGetColorColorsColorPrimaryRootContextJavaLangInt = 0;
        int colorsGetColorColorsWindowBackgroundRootContextJavaLangInt = 0;
        LocalizableStrings stringsObj = this.strings;
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        String stringsMediaTitleStringJavaLangString = null;

        // 0xa is 0x2 or 0x8: a colors change or the first bind. All three colors come from the
        // same null check, so a null colors gives 0 for each.
        if ((dirtyFlags & 0xaL) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsColorPrimaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "colorPrimary");
                colorsGetColorColorsWindowBackgroundRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "windowBackground");
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        // 0xc is 0x4 or 0x8: a strings change or the first bind; with strings null both texts stay
        // null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (stringsObj != null) {
                stringsViewAllButtonStringJavaLangString = stringsObj.getString(e.getContext(), "view_all_button");
                stringsMediaTitleStringJavaLangString = stringsObj.getString(e.getContext(), "media_title");
            }
        }
        // Example: after only setStrings the flags are 0x4, so 0x4 & 0xc is nonzero and both texts
        // are rewritten, while 0x4 & 0xa is 0 and the colors are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            s4.a_2.a(this.button, stringsViewAllButtonStringJavaLangString);
            s4.a_2.a(this.mediaTitleView, stringsMediaTitleStringJavaLangString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setTextColor(colorsGetColorColorsColorPrimaryRootContextJavaLangInt);
            ViewBackgroundAdapter.setBackgroundTint(colorsGetColorColorsWindowBackgroundRootContextJavaLangInt, this.headerLayout);
            this.mediaTitleView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
    }
}
