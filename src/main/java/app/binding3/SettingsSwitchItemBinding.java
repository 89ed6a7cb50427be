/*
 * Colors a settings switch row through androidx data-binding hooks: the root frame layout's
 * background and the value view's text, both from a Colors model. setColors, or a change on local
 * field 0, sets 0x1; construction and invalidateAll set 0x2. executeBindings consumes the bits
 * under mask 0x3. setVariable accepts only BR.colors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class SettingsSwitchItemBinding extends ValueLabelBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  public final FrameLayout rootLayout;

  static {
    // Slots 2 to 4 hold the background, switch and divider views; they are mapped but kept in no
    // field.
    viewIdIndices.put(R.id.settings_switch_item_background, 2);
    viewIdIndices.put(R.id.settings_switch_item_switch, 3);
    viewIdIndices.put(R.id.settings_switch_item_divider, 4);
  }

  public SettingsSwitchItemBinding(View root) {
    this(root, mapBindings(null, root, 5, null, viewIdIndices));
  }

  private SettingsSwitchItemBinding(View root, Object[] bindings) {
    // Slot 1 is handed to the superclass as valueView, and slot 0 is kept here as the root layout.
    super(root, (AppCompatTextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsSecondaryGroupedBackgroundInt0 = 0;
    int colorsTextColorSecondaryInt1 = 0;

    // Either 0x1 from setColors or 0x2 from construction passes the 0x3 mask, so both colors are
    // reread.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both colors stay 0, so the background becomes transparent and the text
        // color is 0.
        if (colors != null) {
          // read colors.secondaryGroupedBackground
          colorsSecondaryGroupedBackgroundInt0 = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
          // read colors.textColorSecondary
          colorsTextColorSecondaryInt1 = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Converters.convertColorToDrawable wraps the int in a ColorDrawable, so the background is
      // replaced with a new drawable on every pass that passes the mask.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundInt0));
      this.valueView.setTextColor(colorsTextColorSecondaryInt1);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers the model as local field 0, then sets 0x1 under the lock so the next pass
    // reapplies both colors.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 replaces any pending 0x1, which is covered because 0x2 alone passes the
        // 0x3 mask.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.colors; any other id returns false and leaves the current model
        // in place.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
