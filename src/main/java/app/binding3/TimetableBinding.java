/*
 * Binds a timetable screen of three TabLayout and ViewPager pairs inside a FrameLayout, with three
 * divider Views, all painted from a Colors source. The constructor checks the included layout,
 * untags the views and sets bit 0x2, while bindColors and change callbacks for slot 0 set bit 0x1.
 * d() clears the bits and, if either was set, gives every tab strip and pager a windowBackground
 * ColorDrawable, every tab strip a colorPrimary accent and every divider colorUnselected.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import text.ViewBindingAdapters;

public final class TimetableBinding extends ThreeTabPagerBinding  {
  public static final SparseIntArray sViewsWithIds;

  static {
    // These ids fill slots 10 to 14 of the fifteen-slot array. Slot 10 is checked in the
    // constructor; slots 11 to 14 are not stored here.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.timetable_tba, 10);
    viewsWithIds.put(R.id.all_timetable_page, 11);
    viewsWithIds.put(R.id.my_timetable_page, 12);
    viewsWithIds.put(R.id.image_timetable_page, 13);
    viewsWithIds.put(R.id.timetable_progress_indicator, 14);
    sViewsWithIds = viewsWithIds;
  }

  public final View dividerTop;
  public final View dividerMiddle;
  public final View dividerBottom;

  public long dirtyFlags = -1L;

  public TimetableBinding(View root) {
    this(root, r4.i_2.h(root, 15, sViewsWithIds));
  }

  private TimetableBinding(View root, Object[] bindings) {
    // The superclass takes the tab and pager slots 1 and 3, 7 and 9, then 4 and 6, and finally the
    // frame at slot 0; the dividers sit in slots 2, 5 and 8.
    super(root, (TabLayout) bindings[1], (ViewPager) bindings[3], (TabLayout) bindings[7],
        (ViewPager) bindings[9], (TabLayout) bindings[4], (ViewPager) bindings[6],
        (FrameLayout) bindings[0]);
    // the included TBA layout has to contain its message view
    final Object timetableTba = bindings[10];
    // A null slot 10 skips the check entirely. The lookup result is only tested for null and is
    // then dropped.
    if (timetableTba != null) {
      final View timetableTbaView = (View) timetableTba;
      if ((TextView) i4.k1.f(R.id.timetable_tba_message, timetableTbaView) == null) {
        // getResourceName returns the full package:type/name form, so the exception message names
        // exactly which id was absent.
        String resourceName = timetableTbaView.getResources().getResourceName(R.id.timetable_tba_message);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    this.firstTabs.setTag(null);
    this.firstPager.setTag(null);
    this.secondTabs.setTag(null);
    this.secondPager.setTag(null);
    this.dividerTop = (View) bindings[2];
    this.dividerTop.setTag(null);
    this.dividerMiddle = (View) bindings[5];
    this.dividerMiddle.setTag(null);
    this.dividerBottom = (View) bindings[8];
    this.dividerBottom.setTag(null);
    this.thirdTabs.setTag(null);
    this.thirdPager.setTag(null);
    this.frame.setTag(null);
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

    // After bindColors dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so all three colors are read. The
    // constructor's 0x2 gives 2 and does the same.
    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int primaryColor = 0;
    int unselectedColor = 0;
    int windowBackgroundColor = 0;
    // A null colors object leaves all three values at 0, and they are still applied when the mask
    // matches.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      primaryColor = colors
          .getColor(e.getContext(), "colorPrimary");
      unselectedColor = colors
          .getColor(e.getContext(), "colorUnselected");
      windowBackgroundColor = colors
          .getColor(e.getContext(), "windowBackground");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Six new ColorDrawables are built on every pass, one for each tab strip and pager.
      this.firstTabs.setBackground(new ColorDrawable(windowBackgroundColor));
      ViewBindingAdapters.setTabAccentColor(this.firstTabs, primaryColor);
      this.firstPager.setBackground(new ColorDrawable(windowBackgroundColor));
      this.secondTabs.setBackground(new ColorDrawable(windowBackgroundColor));
      ViewBindingAdapters.setTabAccentColor(this.secondTabs, primaryColor);
      this.secondPager.setBackground(new ColorDrawable(windowBackgroundColor));
      ViewBindingUtils.setBackgroundColor(unselectedColor, this.dividerTop);
      ViewBindingUtils.setBackgroundColor(unselectedColor, this.dividerMiddle);
      ViewBindingUtils.setBackgroundColor(unselectedColor, this.dividerBottom);
      this.thirdTabs.setBackground(new ColorDrawable(windowBackgroundColor));
      ViewBindingAdapters.setTabAccentColor(this.thirdTabs, primaryColor);
      this.thirdPager.setBackground(new ColorDrawable(windowBackgroundColor));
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
    // Unknown slots leave result false, so only slot 0 can mark the binding dirty.
    boolean result = false;
    switch(localFieldId)  {
      case 0:
        result = onChangeColors((Colors) object, fieldId);
        break;
    }
    return result;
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
}
