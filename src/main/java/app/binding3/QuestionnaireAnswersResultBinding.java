/*
 * Sets a unit label in a questionnaire result view from a LocalizableStrings model. setStrings, or
 * a change on local field 1, sets bit 0x2; a change on local field 0 sets 0x1; the constructor and
 * invalidateAll set 0x4. executeBindings looks up "questionnaire_answers_unit" whenever 0x2 or 0x4
 * is pending. setColors accepts a model and does nothing, and setVariable routes BR.colors and
 * BR.strings to the two setters.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.galritro.app.R;

public final class QuestionnaireAnswersResultBinding extends StringsOnlyBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  /**
   * The only view kept in a field, taken from slot 1 of the six-slot array.
   */
  public final TextView unitLabel;

  static {
    // Slots 2 to 5 hold the container, number container, number and message views; they are mapped
    // but not kept.
    viewIdIndices.put(R.id.questionnaire_answers_result_container, 2);
    viewIdIndices.put(R.id.questionnaire_answers_result_number_container, 3);
    viewIdIndices.put(R.id.questionnaire_answers_result_number, 4);
    viewIdIndices.put(R.id.questionnaire_answers_result_message, 5);
  }

  public QuestionnaireAnswersResultBinding(View root) {
    this(root, mapBindings(null, root, 6, null, viewIdIndices));
  }

  private QuestionnaireAnswersResultBinding(View root, Object[] bindings) {
    // The superclass receives no views here, so this class keeps the views it binds itself.
    super(root, 2, null);
    ((RoundFrameLayout) bindings[0]).setTag(null);
    this.unitLabel = (TextView) bindings[1];
    this.unitLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors(fieldId);
      case 1 :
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

  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String stringsQuestionnaireAnswersUnitStringsStringQuestionnaireAnswersUnitInt0 = null;
    com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

    // Mask 0x6 covers the strings bit and the initial bit. After construction 0x4 & 0x6 = 4, and
    // after setStrings 0x2 & 0x6 = 2. A colors-only change gives 0x1 & 0x6 = 0 and leaves the
    // label alone.
    if ((dirtyFlags & 0x6L) != 0) {

        // With no strings model the local stays null, and the label is given null text.
        if (strings != null) {
          // read strings["questionnaire_answers_unit"]
          stringsQuestionnaireAnswersUnitStringsStringQuestionnaireAnswersUnitInt0 = strings.getString("questionnaire_answers_unit", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitLabel, stringsQuestionnaireAnswersUnitStringsStringQuestionnaireAnswersUnitInt0);
    }
  }

  @Override
  public final void setColors(Colors colors) {
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
    // Registers the model as local field 1, so its later changes set bit 0x2 through
    // onFieldChange. The bit is then set here directly so the label is refreshed on the next pass.
    updateRegistration(1, strings);
    this.mStrings = strings;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 discards 0x1 and 0x2, and 0x4 alone still passes the 0x6 mask.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
