/*
 * Applies two text colours from a Colors object to a news list item's three text views through the
 * androidx data-binding base class. Bit 0x1 marks a colour change and is set by setColors and by
 * onFieldChange for slot 0. Bit 0x2 is the full refresh set by the constructor and invalidateAll.
 * executeBindings takes and clears the flags and reloads both colours when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class NewsListItemBinding extends NewsTextsBinding {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The thumbnail is at index 4. The root LinearLayout is at 0 and the texts are at 1 to 3.
		sViewsWithIds.put(R.id.news_list_item_thumbnail, 4);
	}

	public long mDirtyFlags = -1L;

	public NewsListItemBinding(View root) {
		this(root, mapBindings(null, root, 5, null, sViewsWithIds));
	}

	private NewsListItemBinding(View root, Object[] bindings) {
		// Indexes 1, 3 and 2 go to the base constructor in that order.
		super(root, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
		// this view is only type-checked, no field keeps it
		ImageView thumbnail = (ImageView) bindings[4];
		((LinearLayout) bindings[0]).setTag(null);
		firstText.setTag(null);
		secondText.setTag(null);
		thirdText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x2 passes mask 0x3, so the first pass colours the texts even before a Colors object
			// is set.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final void setColors(Colors colors) {
		// Registers slot 0 so that later change notifications from this Colors reach
		// onFieldChange.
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
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		int colorsTextColorTertiary = 0;
		int colorsTextColorSecondary = 0;
		// Mask 0x3 covers both bits. With colors null both ints stay 0 and the texts become
		// transparent.
		if ((dirtyFlags & 0x3L) != 0) {
			if (colors != null) {
				colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The first text uses textColorTertiary, and the other two share textColorSecondary.
			this.firstText.setTextColor(colorsTextColorTertiary);
			this.secondText.setTextColor(colorsTextColorSecondary);
			this.thirdText.setTextColor(colorsTextColorSecondary);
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
	 * Only slot 0 is handled. Any other slot returns false and requests no rebind.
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
