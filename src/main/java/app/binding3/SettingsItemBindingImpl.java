/*
 * Binds a settings row whose root FrameLayout background and two text colors follow a Colors
 * model. The public constructor gets an Object array from i_2.h and hands it to a private
 * constructor, which passes two text views to the superclass, stores the root, puts this binding
 * on the root view under R.id.dataBinding and marks a full rebind. setColors stores the model and
 * sets bit 1. d reads and clears the bitmask and, when bit 1 or bit 2 is set, looks up three
 * colors by key and applies them.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import r4.i_2;

public final class SettingsItemBindingImpl
    extends TwoTextBaseBinding {
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.settings_item_background, 3);
  }

  /**
   * The -1 initializer is overwritten with 2 in the constructor body, so a new instance has only
   * the full-invalidation bit set.
   */
  public long dirtyFlags = -1L;

  public final FrameLayout rootLayout;

  public SettingsItemBindingImpl(View root) {
    this(root, i_2.h(root, 4, viewIndices));
  }

  // The views are mapped before the superclass is constructed.
  private SettingsItemBindingImpl(View root, Object[] bindings) {
    // Array entries 2 and 1 fill the superclass's two text views, and entry 0 is the root
    // FrameLayout.
    super(root, (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
    final View view0 = (View)bindings[3];
    final FrameLayout frameLayout = (FrameLayout)bindings[0];
    this.rootLayout = frameLayout;
    this.rootLayout.setTag(null);
    super.titleView.setTag(null);
    super.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.k();
  }

  @Override
  public final void d() {
    long dirtyFlag;
    synchronized (this) {
      // Read and clear happen together under the lock, so a setColors that races with the apply
      // keeps its bit for the next pass.
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.colors;
    // Bit 1 comes from setColors or a model change, bit 2 from construction; either triggers the
    // apply. Example: a fresh instance holds 2, and 2 & 3 = 2.
    long colorsDirty = dirtyFlag & 3L;
    int tertiaryColor;
    int backgroundColor;
    int secondaryColor;
    if (colorsDirty != 0L && _tmp != null) {
      tertiaryColor = _tmp.getColor(this.e.getContext(), "textColorTertiary");
      backgroundColor = _tmp.getColor(this.e.getContext(), "secondaryGroupedBackground");
      secondaryColor = _tmp.getColor(this.e.getContext(), "textColorSecondary");
    } else {
      // Without a model every color is 0, so the background is handed 0 and both texts become
      // fully transparent.
      tertiaryColor = 0;
      backgroundColor = 0;
      secondaryColor = 0;
    }
    if (colorsDirty != 0L) {
      BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
      // The title takes the tertiary text color and the subtitle the secondary one.
      this.titleView.setTextColor(tertiaryColor);
      this.subtitleView.setTextColor(secondaryColor);
    }
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
    case 0: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on slot 0 marks the colors bit; other ids or slots return false without
      // touching the flags.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Uses slot 0, the same index that j casts to Colors.
    this.m(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.c(1);
    this.k();
  }
}
