/*
 * Colours a questionnaire text field's hint and its label from a Colors object. The constructor
 * takes the views directly and sets no bit, so mDirtyFlags starts at 0 and d applies nothing until
 * setColors raises 0x1. d takes and clears the flags under the lock and applies both colours when
 * mask 0x3 matches. j sends slot-0 change callbacks to onChangeColors.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class QuestionnairePersonalInfoBinding extends InputLayoutBinding {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Maps the input-layout id to index 3.
		sViewsWithIds.put(R.id.questionnaire_personal_info_textfield_input_layout, 3);
	}

	public long mDirtyFlags;

	public QuestionnairePersonalInfoBinding(View root, com.google.android.material.textfield.TextInputEditText input, LinearLayout container, TextView label) {
		super(root, input, container, label);
	}

	@Override
	public final void setColors(Colors colors) {
		m(0, colors);
		this.colors = colors;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		c(1);
		k();
	}

	@Override
	public final void d() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		int colorsTextColorQuarternary = 0;
		int colorsTextColorSecondary = 0;
		// With colors null both ints stay 0, and the hint and label turn transparent.
		if ((dirtyFlags & 0x3L) != 0) {
			if (colors != null) {
				colorsTextColorQuarternary = colors.getColor(e.getContext(), "textColorQuarternary");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The input's hint takes textColorQuarternary, while the label's text takes
			// textColorSecondary.
			this.input.setHintTextColor(colorsTextColorQuarternary);
			this.label.setTextColor(colorsTextColorSecondary);
		}
	}

	@Override
	public final boolean f() {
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

	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		switch (localFieldId) {
		case 0:
			return onChangeColors((Colors) object, fieldId);
		}
		return false;
	}
}
