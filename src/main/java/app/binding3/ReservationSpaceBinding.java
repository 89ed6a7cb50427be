/*
 * Concrete binding for a reservation space screen with a toolbar, driven by three observed
 * variables, Drawables, Colors and LocalizableStrings, in slots 0, 1 and 2. Each setter and change
 * callback marks its own dirty bit (0x1, 0x2, 0x4), and 0x8 is the initial full bind.
 * executeBindings clears the flags once. For each variable whose bit or 0x8 is set, it looks up
 * values by name and applies them: colours to the container, toolbar, title view and back button
 * tint, the instruction string to the title, and the pin image to the back button.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.ToolbarBindingAdapters;
import app.binding2.ImageViewBindingAdapters;
import app.binding3.text.ViewBindingAdapters;
import strings.TextViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class ReservationSpaceBinding extends ToolbarBinding4 {

  public static final SparseIntArray viewIdMap;

  static {
    // Slots 5 and 6 are views mapped only by id; slots 0 to 4 hold the container, title, back
    // button, toolbar and toolbar title.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.reservation_space_content_toolbar_icon, 5);
    viewIdMap.put(R.id.reservation_space_content, 6);
  }

  public final LinearLayout container;
  public final TextView title;
  /**
   * Bits: 0x1 drawables, 0x2 colors, 0x4 strings, 0x8 full rebind; -1 keeps every bit set until
   * the constructor assigns 0x8.
   */
  public long dirtyFlags = -1;

  public ReservationSpaceBinding(View root) {
    // 7 is one past the highest mapped slot, 6.
    this(root, mapBindings(root, 7, viewIdMap));
  }

  private ReservationSpaceBinding(View root, Object[] bindings) {
    super(root,
        ((Toolbar) bindings[3]),
        ((TextView) bindings[4]),
        ((ImageButton) bindings[2]));
    FrameLayout reservationSpaceContent = (FrameLayout) bindings[6];
    ImageView reservationSpaceContentToolbarIcon = (ImageView) bindings[5];
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    toolbar.setTag(null);
    titleView.setTag(null);
    backButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // 0x8 alone matches all three masks (0x9, 0xa, 0xc), so the first pass applies drawables,
      // colours and strings.
      dirtyFlags = 0x8L;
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawables drawables = this.drawables;
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;
    Image drawablesSpotPin = null;
    int colorsWindowBackground = 0;
    String stringsReservationSpaceMapInstruction = null;
    int colorsTextColorSecondary = 0;
    int colorsMapButtonTint = 0;

    // Each mask pairs a variable's bit with the full-rebind bit: 0x9 = 0x1|0x8 for drawables, 0xa
    // = 0x2|0x8 for colours, 0xc = 0x4|0x8 for strings.
    if ((dirtyFlags & 0x9) != 0) {
        if (drawables != null) {
            // Null drawables leave the image null for the adapter below.
            drawablesSpotPin = drawables.getImage(mRoot.getContext(), "spot_pin");
        }
    }
    if ((dirtyFlags & 0xa) != 0) {
        // Null colors leave all three ints at 0, a transparent colour.
        if (colors != null) {
            colorsWindowBackground = colors.getColor(mRoot.getContext(), "windowBackground");
            colorsMapButtonTint = colors.getColor(mRoot.getContext(), "mapButtonTint");
            colorsTextColorSecondary = colors.getColor(mRoot.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0xc) != 0) {
        // Null strings leave the instruction text null.
        if (strings != null) {
            stringsReservationSpaceMapInstruction = strings.getString(mRoot.getContext(), "reservation_space_map_instruction");
        }
    }
    // Example: after setColors on a bound view the flags are 0x2, so 0x2 & 0xa is nonzero but 0x2
    // & 0x9 and 0x2 & 0xc are zero, and only this colour block runs.
    if ((dirtyFlags & 0xa) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            ToolbarBindingAdapters.setBackgroundColor(colorsWindowBackground, this.toolbar);
            this.titleView.setTextColor(colorsTextColorSecondary);
            // The back button is tinted with mapButtonTint, while windowBackground is shared by
            // the container and the toolbar.
            ViewBindingAdapters.setImageTint(this.backButton, colorsMapButtonTint);
    }
    if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapters.setText(this.title, stringsReservationSpaceMapInstruction);
    }
    if ((dirtyFlags & 0x9) != 0) {
            ImageViewBindingAdapters.setImage(this.backButton, drawablesSpotPin);
    }
  }

  @Override
  public final void setDrawables(Drawables Drawables) {
    // Drawables take slot 0, so their change callbacks arrive with localFieldId 0.
    updateRegistration(0, Drawables);
    this.drawables = Drawables;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Each setter notifies its own property id: 3 here, 1 for colors and 5 for strings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void setColors(Colors Colors) {
    updateRegistration(1, Colors);
    this.colors = Colors;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void setStrings(LocalizableStrings LocalizableStrings) {
    updateRegistration(2, LocalizableStrings);
    this.strings = LocalizableStrings;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        Drawables changedDrawables = (Drawables) object;
        return onChangeDrawables(fieldId);

      case 1 :
        Colors changedColors = (Colors) object;
        return onChangeColors(fieldId);

      case 2 :
        LocalizableStrings changedStrings = (LocalizableStrings) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;

    }
    return false;
  }

  public final boolean onChangeDrawables(int fieldId) {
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

  public final boolean onChangeColors(int fieldId) {
    switch (fieldId) {

        case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    }
    return false;
  }
}
