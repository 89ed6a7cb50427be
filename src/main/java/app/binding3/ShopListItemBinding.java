/*
 * Colors the title and subtitle of a list item from a Colors palette using the androidx data
 * binding API. setColors, reached directly or through setVariable, stores the palette, sets bit
 * 0x1 and requests a rebind, and onFieldChange sets the same bit for field-0 changes. The
 * constructor and invalidateAll set 0x2. executeBindings reads two named colors and applies them
 * when either bit is set. The card, image and tags views are read from the view array only into
 * locals.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ShopListItemBinding extends ShopListItemBindingBase  {

    /**
     * Slots 3, 4 and 5 go to the card container, the image and the tags layout. With slots 0 to 2
     * that makes six, which is why mapBindings is asked for 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_list_item_container, 3);
        sViewsWithIds.put(R.id.shop_list_item_image, 4);
        sViewsWithIds.put(R.id.shop_list_item_tags, 5);
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public ShopListItemBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ShopListItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (TextView) bindings[1]);
        CardView containerView = (CardView) bindings[3];
        ImageView imageView = (ImageView) bindings[4];
        LinearLayout tagsLayout = (LinearLayout) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 lies inside executeBindings's mask 0x3, so the first pass colors both texts.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the colors property to observers of this binding.
        // requestRebind then schedules executeBindings to apply bit 0x1.
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
           dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsGetColorItemName = 0;
        int colorsGetColorItemName1 = 0;

        // With a null Colors both colors stay 0 and are still applied, so both texts are fully
        // transparent until a palette is set.
        if (((dirtyFlags & 0x3L) != 0) && (Colors != null)) {
            colorsGetColorItemName = Colors.getColor(getRoot().getContext(),"textColorTertiary");
            colorsGetColorItemName1 = Colors.getColor(getRoot().getContext(),"textColorSecondary");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title gets the tertiary text color and the subtitle the secondary one.
            this.titleView.setTextColor(colorsGetColorItemName);
            this.subtitleView.setTextColor(colorsGetColorItemName1);
        }
    }

    /**
     * Resets the mask to 0x2 alone, which is enough for executeBindings to recolor both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.colors is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
