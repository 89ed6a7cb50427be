/*
 * Colors a RecyclerView's background and a Toolbar from a Colors object. The public constructor
 * takes the three views found for the root, hands the RecyclerView and Toolbar to the super
 * constructor, clears their tags, stores the binding on the root and marks a full rebind.
 * bindColors stores the Colors and raises bit 0x1. d() takes and clears the pending bits under the
 * instance lock and reads two named colors. It wraps one in a ColorDrawable for the list and
 * passes the other with the toolbar to ScreenRefreshAction.setToolbarColor.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;

public final class ToolbarBinding extends RecyclerToolbarBinding {

  public long dirtyFlags = -1L;

  public ToolbarBinding(View root_) {
    this(root_, r4.i_2.h(root_, 3, null));
  }

  // Takes the views found in the layout once, so the super constructor can receive them.
  private ToolbarBinding(View root_, Object[] bindings) {
    super(root_, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    this.toolbar.setTag(null);
    root_.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
    final Colors colors = this.colors;
    int windowBackgroundColor = 0;
    int navigationBarColor = 0;
    ColorDrawable backgroundDrawable = null;

    // After construction the flags are 0x2, so 0x2 & 0x3 is nonzero and this block runs; with null
    // colors both ints stay 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if(colors != null) {
        // read colors.c(e.getContext(), "windowBackground")
        windowBackgroundColor = colors.c(e.getContext(), "windowBackground");
        // read colors.c(e.getContext(), "navigationBarBackground")
        navigationBarColor = colors.c(e.getContext(), "navigationBarBackground");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A new drawable is built on each pass that applies; with null colors it wraps color 0,
      // which is fully transparent.
      backgroundDrawable = new ColorDrawable(windowBackgroundColor);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.recyclerView.setBackground(backgroundDrawable);
      ScreenRefreshAction.setToolbarColor(navigationBarColor, this.toolbar);
    }
  }

  @Override
  public final boolean f() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch(localFieldId) {
        case 0 :
            return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void bindColors(Colors colors) {
    m(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): rebind all
    flag mapping end*/
}
