/*
 * Binds the home news block from drawables, colors and strings. The block has an action button, a
 * bordered container, a title, a news heading, a root layout and a map floating button. Each
 * setter stores its object, sets its own dirty bit and then calls c and k. j sets the same bits
 * when a watched object reports field 0. d copies and clears the bits, then looks up and writes
 * each group only when that group's bit or the initial-bind bit 0x8 is set, so a strings change
 * leaves the colors and the map icon untouched.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding2.ImageViewExtKt;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;
import text.TextColorBinder;

public final class HomeNewsBinding extends ActionButtonBinding {
    /**
     * The special item and the recycler view get indexes 6 and 7. This binding keeps no field for
     * either of them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_news_special_item, 6);
        sViewsWithIds.put(R.id.home_news_recycler_view, 7);
    }

    public final LinearLayout rootLayout;
    public final TextView newsTitle;
    public final FloatingActionButton mapFab;

    // bit 0: drawables, bit 1: colors, bit 2: strings, bit 3: initial bind
    public long dirtyFlags;

    public HomeNewsBinding(View root) {
        this(root, r4.i_2.h(root, 8, sViewsWithIds));
    }

    private HomeNewsBinding(View root, Object[] bindings) {
        super(root, (AppCompatButton) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[5]
        );
        // -1L sets every bit while the views are taken from the array; it is replaced at the end
        // by the initial-bind bit alone.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsTitle = (TextView) bindings[1];
        this.newsTitle.setTag(null);
        this.mapFab = (FloatingActionButton) bindings[4];
        this.mapFab.setTag(null);
        // Stores this binding on the root under the dataBinding id, so getTag(R.id.dataBinding) on
        // the root returns it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. Any bit set while the views are being updated is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies are used, so every lookup in this pass reads the same drawables, colors and
        // strings objects even if a setter replaces a field meanwhile.
        Drawables drawables = this.drawables;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        Image _drawablesCurrentLocaleMapIcon = null;
        int _colorsColor = 0;
        int _colorsColor2 = 0;
        int _colorsColor4 = 0;
        int _colorsColor5 = 0;
    java.lang.String _stringsCurrentLocaleString = null;
    java.lang.String _stringsCurrentLocaleString2 = null;

        // 0x9 is drawables 0x1 plus initial 0x8. For example, a strings-only pass sees 0x4, and
        // 0x4 & 0x9 = 0, so the icon lookup is skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                if (drawables != null) {
                    _drawablesCurrentLocaleMapIcon = drawables.c(e.getContext(), "map_icon_info");
                }
        }
        // 0xa is colors 0x2 plus initial 0x8. If colors is null, all four values stay 0.
        if ((dirtyFlags & 0xaL) != 0) {


                if (colors != null) {
                    _colorsColor = colors.c(e.getContext(), "colorPrimary");
                    _colorsColor2 = colors.c(e.getContext(), "colorAlert");
                    _colorsColor4 = colors.c(e.getContext(), "windowBackground");
                    _colorsColor5 = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        // 0xc is strings 0x4 plus initial 0x8. If strings is null, both texts stay null and null
        // is what setText receives.
        if ((dirtyFlags & 0xcL) != 0) {


                if (strings != null) {
                    _stringsCurrentLocaleString = strings.c(e.getContext(), "view_all_button");
                    _stringsCurrentLocaleString2 = strings.c(e.getContext(), "news_title");
                }
        }
        // Each write block tests the same mask as its lookup block, so a view only receives values
        // computed in this pass, never a default left over from a skipped lookup.
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.actionButton, _stringsCurrentLocaleString);
            TextBindingAdapter.setText(this.newsTitle, _stringsCurrentLocaleString2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // colorPrimary goes on the button text, windowBackground on the root layout, and
            // textColorSecondary on the news heading.
            this.actionButton.setTextColor(_colorsColor);
            // The alert color borders the container and colors the title text and the map button.
            TextColorBinder.setBorderStroke(_colorsColor2, this.containerLayout);
            this.titleText.setTextColor(_colorsColor2);
            ViewBackgroundAdapter.setBackgroundColor(_colorsColor4, this.rootLayout);
            this.newsTitle.setTextColor(_colorsColor5);
            TextColorBinder.setFabTint(this.mapFab, _colorsColor2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // If drawables is null, the icon stays null and null is passed to loadImage.
            ImageViewExtKt.loadImage(this.mapFab, _drawablesCurrentLocaleMapIcon);
        }
    }

    @Override
    public final void setDrawables(Drawables Drawables) {
        // Slot 0 matches the drawables case in j. Bit 0x1 reruns only the groups tested with 0x9.
        // The number passed to c differs for each setter: 3 here, 1 for colors and 5 for strings.
        m(0, Drawables);
        this.drawables = Drawables;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(3);
        k();
    }
    @Override
    public final void setColors(Colors Colors) {
        m(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }
    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(2, Strings);
        this.strings = Strings;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        c(5);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // The slot numbers 0, 1 and 2 are the same first arguments that setDrawables, setColors
        // and setStrings pass to m. A field other than 0, or an unknown slot, returns false and
        // sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables(fieldId);
            case 1 :
                return onChangeColors(fieldId);
            case 2 :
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
    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
