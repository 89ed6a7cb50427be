/*
 * Concrete binding that paints a LinearLayout's background and one text view from a Colors object.
 * It uses the same dirty-flag cycle as the other concrete bindings: 0x1 for colors and 0x2 for the
 * initial full bind, both cleared in executeBindings.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class GroupedBackgroundBinding extends SingleTextBaseBinding {

  public final LinearLayout container;
  public long dirtyFlags = -1;

  public GroupedBackgroundBinding(View root) {
    // With no id map, only slots 0 and 1 are filled: the container and the text view.
    this(root, mapBindings(root, 2, null));
  }

  private GroupedBackgroundBinding(View root, Object[] bindings) {
    super(root,
        ((TextView) bindings[1]));
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // 0x2 falls inside the 0x3 mask, so the first pass paints both views even without colors.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsTextColorSecondary = 0;
    int colorsGroupedBackground = 0;

    // Null colors leave both values at 0, so the background and the text become transparent.
    if ((dirtyFlags & 0x3) != 0) {
        if (colors != null) {
            colorsGroupedBackground = colors.getColor(mRoot.getContext(), "groupedBackground");
            colorsTextColorSecondary = colors.getColor(mRoot.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.container);
            this.textView.setTextColor(colorsTextColorSecondary);
    }
  }

  @Override
  public final void setColors(Colors Colors) {
    // Slot 0 is where Colors change callbacks come from in onFieldChange.
    updateRegistration(0, Colors);
    this.colors = Colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        Colors changedColors = (Colors) object;
        // fieldId 0 on the Colors slot marks colors dirty again; other field ids return false.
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
}
