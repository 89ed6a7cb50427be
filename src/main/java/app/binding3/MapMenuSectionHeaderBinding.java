/*
 * Binds a Colors object to a map-menu section header, setting the text color of its MaterialButton
 * to the "colorPrimary" color. setColors and onChangeColors set bit 0x1 of mDirtyFlags, and the
 * constructor sets bit 0x2. d() reads and clears the bits under the lock, then applies the color
 * if either bit was set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MapMenuSectionHeaderBinding extends MaterialButtonColorsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the header text is registered by id, at slot 2. Slot 1 holds the button and slot 0 the
    // LinearLayout root.
    sViewsWithIds.put(R.id.map_menus_section_header_text, 2);
  }

  public long mDirtyFlags = -1L;

  public MapMenuSectionHeaderBinding(View root) {
    this(root, r4.i_2.h(root, 3, sViewsWithIds));
  }

  private MapMenuSectionHeaderBinding(View root, Object[] bindings) {
    super(root
        , (MaterialButton) bindings[1]
        );
    this.actionButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only bit 0x2 is set, so the first pass of d() applies the color even before setColors.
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
    // A field id of 0 is the only change that dirties the colors; other ids return false.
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
      // Reads and resets together, so a change that arrives during the pass is kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextColorPrimary = 0;
    Colors colors = mColors;

    // With null colors the value stays 0, so the button text becomes fully transparent.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "colorPrimary")
          colorsGetColorRootContextColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setTextColor(colorsGetColorRootContextColorPrimary);
    }
  }
}
