/*
 * Colours an orderable row in the reservation payment view through the androidx data-binding base
 * class. The row has a background, an icon tint and two texts. setColors registers slot 1 and sets
 * bit 0x2. A slot-0 drawables change sets 0x1, and the constructor and invalidateAll set 0x4.
 * executeBindings clears the flags and applies all colours when mask 0x6 matches.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.galritro.app.R;

public final class ReservationOrderPaymentOrderableBinding extends ImageDualTextBinding {

	public long mDirtyFlags = -1L;
	// views
	public final LinearLayout mRootView;

	public ReservationOrderPaymentOrderableBinding(View root) {
		// Passes null for the id map, so only views carrying binding tags fill the four slots.
		this(root, mapBindings(null, root, 4, null, null));
	}

	private ReservationOrderPaymentOrderableBinding(View root, Object[] bindings) {
		// Index 1 becomes the icon, and indexes 3 and 2 go to the base constructor as the two
		// texts.
		super(root, (ImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
		mRootView = (LinearLayout) bindings[0];
		mRootView.setTag(null);
		imageView.setTag(null);
		firstText.setTag(null);
		secondText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x4 & 0x6 = 4, so the first pass sets the background, tint and both text colours.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void setColors(Colors colors) {
		// Colours use slot 1 here, because slot 0 is routed to onChangeDrawables in onFieldChange.
		updateRegistration(1, colors);
		this.colors = colors;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.colors);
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
		int colorsTextColorTertiary = 0;
		int colorsSecondaryGroupedBackground = 0;
		int colorsTextColorSecondary = 0;
		// Mask 0x6 is colours (0x2) or the full refresh (0x4). Flags of 0x1 alone give 0x1 & 0x6 =
		// 0 and skip both blocks.
		if ((dirtyFlags & 0x6L) != 0) {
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
			// Wraps the background colour in a drawable before setting it on the root.
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
			// The icon tint and the second text share textColorSecondary, and the first text uses
			// textColorTertiary.
			com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.imageView, colorsTextColorSecondary);
			this.firstText.setTextColor(colorsTextColorTertiary);
			this.secondText.setTextColor(colorsTextColorSecondary);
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

	public final boolean onChangeDrawables(int fieldId) {
		switch (fieldId) {
		case 0:
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
		}
		return false;
	}

	private boolean onChangeColors(Colors object, int fieldId) {
		switch (fieldId) {
		case 0:
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
		}
		return false;
	}

	/**
	 * Slot 0 is drawables and slot 1 is colours. Other slots return false.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			Drawables drawables = (Drawables) object;
			return onChangeDrawables(fieldId);
		case 1:
			return onChangeColors((Colors) object, fieldId);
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
        return false;
    }
}
