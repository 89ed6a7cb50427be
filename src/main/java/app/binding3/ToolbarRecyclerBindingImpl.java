/*
 * Colors a toolbar screen from a Colors model: the recycler view's background takes
 * "groupedBackground" and the toolbar takes "navigationBarBackground". The public constructor gets
 * a three-entry Object array from i_2.h, with no id map, and passes entries 2 and 1 to the
 * superclass as the recycler view and toolbar. setColors stores the model in mColors and sets bit
 * 1. d reads and clears the bitmask and applies both colors when bit 1 or the construction-time
 * bit 2 is pending.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.ToolbarBindingAdapters;
import r4.i_2;

public final class ToolbarRecyclerBindingImpl
    extends ToolbarRecyclerBinding {
  /**
   * The -1 initializer is replaced with 2 in the constructor body, so a new instance has only the
   * full-invalidation bit set.
   */
  public long dirtyFlags = -1L;

  public ToolbarRecyclerBindingImpl(View root) {
    this(root, i_2.h(root, 3, null));
  }

  // The views are mapped before the superclass is constructed.
  private ToolbarRecyclerBindingImpl(View root, Object[] bindings) {
    super(root, (RecyclerView)bindings[2], (Toolbar)bindings[1]);
    // Entry 0 is the root LinearLayout; it is not kept in a field, only its tag is cleared.
    final LinearLayout linearLayout0 = (LinearLayout)bindings[0];
    linearLayout0.setTag(null);
    super.recyclerView.setTag(null);
    super.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.k();
  }

  @Override
  public final void d() {
    long dirtyFlag;
    synchronized (this) {
      // Clearing under the same lock keeps bits set during the apply for the next pass.
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.mColors;
    // Example: right after construction the flags are 2, and 2 & 3 = 2, so both colors are applied
    // even with no model.
    long colorsDirty = dirtyFlag & 3L;
    int backgroundColor;
    int toolbarColor;
    if (colorsDirty != 0L && _tmp != null) {
      backgroundColor = _tmp.getColor(this.e.getContext(), "groupedBackground");
      toolbarColor = _tmp.getColor(this.e.getContext(), "navigationBarBackground");
    } else {
      // A missing model leaves both colors at 0, which is fully transparent.
      backgroundColor = 0;
      toolbarColor = 0;
    }
    if (colorsDirty != 0L) {
      // Each apply installs a new ColorDrawable instead of reusing the previous one.
      recyclerView.setBackground(new ColorDrawable(backgroundColor));
      ToolbarBindingAdapters.setToolbarColor(toolbarColor, this.toolbar);
    }
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
    case 0: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on slot 0 sets the colors bit; other ids or slots return false.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Slot 0 is the index that j casts to Colors.
    this.m(0, colors);
    this.mColors = colors;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.c(1);
    this.k();
  }
}
