/*
 * Binds a dates header, made of a container layout and a text view, to a Colors object through the
 * standard ViewDataBinding lifecycle. setColors and setVariable set bit 0x1, onFieldChange sets it
 * when the registered colors report field 0, and the constructor or invalidateAll set 0x2.
 * executeBindings takes and clears the bits and, if any were set, gives the container and the text
 * their own background shades and sets the text color.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ReservationDatesHeaderBinding extends AbstractColorsLabelBinding {
  // dirty flag
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout container;

  public ReservationDatesHeaderBinding(View root) {
    // 2 binding slots: index 0 is the container and index 1 the text view.
    this(root, mapBindings(null, root, 2, null, null));
  }

  private ReservationDatesHeaderBinding(View root, Object[] bindings) {
    super(root, (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Replaces the -1 start value with 0x2 so the first executeBindings applies every color.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The locked read-and-reset means a change arriving mid-pass is handled on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsGroupedBackground = 0;
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorSecondary = 0;

    // Either bit in 0x3 triggers the reads; with null colors all three ints stay 0.
    if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
      colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
      colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
      colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Converters.convertColorToDrawable wraps each int in a ColorDrawable, so the container
        // gets groupedBackground and the text view secondaryGroupedBackground as solid
        // backgrounds, with the text color set separately.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
        this.textView.setTextColor(colorsTextColorSecondary);
    }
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, registered by setColors, is watched; its field 0 marks the colors dirty.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers slot 0 so later change reports from this object reach onFieldChange, then sets 0x1
    // and requests a rebind.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 overwrites any pending 0x1; 0x2 alone still passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
