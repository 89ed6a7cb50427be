/*
 * Binds a frame and one text view to a Colors source and a LocalizableStrings source, tracking
 * pending work as bits in mDirtyFlags. Setters and change callbacks set bits, f reports whether
 * any are pending, and d takes and clears them under the lock. d then applies only the parts whose
 * bits were set: colors drive the frame background and the text color, and strings drive the
 * notice text. The constructor seeds the initial-bind bit so the first d pass applies both.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import app.binding3.strings.TextViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class NoticeBoardBinding extends AbstractColorsStringsFrameTextBinding {
  // dirty flag: 0x1 colors, 0x2 strings, 0x4 initial bind
  public long mDirtyFlags = -1L;

  public NoticeBoardBinding(View root) {
    // The returned array is read at index 0 (frame) and index 1 (text) by the private constructor.
    this(root, r4.i_2.h(root, 2, null));
  }

  private NoticeBoardBinding(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0], (TextView) bindings[1]);
    this.frame.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Replaces the field's -1 start value with only the initial-bind bit, so the first d pass
      // runs both branches: 0x4 & 0x5 and 0x4 & 0x6 are both non-zero.
      mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final void d() {
      long dirtyFlags = 0;
      // Taking and zeroing the flags in one locked step means a setter running during the rest of
      // this pass sets its bit on the fresh field, and the next pass handles it rather than losing
      // it.
      synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      Colors colors = mColors;
      LocalizableStrings strings = mStrings;

      int colorsBackgroundColorColorsContextColorsBackgroundColor = 0;
      int colorsTextColorSecondaryColorsContextColorsTextColorSecondary = 0;
      java.lang.String stringsNoticeBoardNotices = null;

      // Mask 0x5 is colors-changed or initial bind. Example: after setColors alone the flags are
      // 0x1, so this branch runs while the strings branch is skipped (0x1 & 0x6 = 0). With null
      // colors both ints stay 0.
      if (((dirtyFlags & 0x5L) != 0) && (colors != null)) {
          colorsBackgroundColorColorsContextColorsBackgroundColor =
                  colors.getColor(e.getContext(), "windowBackground");
          colorsTextColorSecondaryColorsContextColorsTextColorSecondary =
                  colors.getColor(e.getContext(), "textColorSecondary");
      }
      if (((dirtyFlags & 0x6L) != 0) && (strings != null)) {
          stringsNoticeBoardNotices = strings.getString(e.getContext(), "notice_board_notices");
      }
      // The views are written whenever the mask matches, even when colors was null; in that case
      // color 0 goes to both the background and the text.
      if ((dirtyFlags & 0x5L) != 0) {
          BackgroundBindingAdapter.setBackgroundColor(
                  colorsBackgroundColorColorsContextColorsBackgroundColor, this.frame);
          this.textView.setTextColor(colorsTextColorSecondaryColorsContextColorsTextColorSecondary);
      }
      // A null strings object likewise leads to null being passed as the text.
      if ((dirtyFlags & 0x6L) != 0) {
          TextViewBindingAdapters.setText(this.textView,
                  stringsNoticeBoardNotices);
      }
  }

  @Override
  public final boolean f() {
      synchronized (this) {
          return mDirtyFlags != 0;
      }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
      // Slot 0 is the one setColors passes to m and slot 1 the one setStrings passes; within
      // either slot only fieldId 0 marks a change, and any other id returns false without touching
      // the flags.
      switch (localFieldId) {
          case 0: {
              return onColorsChanged(fieldId);
          }
          case 1: {
              if (fieldId == 0) {
                  synchronized (this) {
                      mDirtyFlags |= 0x2L;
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
      // Updates the slot-0 source and sets the colors bit, so the next d pass recomputes the
      // background and text color.
      m(0, colors);
      this.mColors = colors;
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      c(1);
      k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
      m(1, strings);
      this.mStrings = strings;
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      c(5);
      k();
  }

  /**
   * Used for slot 0 of j: fieldId 0 sets the colors bit and returns true, any other fieldId
   * returns false.
   */
  public final boolean onColorsChanged(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
                  return true;
              }
          }
      }
      return false;
  }

}
