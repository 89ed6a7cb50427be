/*
 * Paints a vertical layout, three text views and a floating action button with the color value 0
 * whenever a bind pass finds any pending bit. The constructor sets bit 0x2, j adds 0x1, f reports
 * whether any bit is pending, and d takes and clears the bits before painting.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galritro.app.R;

public final class ActionButtonBinding3 extends FabBarBinding {

  /**
   * Pending-change bits, read and written only under this object's lock; 0x2 is the initial
   * full-bind bit and 0x1 the field-change bit.
   */
  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public ActionButtonBinding3(View root) {
    this(root, r4.i_2.h(root, 5, null));
  }

  private ActionButtonBinding3(View root, Object[] bindings) {
    // The five-slot array is read by position: slots 4, 3, 1 and 2 go to the superclass, and slot
    // 0 is the root layout kept here.
    super(root, (TextView) bindings[4]
        , (TextView) bindings[3]
        , (FloatingActionButton) bindings[1]
        , (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.actionButton.setTag(null);
    this.captionText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    k();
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
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void d() {
    // Copying and zeroing in one locked block means a bit set while the views are painted stays
    // pending for the next pass and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // every color in this layout is bound to the fixed value 0
    if ((dirtyFlags & 0x3L) != 0) {

      tint.ViewBackgroundAdapter.setBackgroundColor(0, this.rootLayout);
      this.titleView.setTextColor(0);
      this.subtitleView.setTextColor(0);
      this.subtitleView.setBackground(new ColorDrawable(0));
      app.binding3.text.ViewBindingAdapters.setButtonBackgroundColor(this.actionButton, 0);
      app.binding3.text.ViewBindingAdapters.setButtonTintColor(this.actionButton, 0);
      this.captionText.setTextColor(0);
    }
  }
}
