/*
 * Keeps dirty-flag bookkeeping for a layout whose root is a CardView holding a text button. The
 * constructor maps two views, clears the card's tag, registers itself on the root and marks the
 * initial pass. d() only snapshots and clears the flags. A change on local field 0 with field id 0
 * raises bit 0.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ChoiceItemBinding extends CardBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The button lands in slot 1 of the bindings array; slot 0 is the CardView handed to the
        // superclass.
        sViewsWithIds.put(R.id.choice_item_button, 1);
    }
    
    // bit 0: colors changed, bit 1: initial binding
    public long dirtyFlags = -1L;

    public ChoiceItemBinding(View root) {
        this(root, h(root, 2, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by binding position
    private ChoiceItemBinding(View root, Object[] bindings) {
        super(root, (CardView) bindings[0]);
        AppCompatTextView button = (AppCompatTextView) bindings[1];
        card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        // Clearing under the lock means f() reports false right after this pass, until a setter or
        // field change raises a bit again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
    }
}
