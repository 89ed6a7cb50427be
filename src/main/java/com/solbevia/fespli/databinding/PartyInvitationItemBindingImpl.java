/*
 * Fills the party_invitation_item row from two observable inputs. LocalizableStrings gives the
 * title and detail texts, and Colors gives one "textColorSecondary" value used for both text
 * colors and both image tints. Each input owns a dirty bit (colors 0x1, strings 0x2), and
 * invalidateAll sets 0x4, which executeBindings folds into both masks 0x5 and 0x6. Setters and
 * whole-object change callbacks only set bits and request a rebind, so several changes before a
 * rebind are applied once, and each pass redoes only the texts or the colors whose bits are set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

@SuppressWarnings("unchecked")
public class PartyInvitationItemBindingImpl extends PartyInvitationItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The background view has an id but no expression, so it is found by id and stored at index 5,
    // after the tagged views 0 to 4.
    sViewsWithIds.put(R.id.party_invitation_item_background, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PartyInvitationItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus five child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PartyInvitationItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast indices must match the slots mapBindings filled: 1 to 4 from view tags, 5 from the
    // id table.
    super(bindingComponent, root, 2
        , (View) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The background is absent from these tag resets because it was located by id, not by a tag.
    this.mboundView0.setTag(null);
    this.partyInvitationItemDetail.setTag(null);
    this.partyInvitationItemIcon.setTag(null);
    this.partyInvitationItemIndicator.setTag(null);
    this.partyInvitationItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is outside both variable bits but inside both masks, so a full invalidate recomputes
      // texts and colors.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable Colors Colors) {
    // Slot 0 matches case 0 in onFieldChange.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  public void setStrings(@Nullable LocalizableStrings Strings) {
    // Slot 1 matches case 1 in onFieldChange.
    updateRegistration(1, Strings);
    this.mStrings = Strings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 routes to colors and 1 to strings; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only a BR._all notice sets the strings bit; a single-property notice returns false.
   */
  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    Colors colors = mColors;
    LocalizableStrings strings = mStrings;
    int colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor = 0;
    String stringsGetStringPartyInvitationMethodLineDetailContext = null;
    String stringsGetStringPartyInvitationMethodLineContext = null;

    // 0x5 is colors or invalidate; for example, if only setStrings ran, dirtyFlags is 0x2, 0x2 &
    // 0x5 = 0, so colors are not read and the views keep their current color.
    if ((dirtyFlags & 0x5L) != 0) {



      if (colors != null) {
        // read colors.getColor("textColorSecondary", getRoot().getContext())
        colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {



      // With strings null, both texts stay null and are passed as null to setText below.
      if (strings != null) {
        // read strings.getString("party_invitation_method_line_detail", getRoot().getContext())
        stringsGetStringPartyInvitationMethodLineDetailContext = strings.getString("party_invitation_method_line_detail", getRoot().getContext());
        // read strings.getString("party_invitation_method_line", getRoot().getContext())
        stringsGetStringPartyInvitationMethodLineContext = strings.getString("party_invitation_method_line", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

      // Texts are written only when the strings bit or the invalidate bit is set, so a colors-only
      // change leaves them alone.
      TextViewBindingAdapter.setText(this.partyInvitationItemDetail, stringsGetStringPartyInvitationMethodLineDetailContext);
      TextViewBindingAdapter.setText(this.partyInvitationItemTitle, stringsGetStringPartyInvitationMethodLineContext);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.partyInvitationItemDetail.setTextColor(colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor);
      // The same secondary color goes to the app's tint adapter for the icon and the indicator.
      ColorBindingAdapter.setTint(this.partyInvitationItemIcon, colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor);
      ColorBindingAdapter.setTint(this.partyInvitationItemIndicator, colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor);
      this.partyInvitationItemTitle.setTextColor(colorColorsTextColorSecondaryPartyInvitationItemDetailContextColor);
    }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
  flag mapping end*/
}
