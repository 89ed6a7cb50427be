/*
 * Colours a questionnaire answer button's background view, icon tint and label from a Colors
 * object through the androidx data-binding base class. setColors registers slot 0, sets bit 0x1,
 * notifies the property and requests a rebind. The constructor and invalidateAll set 0x2 for a
 * full refresh. executeBindings clears the flags and, under mask 0x3, applies
 * secondaryGroupedBackground to the background view and textColorSecondary to both the tint and
 * the label.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnaireAnswersButtonBinding extends QuestionnaireAnswersButtonBindingBase {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Maps two ids to indexes 4 and 5 of the six-slot bindings array.
		sViewsWithIds.put(R.id.questionnaire_answers_button_background, 4);
		sViewsWithIds.put(R.id.questionnaire_answers_button_detail, 5);
	}

	public long mDirtyFlags = -1L;
	// views
	public final View mBackgroundView;

	public QuestionnaireAnswersButtonBinding(View root) {
		this(root, mapBindings(null, root, 6, null, sViewsWithIds));
	}

	private QuestionnaireAnswersButtonBinding(View root, Object[] bindings) {
		// Index 3 is cast to ImageView and index 2 to AppCompatTextView for the base constructor.
		super(root, (ImageView) bindings[3], (AppCompatTextView) bindings[2]);
		// these views are only type-checked, no field keeps them
		View buttonBackground = (View) bindings[4];
		TextView detailText = (TextView) bindings[5];
		((CardView) bindings[0]).setTag(null);
		// Index 1 is the view whose background executeBindings paints. The CardView root at index
		// 0 keeps its own background.
		mBackgroundView = (View) bindings[1];
		mBackgroundView.setTag(null);
		imageView.setTag(null);
		text.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x2 & 0x3 is nonzero, so the first pass paints all three views without a setColors
			// call.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final void setColors(Colors colors) {
		updateRegistration(0, colors);
		this.colors = colors;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.colors);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		// Swaps the flags to zero under the lock before reading colours, so later changes are not
		// lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		int colorsSecondaryGroupedBackground = 0;
		int colorsTextColorSecondary = 0;
		// With colors null both ints stay 0, leaving a transparent background, tint and text.
		if ((dirtyFlags & 0x3L) != 0) {
			if (colors != null) {
				colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mBackgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
			// The icon tint and the label share textColorSecondary.
			com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.imageView, colorsTextColorSecondary);
			this.text.setTextColor(colorsTextColorSecondary);
		}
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

	private boolean onChangeColors(Colors object, int fieldId) {
		switch (fieldId) {
		case 0:
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
		}
		return false;
	}

	/**
	 * Only slot 0 is registered. Other slots return false.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeColors((Colors) object, fieldId);
		}
		return false;
	}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
