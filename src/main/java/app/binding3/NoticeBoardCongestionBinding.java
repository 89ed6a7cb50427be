/*
 * Colors the text of a notice-board congestion row from a Colors model through the androidx
 * data-binding lifecycle. setColors, or a change reported to onFieldChange on local field 0, sets
 * bit 0x1; the constructor and invalidateAll set 0x2. executeBindings consumes the bits under mask
 * 0x3. Two colors are read: tertiary for noticeBoardValue and secondary for the label, row detail
 * and footer. noticeBoardDetail has its tag cleared but is never colored.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class NoticeBoardCongestionBinding extends DetailRowBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    // Slots 5 to 7 hold the message, image and indicator views; they are mapped but kept in no
    // field.
    viewIdIndices.put(R.id.notice_board_congestion_message, 5);
    viewIdIndices.put(R.id.notice_board_congestion_image, 6);
    viewIdIndices.put(R.id.notice_board_congestion_indicator, 7);
  }

  public NoticeBoardCongestionBinding(View root) {
    this(root, mapBindings(null, root, 8, null, viewIdIndices));
  }

  private NoticeBoardCongestionBinding(View root, Object[] bindings) {
    // The root layout in slot 0 and the views in slots 1 to 4 are handed to the superclass by
    // position, not in slot order.
    super(root, (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (TextView) bindings[4]);
    this.noticeBoardDetail.setTag(null);
    this.noticeBoardLabel.setTag(null);
    this.noticeBoardValue.setTag(null);
    this.rowDetail.setTag(null);
    this.rowFooter.setTag(null);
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
    // The bits are copied and cleared in one locked block, so a setColors call that lands during
    // this pass re-marks 0x1 for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int colorsTextColorTertiaryColorsTextColorSecondaryInt0 = 0;
    int colorsTextColorSecondaryRowDetailAndroidColorTextColorSecondaryInt1 = 0;
    Colors colors = mColors;

    // After construction 0x2 & 0x3 = 2, and after setColors 0x1 & 0x3 = 1; either way both colors
    // are reread.
    if ((dirtyFlags & 0x3L) != 0) {

        // With no model both colors stay 0, transparent as an ARGB int, and the text views are
        // still given that value.
        if (colors != null) {
          // read colors.textColorTertiary
          colorsTextColorTertiaryColorsTextColorSecondaryInt0 = colors.getColor(getRoot().getContext(), "textColorTertiary");
          // read colors.textColorSecondary
          colorsTextColorSecondaryRowDetailAndroidColorTextColorSecondaryInt1 = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.noticeBoardLabel.setTextColor(colorsTextColorSecondaryRowDetailAndroidColorTextColorSecondaryInt1);
      this.noticeBoardValue.setTextColor(colorsTextColorTertiaryColorsTextColorSecondaryInt0);
      this.rowDetail.setTextColor(colorsTextColorSecondaryRowDetailAndroidColorTextColorSecondaryInt1);
      this.rowFooter.setTextColor(colorsTextColorSecondaryRowDetailAndroidColorTextColorSecondaryInt1);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // updateRegistration(0, colors) ties the model to local field 0, so its later changes arrive
    // in onFieldChange with localFieldId 0.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies this binding's own observers that its colors property changed, separately from
    // scheduling the rebind.
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
