/*
 * Concrete binding for a payment order item row that paints a container background and five text
 * views from a Colors object, using bit 0x1 for colors and 0x2 for a full bind. Unlike the other
 * concrete bindings here, it also implements invalidateAll, which resets the flags to 0x2 and
 * rebinds, and setVariable, which routes the BR.colors id to setColors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class TicketOrderPaymentOrderItemBinding extends ColorizedTextBaseBinding {

  public final LinearLayout container;
  public long dirtyFlags = -1;

  public TicketOrderPaymentOrderItemBinding(View root) {
    // With no binding component and no id map, only slots 0 to 5 are filled.
    this(root, mapBindings(null, root, 6, null, null));
  }

  private TicketOrderPaymentOrderItemBinding(View root, Object[] bindings) {
    super(root,
        ((TextView) bindings[1]),
        ((AppCompatTextView) bindings[4]),
        ((TextView) bindings[5]),
        ((TextView) bindings[3]),
        ((TextView) bindings[2]));
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.valueText.setTag(null);
    this.captionText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // 0x2 falls inside the 0x3 mask, so the first pass paints the row before any colors are set.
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
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorSecondary = 0;

    // Null colors leave both values at 0, so the background and every text become transparent.
    if ((dirtyFlags & 0x3) != 0) {
        if (colors != null) {
            colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3) != 0) {
            // The androidx converter wraps the int colour in a ColorDrawable before it is set as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            // All five texts share textColorSecondary.
            this.primaryText.setTextColor(colorsTextColorSecondary);
            this.secondaryText.setTextColor(colorsTextColorSecondary);
            this.tertiaryText.setTextColor(colorsTextColorSecondary);
            this.valueText.setTextColor(colorsTextColorSecondary);
            this.captionText.setTextColor(colorsTextColorSecondary);
    }
  }

  @Override
  public final void setColors(Colors Colors) {
    updateRegistration(0, Colors);
    this.colors = Colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors changedColors = (Colors) object;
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending colors bit, but 0x2 lies inside
            // the 0x3 mask, so the next pass still repaints everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows the value was not accepted.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
