/*
 * Concrete binding for an admission registration card that colours the card background, a divider
 * and two text lines from a Colors object. Construction maps the layout's views into a 12-slot
 * array, hands five of them to the parent and marks the binding for a first full pass. setColors
 * and the observed Colors' change callback set bit 0x1, and bit 0x2 is the initial
 * rebind-everything flag. executeBindings drains the flags once and applies colours looked up by
 * name.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.ButtonToggleGroup;
import com.galritro.app.R;

public final class AdmissionRegistrationBinding2 extends CardColorsBinding {

  /**
   * Maps layout ids of views that have no binding expressions to their slots 5 to 11; slots 0 to 4
   * hold the views handed to the parent.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.admission_registration_item_header, 5);
    viewIdMap.put(R.id.admission_registration_item_header_image, 6);
    viewIdMap.put(R.id.admission_registration_normal_container, 7);
    viewIdMap.put(R.id.admission_registration_dates_toggle_button, 8);
    viewIdMap.put(R.id.admission_registration_date_container, 9);
    viewIdMap.put(R.id.admission_registration_date_description, 10);
    viewIdMap.put(R.id.admission_registration_completion_button, 11);
  }

  /**
   * Bit 0x1 marks colors dirty and 0x2 a full rebind; starting at -1 sets every bit until the
   * constructor narrows it to 0x2.
   */
  public long dirtyFlags = -1;

  public AdmissionRegistrationBinding2(View root) {
    // 12 is the slot count, one past the highest mapped index, 11.
    this(root, mapBindings(root, 12, viewIdMap));
  }

  private AdmissionRegistrationBinding2(View root, Object[] bindings) {
    super(root,
        ((CardView) bindings[1]),
        ((FrameLayout) bindings[0]),
        ((View) bindings[4]),
        ((AppCompatTextView) bindings[2]),
        ((AppCompatTextView) bindings[3]));
    MaterialButton admissionRegistrationCompletionButton = (MaterialButton) bindings[11];
    LinearLayout admissionRegistrationDateContainer = (LinearLayout) bindings[9];
    TextView admissionRegistrationDateDescription = (TextView) bindings[10];
    ButtonToggleGroup admissionRegistrationDatesToggleButton = (ButtonToggleGroup) bindings[8];
    LinearLayout admissionRegistrationItemHeader = (LinearLayout) bindings[5];
    ImageView admissionRegistrationItemHeaderImage = (ImageView) bindings[6];
    LinearLayout admissionRegistrationNormalContainer = (LinearLayout) bindings[7];
    // Tags on the bound views are reset once mapped, and the root then carries this binding under
    // R.id.dataBinding so it can be found from the view.
    this.cardView.setTag(null);
    this.containerLayout.setTag(null);
    this.dividerView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Setting only 0x2 still satisfies the 0x3 mask in executeBindings, so views get painted
      // even before any colors arrive.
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setColors that lands during the rest of
    // the pass sets a fresh bit for the next run instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsDividerColor = 0;
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorSecondary = 0;

    // Either the colors bit or the initial full-rebind bit triggers the lookup; with null colors
    // the three ints stay 0, a fully transparent ARGB value.
    if ((dirtyFlags & 0x3) != 0) {
        if (colors != null) {
            colorsDividerColor = colors.getColor(mRoot.getContext(), "dividerColor");
            colorsSecondaryGroupedBackground = colors.getColor(mRoot.getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.getColor(mRoot.getContext(), "textColorSecondary");
        }
    }
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the card,
    // divider and both texts are painted even while colors is still null.
    if ((dirtyFlags & 0x3) != 0) {
            this.cardView.setCardBackgroundColor(colorsSecondaryGroupedBackground);
            DividerColorAdapter.setColor(colorsDividerColor, this.dividerView);
            this.titleText.setTextColor(colorsTextColorSecondary);
            this.subtitleText.setTextColor(colorsTextColorSecondary);
    }
  }

  @Override
  public final void setColors(Colors Colors) {
    // The new Colors is registered in slot 0, so its change callbacks reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, Colors);
    this.colors = Colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        Colors changedColors = (Colors) object;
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
}
