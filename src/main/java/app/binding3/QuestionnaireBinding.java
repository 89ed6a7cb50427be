/*
 * Colors a questionnaire screen from a Colors theme object: a LinearLayout around a list and a
 * FrameLayout around a done button each get a background color. The constructor maps four views
 * and marks the initial pass. setColors stores the object, raises bit 0 and calls m, c and k, and
 * a field change on the observed Colors raises the same bit. d() then snapshots and clears the
 * flags under the lock and applies both colors.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import app.binding.BackgroundBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class QuestionnaireBinding extends PlainColorsBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list is slot 2 and the done button slot 3. Slots 0 and 1 are the two containers kept
        // as fields.
        sViewsWithIds.put(R.id.questionnaire_image_recycler_view, 2);
        sViewsWithIds.put(R.id.questionnaire_image_done_button, 3);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;
    public final FrameLayout doneButtonContainer;
    public final LinearLayout recyclerContainer;

    public QuestionnaireBinding(View root) {
        this(root, h(root, 4, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private QuestionnaireBinding(View root, Object[] bindings) {
        super(root, 1, null);
        MaterialButton doneButton = (MaterialButton) bindings[3];
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        recyclerContainer = (LinearLayout) bindings[0];
        recyclerContainer.setTag(null);
        doneButtonContainer = (FrameLayout) bindings[1];
        doneButtonContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The first d() pass sees 0x2, which passes the 0x3 mask, so both containers are
            // colored once at startup.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsCInt0 = 0;
        int colorsCInt1 = 0;

        // groupedBackground goes to the list container and tabBarBackground to the button
        // container. Both stay 0 when colors is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.getColor(e.getContext(), "tabBarBackground")
                colorsCInt0 = colors.getColor(this.e.getContext(), "tabBarBackground");
                // read colors.getColor(e.getContext(), "groupedBackground")
                colorsCInt1 = colors.getColor(this.e.getContext(), "groupedBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The two containers go through different adapters, ViewBackgroundAdapter and
            // BackgroundBindingAdapter, each taking the color first and the view second.
            ViewBackgroundAdapter.setBackgroundColor(colorsCInt1, this.recyclerContainer);
            BackgroundBindingAdapter.setBackgroundColor(colorsCInt0, this.doneButtonContainer);
        }
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Field ids other than 0 leave the flags as they are and return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
}
