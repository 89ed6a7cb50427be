/*
 * Applies constant values to the walkthrough's scroll view, content layout, two labels and action
 * button. executeBindings takes and clears the dirty flags under the lock; when the colors bit 0x1
 * or the full-refresh bit 0x4 is set it sets every background, text color and button tint to 0,
 * and when the strings bit 0x2 or 0x4 is set it sets the button text to null. setVariable accepts
 * no id and always returns false; the bits are set by invalidateAll and by onFieldChange for
 * observable slots 0 (colors) and 1 (strings).
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import adapters.TintAdapters;
import background.ViewBackgroundAdapter;

public final class ReservationWalkthroughBinding extends ButtonLabelsBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The image and page control carry no binding tag and take indices 5 and 6 after the five
    // tagged views, giving 7 slots.
    sViewsWithIds.put(R.id.reservation_walkthrough_image, 5);
    sViewsWithIds.put(R.id.reservation_walkthrough_page_control, 6);
  }

  // dirty bits: 0x1 colors, 0x2 strings, 0x4 everything
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  public ReservationWalkthroughBinding(@NonNull View root) {
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }
  private ReservationWalkthroughBinding(View root, Object[] bindings) {
    super(root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // views that are only looked up by id; the casts check their types
    android.widget.ImageView image = (android.widget.ImageView) bindings[5];
    com.solbevia.fespli.view.PageControl pageControl = (com.solbevia.fespli.view.PageControl) bindings[6];
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.leftLabel.setTag(null);
    this.actionButton.setTag(null);
    this.rightLabel.setTag(null);
    setRootTag(root);
    // The first pass runs both blocks of executeBindings, so every color is set to 0 and the
    // button text to null right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is accepted, so nothing is stored or flagged through this path.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under one lock, so a bit set during the update stays for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 0x5 is the colors bit plus the full-refresh bit, and mask 0x6 below is the strings bit
    // plus the full-refresh bit. Example: flags 0x2 from a strings change give 0x2 & 0x5 = 0 and
    // 0x2 & 0x6 = 0x2, so only the button text is set.
    if ((dirtyFlags & 0x5L) != 0) {
        this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(0));
        ViewBackgroundAdapter.setBackgroundColor(0, this.contentLayout);
        this.leftLabel.setTextColor(0);
        this.actionButton.setTextColor(0);
        TintAdapters.setButtonTint(this.actionButton, 0);
        this.rightLabel.setTextColor(0);
    }
    if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, null);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 goes to onChangeColors and slot 1 sets the strings bit; other slots return false.
    if (localFieldId != 0) {
      boolean changed = false;
      if (localFieldId != 1) {
        return false;
      }
      LocalizableStrings changedStrings = (LocalizableStrings) object;
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    Colors changedColors = (Colors) object;
    return onChangeColors(fieldId);
  }

  /**
   * Sets the colors bit and returns true only for field id 0.
   */
  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
}
