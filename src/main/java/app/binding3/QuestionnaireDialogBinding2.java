/*
 * Colors a dialog's toolbar and one container from a Colors object. The left container gets the
 * tab bar background as a tint, and the toolbar gets the navigation bar background plus the
 * secondary text color for its title. Only colors drive the updates: bit 1 is set by setColors and
 * change events, bit 2 by the constructor, and executeBindings clears both under the lock before
 * applying.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import app.binding.ToolbarBindingAdapters;
import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class QuestionnaireDialogBinding2 extends ToolbarBinding6 {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view and the clear and apply buttons land at indexes 3 to 5, while indexes
        // 0 to 2 are passed to the base constructor.
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_recycler_view, 3);
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_clear, 4);
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_apply, 5);
    }

    public QuestionnaireDialogBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, sViewsWithIds));
    }

    private QuestionnaireDialogBinding2(View root, Object[] bindings) {
        // The two linear layouts and the toolbar at indexes 0 to 2 become the base class's views.
        super(root,
            (LinearLayout) bindings[2],
            (LinearLayout) bindings[0],
            (Toolbar) bindings[1]);
        // The remaining bound views are only type-checked.
        MaterialButton applyButton = (MaterialButton) bindings[5];
        MaterialButton clearButton = (MaterialButton) bindings[4];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        this.m_dirtyFlags = -1L;
        this.leftContainer.setTag(null);
        // The right container only has its tag cleared; executeBindings never colors it.
        this.rightContainer.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass apply all three colors.
            this.m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int toolbarColor = 0;
        int titleColor = 0;
        // Mask 3 is bits 1 and 2; with null colors each value stays 0 but is still applied.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "tabBarBackground");
            toolbarColor = colors.getColor(this.root.getContext(), "navigationBarBackground");
            titleColor = colors.getColor(this.root.getContext(), "textColorSecondary");
        }
        if ((dirtyFlags & 3L) != 0L) {
            ViewBackgroundAdapter.setBackgroundTint(backgroundColor, this.leftContainer);
            ToolbarBindingAdapters.setToolbarColor(toolbarColor, this.toolbar);
            this.toolbar.setTitleTextColor(titleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Other field ids leave the flags alone and return false.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 ties this colors object's change events to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
