/*
 * Binds a tabbed pager layout: a FrameLayout holding a TabLayout, an indicator View and a
 * ViewPager, painted from a Colors source. bindColors and change callbacks for slot 0 set bit 0x1,
 * and the constructor sets 0x2. d() clears the bits and, if either was set, paints the indicator
 * with colorUnselected and both the tabs and the pager with windowBackground. The frame is only
 * untagged and is never colored.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TabPagerBinding4 extends TabPagerBinding3  {
  public final View indicator;

  public long dirtyFlags = -1L;

  public TabPagerBinding4(View root) {
    // Four slots with no id map: 0 is the frame, 1 the tabs, 2 the indicator and 3 the pager.
    this(root, r4.i_2.h(root, 4, null));
  }

  private TabPagerBinding4(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0], (TabLayout) bindings[1], (ViewPager) bindings[3]);
    this.indicator = (View) bindings[2];
    this.indicator.setTag(null);
    this.frame.setTag(null);
    this.tabs.setTag(null);
    this.pager.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    this.k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;

    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int unselectedColor = 0;
    int windowBackgroundColor = 0;
    // Without colors both values stay 0 and are still applied, because the apply step tests only
    // the mask.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      unselectedColor = colors
          .getColor(e.getContext(), "colorUnselected");
      windowBackgroundColor = colors
          .getColor(e.getContext(), "windowBackground");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingUtils.setBackgroundColor(unselectedColor, this.indicator);
      // Each pass builds a new ColorDrawable for each view, so the tabs and the pager never share
      // one drawable instance.
      this.tabs.setBackground(new ColorDrawable(windowBackgroundColor));
      this.pager.setBackground(new ColorDrawable(windowBackgroundColor));
    }
  }

  @Override
  public final void bindColors(Colors Colors) {
    this.m(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    this.c(1);
    this.k();
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Any slot other than 0 falls through and leaves result false.
    boolean result = false;
    switch(localFieldId)  {
      case 0:
        result = onChangeColors((Colors) object, fieldId);
        break;
    }
    return result;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
