/*
 * Concrete binding for a medical questionnaire screen that recolours a scroll view background and
 * fifteen text views, buttons and input fields from a Colors object. The constructor maps 20
 * views, passes fifteen to the parent, keeps the scroll view itself and sets bit 0x4 as the
 * initial full bind. setColors and the Colors change callback set 0x1, and a LocalizableStrings
 * callback on slot 1 sets 0x2. executeBindings takes and clears the flags under the lock and
 * repaints every view when 0x1 or 0x4 is set.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding3.text.ViewBindingAdapters;

public final class MedicalQuestionnaireBinding extends OrderDetailBinding {

  /**
   * Ids of views mapped only for lookup, placed in slots 16 to 19 after the scroll view at slot 0
   * and the fifteen parent views in slots 1 to 15.
   */
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.medical_questionnaire_input_image, 16);
    viewIdMap.put(R.id.medical_questionnaire_input_textarea_container, 17);
    viewIdMap.put(R.id.medical_questionnaire_input_textfield_container1, 18);
    viewIdMap.put(R.id.medical_questionnaire_input_textfield_container2, 19);
  }

  public final ScrollView scrollView;
  /**
   * Holds the value given to setColors; executeBindings reads it from here.
   */
  public Colors colors;
  /**
   * Bits: 0x1 colors, 0x2 strings, 0x4 full rebind; -1 keeps every bit set until the constructor
   * assigns 0x4.
   */
  public long dirtyFlags = -1;

  public MedicalQuestionnaireBinding(View root) {
    // 20 is one past the highest mapped slot, 19.
    this(root, mapBindings(root, 20, viewIdMap));
  }

  private MedicalQuestionnaireBinding(View root, Object[] bindings) {
    super(root,
        ((TextView) bindings[2]),
        ((MaterialButton) bindings[13]),
        ((MaterialButton) bindings[14]),
        ((TextView) bindings[12]),
        ((MaterialButton) bindings[15]),
        ((EditText) bindings[5]),
        ((TextView) bindings[4]),
        ((TextInputEditText) bindings[7]),
        ((TextInputEditText) bindings[10]),
        ((TextView) bindings[8]),
        ((TextView) bindings[11]),
        ((TextView) bindings[6]),
        ((TextView) bindings[9]),
        ((TextView) bindings[1]),
        ((MaterialButton) bindings[3]));
    ImageView medicalQuestionnaireInputImage = (ImageView) bindings[16];
    LinearLayout medicalQuestionnaireInputTextareaContainer = (LinearLayout) bindings[17];
    LinearLayout medicalQuestionnaireInputTextfieldContainer1 = (LinearLayout) bindings[18];
    LinearLayout medicalQuestionnaireInputTextfieldContainer2 = (LinearLayout) bindings[19];
    // The scroll view at slot 0 is kept in this class rather than passed to the parent.
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.descriptionText.setTag(null);
    this.footerButton1.setTag(null);
    this.footerButton2.setTag(null);
    this.footerText.setTag(null);
    this.footerButton3.setTag(null);
    this.textarea.setTag(null);
    this.textareaLabel.setTag(null);
    this.textfield1.setTag(null);
    this.textfield2.setTag(null);
    this.textfield1Caption.setTag(null);
    this.textfield2Caption.setTag(null);
    this.textfield1Label.setTag(null);
    this.textfield2Label.setTag(null);
    this.titleText.setTag(null);
    this.headerButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Only the full-rebind bit is set, and the 0x5 mask covers it, so the first pass paints
      // every view.
      dirtyFlags = 0x4L;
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
    // Copying and clearing under the lock means a setColors during the pass sets a new bit for the
    // next run.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int windowBackgroundTint = 0;
    int textColorTertiary = 0;
    int colorAlert = 0;
    int colorPrimary = 0;
    int textColorPrimary = 0;
    int windowBackground = 0;
    int textColorSecondary = 0;
    // 0x5 is the colors bit plus the full-rebind bit; with only 0x2 set, as after a strings
    // change, this block is skipped.
    if ((dirtyFlags & 0x5) != 0) {
      // Null colors leave every value at 0, which is transparent.
      if (colors != null) {
        windowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
        textColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
        colorAlert = colors.getColor(getRoot().getContext(), "colorAlert");
        colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
        textColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
        windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
        textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
      }
      // A new ColorDrawable is built from windowBackground on each pass.
      this.scrollView.setBackground(new ColorDrawable(windowBackground));
      this.descriptionText.setTextColor(textColorSecondary);
      this.footerButton1.setTextColor(textColorPrimary);
      // Footer buttons 1 and 3 pair the primary text colour with a primary fill, while button 2
      // uses the alert colour on the window background tint.
      ViewBindingAdapters.setButtonColor(this.footerButton1, colorPrimary);
      this.footerButton2.setTextColor(colorAlert);
      ViewBindingAdapters.setButtonColor(this.footerButton2, windowBackgroundTint);
      this.footerText.setTextColor(colorPrimary);
      this.footerButton3.setTextColor(textColorPrimary);
      ViewBindingAdapters.setButtonColor(this.footerButton3, colorPrimary);
      this.textarea.setTextColor(textColorSecondary);
      this.textareaLabel.setTextColor(textColorSecondary);
      this.textfield1.setTextColor(textColorSecondary);
      this.textfield2.setTextColor(textColorSecondary);
      // Captions take the tertiary text colour; labels, inputs and the description take the
      // secondary one.
      this.textfield1Caption.setTextColor(textColorTertiary);
      this.textfield2Caption.setTextColor(textColorTertiary);
      this.textfield1Label.setTextColor(textColorSecondary);
      this.textfield2Label.setTextColor(textColorSecondary);
      this.titleText.setTextColor(colorPrimary);
      this.headerButton.setTextColor(colorPrimary);
    }
  }

  public final void setColors(Colors colors) {
    // Colors is observed in slot 0, so its callbacks arrive with localFieldId 0 and go to
    // onChangeColors.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Slot 0 routes to onChangeColors; slot 1 is cast to LocalizableStrings, and only its fieldId
    // 0 sets bit 0x2.
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        return onChangeColors(fieldId);

      case 1 :
        LocalizableStrings strings = (LocalizableStrings) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;

    }
    return false;
  }

  /**
   * Any fieldId other than 0 returns false without touching the flags.
   */
  public final boolean onChangeColors(int fieldId) {
    switch (fieldId) {

        case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    }
    return false;
  }
}
