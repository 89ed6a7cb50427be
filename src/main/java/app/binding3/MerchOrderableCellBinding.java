/*
 * Colours and labels a merchandise cell through the androidx data-binding base class. setColors
 * and setStrings register the observable, flag a bit, notify the property and request a rebind.
 * executeBindings later applies only what changed. The bits are 0x1 for colours, 0x2 for strings
 * and 0x4 for the full refresh set by the constructor and invalidateAll. The background and both
 * text colours follow mask 0x5, and the button label follows mask 0x6.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class MerchOrderableCellBinding extends ButtonTextsBinding {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The availability text sits at index 4 of the five-slot array. Indexes 0 to 3 hold the
		// root and the three views passed to the base constructor.
		sViewsWithIds.put(R.id.merch_orderable_cell_availability, 4);
	}

	public long mDirtyFlags = -1L;
	// views
	public final LinearLayout mRootView;

	public MerchOrderableCellBinding(View root) {
		// mapBindings walks the view tree under root and fills a five-element array, placing each
		// view listed in sViewsWithIds at its mapped index.
		this(root, mapBindings(null, root, 5, null, sViewsWithIds));
	}

	private MerchOrderableCellBinding(View root, Object[] bindings) {
		super(root, (TextView) bindings[2], (TextView) bindings[1], (MaterialButton) bindings[3]);
		// this view is only type-checked, no field keeps it
		TextView availabilityText = (TextView) bindings[4];
		mRootView = (LinearLayout) bindings[0];
		mRootView.setTag(null);
		actionButton.setTag(null);
		firstText.setTag(null);
		secondText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x4 falls in both masks, 0x5 and 0x6, so the first executeBindings sets the colours
			// and the label together.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setColors(Colors colors) {
		// Slot 0 routes property-change callbacks from this Colors to onFieldChange and replaces
		// any registration for the previous object.
		updateRegistration(0, colors);
		this.colors = colors;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Tells this binding's observers that colors changed. requestRebind then schedules
		// executeBindings instead of running it immediately.
		notifyPropertyChanged(BR.colors);
		requestRebind();
	}

	@Override
	public final void setStrings(LocalizableStrings strings) {
		updateRegistration(1, strings);
		this.strings = strings;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.strings);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		LocalizableStrings strings = this.strings;
		int colorsTextColorTertiary = 0;
		int colorsSecondaryGroupedBackground = 0;
		int colorsTextColorSecondary = 0;
		String stringsMerchAddToCart = null;
		// Example: after setStrings alone the flags are 0x2. 0x2 & 0x5 = 0 skips the colour reads,
		// and 0x2 & 0x6 = 2 reloads the label.
		if ((dirtyFlags & 0x5L) != 0) {
			if (colors != null) {
				colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
			}
			if (colors != null) {
				colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			if (strings != null) {
				// Argument order here is key then context, the reverse of the getColor calls
				// above. With strings null the label stays null.
				stringsMerchAddToCart = strings.getString("merch_add_to_cart", getRoot().getContext());
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// Wraps the background colour in a drawable before setting it on the root.
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
			this.firstText.setTextColor(colorsTextColorTertiary);
			this.secondText.setTextColor(colorsTextColorSecondary);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, stringsMerchAddToCart);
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

	/**
	 * Only fieldId 0, the whole-object change, marks colours dirty. Other ids return false.
	 */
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

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
