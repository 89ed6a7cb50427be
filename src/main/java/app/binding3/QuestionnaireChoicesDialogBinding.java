/*
 * Binds a dialog's button and text view to a Colors object through the standard ViewDataBinding
 * lifecycle. setColors and setVariable store the colors and set bit 0x1, onFieldChange sets the
 * same bit when the observed colors report field 0, and the constructor or invalidateAll set 0x2.
 * executeBindings takes and clears the bits; if either bit was set, it reads the primary and
 * secondary text colors and applies them to the button and text.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireChoicesDialogBinding extends AbstractColorsButtonTextBinding {
  // dirty flag
  public long mDirtyFlags = -1L;

  public QuestionnaireChoicesDialogBinding(View root) {
    // mapBindings walks the root for 3 views with no includes and no extra ids: index 0 is the
    // LinearLayout root, 1 the text view and 2 the button.
    this(root, mapBindings(null, root, 3, null, null));
  }

  private QuestionnaireChoicesDialogBinding(View root, Object[] bindings) {
    super(root, (AppCompatButton) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock keeps a change that arrives mid-pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsColorPrimary = 0;
    int colorsTextColorSecondary = 0;

    // Mask 0x3 covers a colors change (0x1) and a full rebind (0x2); with null colors both ints
    // stay 0, and color 0 is still applied below.
    if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
      colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
      colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setTextColor(colorsColorPrimary);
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
    // Only local field 0, the slot setColors registers, is watched; fieldId 0 marks the colors
    // dirty and any other id is ignored.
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
    // Registering slot 0 routes later change callbacks from this object to onFieldChange with
    // localFieldId 0.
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
            // Assigning rather than OR-ing drops a pending 0x1, which costs nothing because 0x2
            // alone already passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller this layout has no such variable.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
