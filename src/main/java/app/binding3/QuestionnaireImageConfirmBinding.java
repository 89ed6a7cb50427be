/*
 * Colours a questionnaire image-confirm block from a Colors object. The block is an inner
 * container and three text views. setColors stores the object in slot 0 and sets bit 0x1, and the
 * constructor sets 0x2. d takes and clears the flags, and under mask 0x3 paints the container
 * background and the text colours.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import text.TextColorBinder;

public final class QuestionnaireImageConfirmBinding extends TripleTextBinding3 {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The check button sits at index 5. Index 0 is the root FrameLayout and index 1 the inner
		// container.
		sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 5);
	}

	public long mDirtyFlags = -1L;
	// views
	public final LinearLayout mContainer;

	public QuestionnaireImageConfirmBinding(View root) {
		this(root, r4.i_2.h(root, 6, sViewsWithIds));
	}

	private QuestionnaireImageConfirmBinding(View root, Object[] bindings) {
		// Indexes 4, 3 and 2 go to the base constructor in that order.
		super(root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
		// this view is only type-checked, no field keeps it
		MaterialButton checkButton = (MaterialButton) bindings[5];
		((FrameLayout) bindings[0]).setTag(null);
		// The inner LinearLayout, not the root, is the view that receives the background colour.
		mContainer = (LinearLayout) bindings[1];
		mContainer.setTag(null);
		firstText.setTag(null);
		secondText.setTag(null);
		thirdText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x2 & 0x3 = 2, so the first pass paints every view.
			mDirtyFlags = 0x2L;
		}
		k();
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
		int colorsTextColorTertiary = 0;
		int colorsSecondaryGroupedBackground = 0;
		int colorsTextColorSecondary = 0;
		// With colors null all three ints stay 0, so the colours become transparent.
		if ((dirtyFlags & 0x3L) != 0) {
			if (colors != null) {
				colorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
			}
			if (colors != null) {
				colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextColorBinder.setBackgroundColor(colorsSecondaryGroupedBackground, this.mContainer);
			this.firstText.setTextColor(colorsTextColorSecondary);
			// secondText alone takes textColorTertiary. The other two texts use
			// textColorSecondary.
			this.secondText.setTextColor(colorsTextColorTertiary);
			this.thirdText.setTextColor(colorsTextColorSecondary);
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

	/**
	 * Only slot 0 marks colours dirty. Other slots return false.
	 */
	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		switch (localFieldId) {
		case 0:
			return onChangeColors((Colors) object, fieldId);
		}
		return false;
	}
}
