package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Binds the row background and value text color. Indices 2 to 4 are only looked up, and bits 0x1
 * and 0x2 are colors and the first bind.
 */
public final class SettingsSwitchItemBinding extends ValueLabelBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  public final FrameLayout rootLayout;

  static {
    viewIdIndices.put(R.ViewIds.settings_switch_item_background, 2);
    viewIdIndices.put(R.ViewIds.settings_switch_item_switch, 3);
    viewIdIndices.put(R.ViewIds.settings_switch_item_divider, 4);
  }

  public SettingsSwitchItemBinding(View root) {
    // 5 slots: root 0, value view 1, and the mapped views 2 to 4.
    this(root, r4.i_2.h(root, 5, viewIdIndices));
  }

  private SettingsSwitchItemBinding(View root, Object[] bindings) {
    super(root, (AppCompatTextView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueView.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsSecondaryGroupedBackgroundInt0 = 0;
    int colorsTextColorSecondaryInt1 = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.secondaryGroupedBackground
          colorsSecondaryGroupedBackgroundInt0 = colors.getColor(e.getContext(), "secondaryGroupedBackground");
          // read colors.textColorSecondary
          colorsTextColorSecondaryInt1 = colors.getColor(e.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Uses a background adapter from a different package than the sibling bindings.
      app.binding.BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundInt0, this.rootLayout);
      this.valueView.setTextColor(colorsTextColorSecondaryInt1);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
}
