/*
 * Binds a Colors object to a merch list item and colors its two text views. The primary text takes
 * "textColorTertiary" and the secondary text takes "textColorSecondary". Bit 0x1 of mDirtyFlags
 * marks a colors change from setColors or onChangeColors, and bit 0x2 the initial full bind. d()
 * consumes both bits under the lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchItemBinding extends TextViewPairColorsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Container, image and tags are looked up by id in slots 3 to 5. Slots 1 and 2 are the two
    // text views and slot 0 is the LinearLayout root, six slots in all.
    sViewsWithIds.put(R.id.merches_item_container, 3);
    sViewsWithIds.put(R.id.merches_item_image, 4);
    sViewsWithIds.put(R.id.merches_item_tags, 5);
  }

  public long mDirtyFlags = -1L;

  public MerchItemBinding(View root) {
    this(root, r4.i_2.h(root, 6, sViewsWithIds));
  }

  private MerchItemBinding(View root, Object[] bindings) {
    super(root
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the full-bind bit is set, so the first binding pass colors both texts even when no
        // colors are set.
        mDirtyFlags = 0x2L;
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

  @Override
  public final void setColors(Colors colors) {
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Any field id other than 0 leaves the flags alone and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step keeps a change made in the meantime from being
      // wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextTextColorTertiary = 0;
    int colorsGetColorRootContextTextColorSecondary = 0;
    Colors colors = mColors;

    // Both colors are read only when bit 0x1 or 0x2 is set. With null colors they stay 0, so both
    // texts become fully transparent.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "textColorTertiary")
          colorsGetColorRootContextTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
          // read colors.getColor(root.getContext(), "textColorSecondary")
          colorsGetColorRootContextTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The primary text takes the tertiary color and the secondary text takes the secondary
      // color.
      this.primaryText.setTextColor(colorsGetColorRootContextTextColorTertiary);
      this.secondaryText.setTextColor(colorsGetColorRootContextTextColorSecondary);
    }
  }
}
