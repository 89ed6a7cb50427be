/*
 * Paints a row's background and text from a Colors object. The public constructor takes the views
 * found for the root, keeps the LinearLayout and hands the TextView to the super constructor,
 * stores the binding on the root under R.id.dataBinding and marks a full rebind. bindColors stores
 * the new Colors and raises bit 0x1. d() takes and clears the pending bits and, when any is set,
 * reads two named colors and applies them. The dirtyFlags field is shared by every method here and
 * is always read or changed under the instance lock.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class AccountRowBinding extends ColorsTextBinding {

  /**
   * The -1 from this initializer is overwritten with 0x2 in the constructor body, so a new binding
   * starts with only the rebind bit set.
   */
  public long dirtyFlags = -1L;
  public final LinearLayout rootLayout;

  public AccountRowBinding(View root_) {
    this(root_, r4.i_2.h(root_, 2, null));
  }

  // Takes the views found in the layout once, so the super constructor can receive them.
  private AccountRowBinding(View root_, Object[] bindings) {
    super(root_, (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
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
    int backgroundColor = 0;
    int textColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if(colors != null) {
        // read colors.c(e.getContext(), "groupedBackground")
        backgroundColor = colors.c(e.getContext(), "groupedBackground");
        // read colors.c(e.getContext(), "textColorSecondary")
        textColor = colors.c(e.getContext(), "textColorSecondary");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBackgroundAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
      this.textView.setTextColor(textColor);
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
