/*
 * Binds a media list item card so that its text view takes the secondary text colour from mColors.
 * Dirty bit 0x1 marks a colour change from setColors or j, and bit 0x2 marks the initial bind. d()
 * takes and clears the flags under the lock and sets the text colour when either bit is present,
 * using 0 if mColors is null.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MediaListItemBinding extends AbstractColorsAppTextBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_list_item_image, 2);
        // The image and background sit at slots 2 and 3 and get no fields; the constructor reads
        // slot 0 (the CardView) and slot 1 (the text view).
        sViewsWithIds.put(R.id.media_list_item_background, 3);
    }
    public long dirtyFlags = -1;
    public MediaListItemBinding(final View rootView) {
        this(rootView, h(rootView, 4, sViewsWithIds));
    }
    private MediaListItemBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (AppCompatTextView) bindings[1]
        );
        ((CardView) bindings[0]).setTag(null);
        this.textView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first d() set the text colour even before setColors runs.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        // Example: setColors(c) leaves the flags at 0x1, and 1 & 3 = 1, so the colour is fetched
        // under the key textColorSecondary.
        final int colorsValueLocalTextColor = (dirtyFlags & 3) != 0 && colorsValue != null ? colorsValue.getColor(e.getContext(), "textColorSecondary") : 0;


        if ((dirtyFlags & 3) != 0) {
            this.textView.setTextColor(colorsValueLocalTextColor);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }


}
