/*
 * Binds a Colors theme and LocalizableStrings to a lineup section header: the root gets the window
 * background, and the title gets the tertiary text color and an HTML-rendered localized heading.
 * Bits in dirtyFlags track what changed: 0x1 for colors, 0x2 for strings and 0x4 for a full
 * refresh. Setters and j() set these bits under the instance lock. d() clears the mask and updates
 * colors or text only for the groups whose bit, or the refresh bit, is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import r4.i_2;
import texts.TextViewBindingAdapters;
import views.ViewBackgroundAdapter;

public final class LineupArtistsBinding extends ColorsStringsBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the carousel RecyclerView is found by view id, at slot 2, while slots 0 and 1 hold
        // the root and the title.
        VIEW_IDS.put(R.id.lineup_recommended_artists_carousel_recycler_view, 2);
    }

    public final LinearLayout root;
    public final TextView title;

    public long dirtyFlags = -1L;

    public LineupArtistsBinding(View root) {
        this(root, i_2.h(root, 3, VIEW_IDS));
    }

    private LineupArtistsBinding(View root, Object[] bindings) {
        super(root, 2, null);
        final RecyclerView recyclerView = (RecyclerView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 alone is the full-refresh bit, and it falls inside both the colors mask 0x5 and
            // the strings mask 0x6, so the first d() pass updates both groups.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Observable 0 is the Colors object and observable 1 the strings, and each marks only its
        // own bit, so a string change does not re-read colors.
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onColorsChanged(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorsWindowbackgroundToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;
        String stringsLineupRecommendedArtistsGetString = null;

        // Example: after setStrings alone the mask is 0x2, and 0x2 & 0x5 is 0, so colors are
        // skipped; 0x2 & 0x6 is 2, so the heading is reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
        	if (colors != null) {
        		colorsWindowbackgroundToAndroidColor = colors.getColor(e.getContext(), "windowBackground");
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorTertiary");
        	}
        }
        if ((dirtyFlags & 0x6L) != 0) {
        	// Null strings leave the heading null, and that null is still passed to setHtmlText
        	// below.
        	if (strings != null) {
        		stringsLineupRecommendedArtistsGetString = strings.getString(e.getContext(), "lineup_recommended_artists");
        	}
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBackgroundAdapter.setColor(colorsWindowbackgroundToAndroidColor, this.root);
            this.title.setTextColor(colorsTextSecondaryToAndroidColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapters.setHtmlText(this.title, stringsLineupRecommendedArtistsGetString);
        }
    }
}
