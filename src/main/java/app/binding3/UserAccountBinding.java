/*
 * Colors a footer, a title, a subtitle and an icon from a Colors object. The public constructor
 * passes the root, 6 and the static id map to r4.i_2.h. The private one hands three views to the
 * super constructor, keeps the footer LinearLayout, clears view tags, stores the binding on the
 * root and marks a full rebind. bindColors stores the Colors and raises bit 0x1. d() takes and
 * clears the pending bits under the instance lock and, when bit 0x1 or 0x2 was set, reads three
 * named colors and applies them.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;
import text.TextColorBinder;

public final class UserAccountBinding extends TextImageBinding {

  public long dirtyFlags = -1L;
  public final LinearLayout footerLayout;

  public UserAccountBinding(View root_) {
    this(root_, r4.i_2.h(root_, 6, sViewsWithIds));
  }

  // Takes the views found in the layout once, so the super constructor can receive them.
  private UserAccountBinding(View root_, Object[] bindings) {
    // Array slots 4, 2 and 3 go to the super constructor as the ImageView, TextView and
    // AppCompatTextView; slot 0 is the FrameLayout and slot 1 the footer.
    super(root_, (ImageView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[3]);
    final View background = (View) bindings[5];
    ((FrameLayout) bindings[0]).setTag(null);
    this.footerLayout = (LinearLayout) bindings[1];
    this.footerLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    root_.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Colors colors = this.colors;
    int tertiaryTextColor = 0;
    int footerBackgroundColor = 0;
    int secondaryTextColor = 0;

    // A bindColors call leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the new Colors is
    // read; with null colors every int stays 0 and is still applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if(colors != null) {
        // read colors.c(e.getContext(), "textColorTertiary")
        tertiaryTextColor = colors.c(e.getContext(), "textColorTertiary");
        // read colors.c(e.getContext(), "secondaryGroupedBackground")
        footerBackgroundColor = colors.c(e.getContext(), "secondaryGroupedBackground");
        // read colors.c(e.getContext(), "textColorSecondary")
        secondaryTextColor = colors.c(e.getContext(), "textColorSecondary");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBackgroundAdapter.setBackgroundColor(footerBackgroundColor, this.footerLayout);
      this.subtitleText.setTextColor(tertiaryTextColor);
      // The icon and the title share one color value, so both change together.
      TextColorBinder.setTint(this.icon, secondaryTextColor);
      this.titleText.setTextColor(secondaryTextColor);
    }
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
    switch(localFieldId) {
        case 0 :
            return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void bindColors(Colors colors) {
    m(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
  public static final SparseIntArray sViewsWithIds;

  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_account__bg, 5);
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): rebind all
    flag mapping end*/
}
