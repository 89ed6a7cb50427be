/*
 * Binds a Colors object to a questionnaire image-info panel. The FrameLayout root gets a
 * "secondaryGroupedBackground" color drawable, and both text views get "textColorSecondary". Bit
 * 0x1 of mDirtyFlags tracks colors changes from setColors and onFieldChange, and bit 0x2 a full
 * rebind from the constructor or invalidateAll. executeBindings takes and clears the flags under
 * the lock, and hasPendingBindings stays true until it does.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class QuestionnaireImageInfoBinding extends TextAndAppTextBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the background view is found by id, at slot 3. Slots 0 to 2 hold the root and the two
    // text views, four slots in all.
    sViewsWithIds.put(R.id.questionnaire_image_info_background, 3);
  }

  /**
   * Kept here because the base constructor receives only the two text views.
   */
  public final FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public QuestionnaireImageInfoBinding(View root) {
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private QuestionnaireImageInfoBinding(View root, Object[] bindings) {
    super(root
        , (TextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the full-bind bit is set, so the first pass paints everything even before
        // setColors.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers the object under local field id 0, the case that onFieldChange matches.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Any field id but 0 returns false without dirtying.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets a change that arrives mid-pass mark the binding dirty again
      // for the next pass.
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextSecondaryGroupedBackground = 0;
    int colorsGetColorRootContextTextColorSecondary = 0;
    Colors colors = mColors;

    // With null colors both values stay 0, so the background becomes a transparent ColorDrawable
    // and both texts become transparent.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "secondaryGroupedBackground")
          colorsGetColorRootContextSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
          // read colors.getColor(root.getContext(), "textColorSecondary")
          colorsGetColorRootContextTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorRootContextSecondaryGroupedBackground));
      // Both text views share the one secondary color read above.
      this.subtitleText.setTextColor(colorsGetColorRootContextTextColorSecondary);
      this.titleText.setTextColor(colorsGetColorRootContextTextColorSecondary);
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-bind bit. A pending 0x1 is still covered, since
            // mask 0x3 triggers the same work for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is handled; other ids return false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
