/*
 * Applies theme colors to the questionnaire result screen: the scroll view background, the
 * floating action button's background and icon tints, the material button's tint and text, and
 * three text views. bindColors, also reached through setVariable with id 1, stores the Colors,
 * registers it in observable slot 0 and sets the colors bit; onFieldChange sets the colors bit for
 * slot 0 and the strings bit for slot 1. executeBindings takes and clears the flags under the lock
 * and, when the colors or full-refresh bit is set, reads five colors and applies them.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import adapters.TintAdapters;

public final class QuestionnaireResultBinding extends ButtonTextsBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The two status images carry no binding tag and take indices 6 and 7 after the six tagged
    // views at 0 to 5, so 8 slots are mapped.
    sViewsWithIds.put(R.id.questionnaire_result_status, 6);
    sViewsWithIds.put(R.id.questionnaire_result_steps, 7);
  }

  // dirty bits: 0x1 colors, 0x2 strings, 0x4 everything
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton actionButton;

  public QuestionnaireResultBinding(@NonNull View root) {
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }
  private QuestionnaireResultBinding(View root, Object[] bindings) {
    super(root
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // views that are only looked up by id; the casts check their types
    android.widget.ImageView statusImage = (android.widget.ImageView) bindings[6];
    android.widget.ImageView stepsImage = (android.widget.ImageView) bindings[7];
    // Index 0 is the scroll view and index 1 the action button; indices 2 to 5 went to the
    // superclass.
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.actionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
    this.actionButton.setTag(null);
    this.button.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // Every group starts dirty so the first pass colors all views; with no Colors each receives 0.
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

  /**
   * Only id 1 is accepted; any other id returns false without touching the flags.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // variable id 1: colors
      if (1 == variableId) {
        bindColors((Colors) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear together, so a change flagged during the update is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsColorPrimary = 0;
    int colorsTextColorPrimary = 0;
    int colorsWindowBackground = 0;
    int colorsColorSuccess = 0;
    int colorsTextColorSecondary = 0;

    // Mask 0x5 is the colors bit plus the full-refresh bit. Example: a colors change leaves flags
    // 0x1; 0x1 & 0x5 is 0x1, so all five colors are read again.
    if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.color(getRoot().getContext(), "colorPrimary");
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.color(getRoot().getContext(), "textColorPrimary");
                    // read colors.windowBackground
                    colorsWindowBackground = colors.color(getRoot().getContext(), "windowBackground");
                    // read colors.colorSuccess
                    colorsColorSuccess = colors.color(getRoot().getContext(), "colorSuccess");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.color(getRoot().getContext(), "textColorSecondary");
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(colorsWindowBackground));
        // The action button takes two colors: colorSuccess as its background tint and
        // textColorPrimary as its tint.
        TintAdapters.setBackgroundTint(this.actionButton, colorsColorSuccess);
        TintAdapters.setTint(this.actionButton, colorsTextColorPrimary);
        // colorPrimary both tints the material button and colors its text.
        TintAdapters.setButtonColor(this.button, colorsColorPrimary);
        this.button.setTextColor(colorsColorPrimary);
        // The three text views share textColorSecondary.
        this.titleText.setTextColor(colorsTextColorSecondary);
        this.subtitleText.setTextColor(colorsTextColorSecondary);
        this.detailText.setTextColor(colorsTextColorSecondary);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the colors object and slot 1 the strings object; other slots return false.
    if (localFieldId != 0) {
      boolean changed = false;
      if (localFieldId != 1) {
        return false;
      }
      LocalizableStrings changedStrings = (LocalizableStrings) object;
      // A strings notification with field id 0 sets bit 0x2 and returns true; other field ids
      // return false.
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

  @Override
  public void bindColors(@Nullable Colors colors) {
    // Moves the slot 0 change listener to the new Colors, then announces variable 1 and schedules
    // a rebind.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void bindStrings(@Nullable LocalizableStrings strings) {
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
