/*
 * Binds colors and localized strings onto a title text and a button inside a row, using the
 * photo_title and view_all_button keys. Four pending bits exist: 0x1 for the icon, 0x2 for colors,
 * 0x4 for strings, and 0x8 seeded by the constructor. The setters and the change callback j set
 * them under the instance lock. d() snapshots and clears the bits, applies texts when mask 12
 * matches and colors when mask 10 matches. f() reports whether any bit remains.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import viewbackground.ViewBackgroundAdapter;

public final class HomePhotoBinding extends ActionButtonBinding2 {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        LocalizableStrings strings = this.strings;
        String stringsViewAllButton = null;
        String stringsPhotoTitle = null;
        // Mask 10 is colors 0x2 plus initial 0x8, and mask 12 is strings 0x4 plus initial 0x8. If
        // only setColors has run, the flags are 0x2: 2&10 is 2, so colors reapply, while 2&12 is
        // 0, so the texts stay as they are.
        if ((dirtyFlags & 10L) != 0) {
            if (colors != null) {
                colorsColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
                colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            if (strings != null) {
                stringsViewAllButton = strings.getString(e.getContext(), "view_all_button");
                stringsPhotoTitle = strings.getString(e.getContext(), "photo_title");
            }
        }

        // When the mask matches but the strings object is null, both the button and the title
        // receive null text.
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.button, stringsViewAllButton);
            TextViewBindingAdapter.setText(this.titleText, stringsPhotoTitle);
        }
        if ((dirtyFlags & 10L) != 0) {
            this.button.setTextColor(colorsColorPrimary);
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.buttonRow);
            this.titleText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeIcon(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 2 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Sets bit 0x1 for an icon notification with fieldId 0.
     */
    public final boolean onChangeIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Colors use bit 0x2 in this class, since bit 0x1 belongs to the icon.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setIcon(Drawables icon) {
        // not used
    }

    @Override
    public final void setColors(Colors colors) {
        m(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void setButtonText(LocalizableStrings buttonText) {
        // Stores the value under local field 2 and bit 0x4. Despite the parameter name, the same
        // strings object feeds both the button text and the title text in d().
        m(2, buttonText);
        this.strings = buttonText;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        c(5);
        super.k();
    }

    // views

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Pairs the recycler view's id with slot 3, which the constructor casts to RecyclerView.
        viewIdMap.put(R.id.home_photo_recycler_view, 3);
    }


    public final LinearLayout buttonRow;
    public final TextView titleText;

    public HomePhotoBinding(View root) {
        this(root, r4.i_2.h(root, 4, viewIdMap));
    }

    // takes the views mapped once by the public constructor
    private HomePhotoBinding(View root, Object[] bindings) {
        // Slot 2 is the button passed to the parent, and slots 0 and 1 become buttonRow and
        // titleText.
        super(root, (AppCompatButton) bindings[2]);

        // hierarchy
        RecyclerView homePhotoRecyclerView = (RecyclerView) bindings[3];
        this.button.setTag(null);
        this.buttonRow = (LinearLayout) bindings[0];
        this.buttonRow.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeding 0x8 makes both masks 10 and 12 match on the first d(). Colors and texts are
            // therefore applied even if no setter has run, as 0 colors and null texts.
            dirtyFlags = 0x8L;
        }
        k();
    }
}
