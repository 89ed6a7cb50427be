/*
 * Binds a page divider, a LinearLayout root holding one divider View whose background is painted
 * from the dividerColor entry of a Colors source. setColors, setVariable with BR.colors and change
 * callbacks for slot 0 all set bit 0x1, while the constructor and invalidateAll set 0x2.
 * executeBindings takes and clears the bits and repaints the divider when either bit is present.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MyPageDividerBinding extends MyPageDividerBindingBase  {
  public final View divider;

  public long dirtyFlags = -1L;

  public MyPageDividerBinding(View root) {
    // Two slots: 0 is the root LinearLayout and 1 the divider.
    this(root, mapBindings(null, root, 2, null, null));
  }

  private MyPageDividerBinding(View root, Object[] bindings) {
    super(root, 1, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.divider = (View) bindings[1];
    this.divider.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing together under the lock keeps a bit that setColors raises during this
      // pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;

    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int dividerColor = 0;
    // If colors is null the color stays 0; the mask still matches, so the divider gets a
    // ColorDrawable of 0, which Android draws fully transparent.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      dividerColor = colors
          .getColor(getRoot().getContext(), "dividerColor");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerColor));
    }
  }

  @Override
  public final void setColors(Colors Colors) {
    this.updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // The dirty bit goes up before requestRebind() so the next pass repaints the divider.
    this.notifyPropertyChanged(BR.colors);
    this.requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId)  {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, because
            // 0x2 alone passes the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false. A value for BR.colors that is not a Colors fails
        // the cast with ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
