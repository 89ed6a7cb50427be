/*
 * Paints a pass message's root background and its text from a Colors object on the first pass and
 * whenever colours change. setColors stores the object in slot 0 and sets bit 0x1, and the
 * constructor starts the flags at 0x4. d takes and clears the flags and applies both colours when
 * mask 0x5 matches. j routes change callbacks to per-slot handlers.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import app.binding.BackgroundBindingAdapter;

public final class PassMessageBinding extends TextWithStringsBinding {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The message container sits at index 2 of the three-slot array, the text at 1 and the
		// root at 0.
		sViewsWithIds.put(R.id.pass_message_container, 2);
	}

	public long mDirtyFlags = -1L;
	// views
	public final FrameLayout mRootView;

	public PassMessageBinding(View root) {
		this(root, r4.i_2.h(root, 3, sViewsWithIds));
	}

	private PassMessageBinding(View root, Object[] bindings) {
		super(root, (TextView) bindings[1]);
		// this view is only type-checked, no field keeps it
		LinearLayout messageContainer = (LinearLayout) bindings[2];
		// The root FrameLayout receives windowBackground in d.
		mRootView = (FrameLayout) bindings[0];
		mRootView.setTag(null);
		text.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x4 & 0x5 = 4, so the first pass sets the background and the text colour.
			mDirtyFlags = 0x4L;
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
	public final void setStrings(LocalizableStrings strings) {
	}

	@Override
	public final void d() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		int colorsWindowBackground = 0;
		int colorsTextColorSecondary = 0;
		// Bit 0x2 from a strings change lies outside mask 0x5 and changes no view. With colors
		// null, both the background and the text get colour 0.
		if ((dirtyFlags & 0x5L) != 0) {
			if (colors != null) {
				colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// This adapter takes the colour first and the view second.
			BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.mRootView);
			this.text.setTextColor(colorsTextColorSecondary);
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

	public final boolean onChangeColors(int fieldId) {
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
	 * Slot 0 is colours and slot 1 is strings. Any other slot returns false.
	 */
	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		switch (localFieldId) {
		case 0:
			Colors colors = (Colors) object;
			return onChangeColors(fieldId);
		case 1:
			return onChangeStrings((LocalizableStrings) object, fieldId);
		}
		return false;
	}

	private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
		switch (fieldId) {
		case 0:
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
		}
		return false;
	}
}
