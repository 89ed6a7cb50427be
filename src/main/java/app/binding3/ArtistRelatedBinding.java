/*
 * Binds a Colors palette and LocalizableStrings to a LinearLayout that holds a title TextView and
 * a RecyclerView carousel, keeping pending work in a bit mask. Setters and field-change callbacks
 * set bit 1 for colours or bit 2 for strings, then request a rebind. executeBindings takes and
 * clears the mask under the lock. It applies the background and title colour when bit 1 or the
 * initial bit 4 is set, and the title text when bit 2 or bit 4 is set.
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
import databinding.ViewDataBinding;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class ArtistRelatedBinding extends DetailBinding {
    /**
     * Maps the carousel's view id to slot 2 of the mapped-view array, which is where the
     * constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextView artistDetailRelatedArtistsTitle;
    /**
     * Pending-work bits: 1 means colours changed, 2 means strings changed, and 4 means everything
     * still needs a first bind.
     */
    public long mDirtyFlags;
    public final LinearLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_related_artists_carousel_recycler_view, 2);
    }

    public ArtistRelatedBinding(View root) {
        // Three views are mapped: slot 0 is the root layout, slot 1 the title and slot 2 the
        // carousel.
        this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
    }

    private ArtistRelatedBinding(View root, Object[] mapBindings) {
        super(root, 2, null);
        this.mDirtyFlags = -1L;
        RecyclerView artistDetailRelatedArtistsCarouselRecyclerView = (RecyclerView) mapBindings[2];
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.root = linearLayout;
        // Clears the tags on the views this binding writes to, and stores the binding itself on
        // the root under R.id.dataBinding.
        linearLayout.setTag(null);
        TextView textView = (TextView) mapBindings[1];
        this.artistDetailRelatedArtistsTitle = textView;
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 forces the first executeBindings to apply both colours and strings, even while
            // both are still null.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flag;
        int rootWindowBackground;
        String relatedArtistsTitle;
        int titleTextColor;
        synchronized(this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Mask 5 covers a colours change or the initial bind. With colors null, both values stay
        // 0, so the background and title colour are written as 0 rather than skipped.
        if ((flag & 5L) != 0L && colors != null) {
            rootWindowBackground = colors.getColor(this.mRoot.getContext(), "windowBackground");
            titleTextColor = colors.getColor(this.mRoot.getContext(), "textColorTertiary");
        } else {
            rootWindowBackground = 0;
            titleTextColor = 0;
        }
        // Mask 6 covers a strings change or the initial bind. A null strings object writes a null
        // title.
        if ((flag & 6L) != 0L && strings != null) {
            relatedArtistsTitle = strings.getString(this.mRoot.getContext(), "artist_detail_related_artists");
        } else {
            relatedArtistsTitle = null;
        }
        if ((5L & flag) != 0L) {
            ViewBackgroundAdapter.setBackgroundColor(rootWindowBackground, this.root);
            this.artistDetailRelatedArtistsTitle.setTextColor(titleTextColor);
        }
        if ((flag & 6L) != 0L) {
            TextBindingAdapter.setText(this.artistDetailRelatedArtistsTitle, relatedArtistsTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int id, int dirtyFlags, Object object) {
        switch(id) {
            case 0:
                Colors changedColors = (Colors) object;
                return onColorsChanged(dirtyFlags);
            case 1:
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                // Marks bit 2 and returns true only when dirtyFlags is 0; any other value leaves
                // the mask unchanged.
                if (dirtyFlags == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Handles local field 0: it marks bit 1 and returns true only for dirtyFlags 0.
     */
    public final boolean onColorsChanged(int dirtyFlags) {
        if (dirtyFlags == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers colors under local field id 0, the id that onFieldChange case 0 handles,
        // before storing it and marking bit 1.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Registers strings under local field id 1, the id that onFieldChange case 1 handles, then
        // marks bit 2 and requests a rebind.
        this.updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
}
