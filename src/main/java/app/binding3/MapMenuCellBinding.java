/*
 * Tints a map-menu cell's single text view from a Colors object on the first pass and whenever
 * colours change. setColors and the change callbacks set bits in mDirtyFlags under the object's
 * lock. d takes and clears those bits, then applies textColorSecondary. Bit 0x2 means colours
 * changed and 0x8, set by the constructor, forces the first pass; mask 0xa accepts either.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class MapMenuCellBinding extends SingleTextBinding2 {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Index 2 of the three-slot bindings array holds the icon. The text is at index 1 and the
		// root FrameLayout at index 0.
		sViewsWithIds.put(R.id.map_menus_cell_icon, 2);
	}

	public long mDirtyFlags = -1L;

	public MapMenuCellBinding(View root) {
		this(root, r4.i_2.h(root, 3, sViewsWithIds));
	}

	private MapMenuCellBinding(View root, Object[] bindings) {
		super(root, (TextView) bindings[1]);
		// this view is only type-checked, no field keeps it
		FloatingActionButton icon = (FloatingActionButton) bindings[2];
		text.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x8 & 0xa is nonzero, so the first d pass applies the text colour even if setColors
			// is never called.
			mDirtyFlags = 0x8L;
		}
		k();
	}

	/**
	 * Stores colours in slot 1 and raises 0x2, which mask 0xa accepts in d.
	 */
	@Override
	public final void setColors(Colors colors) {
		m(1, colors);
		this.colors = colors;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		c(1);
		k();
	}

	@Override
	public final void d() {
		long dirtyFlags = 0;
		// Reads and zeroes the flags under the lock, so a bit set during the pass survives for the
		// next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		int colorsTextColorSecondary = 0;
		// With colors null the getColor call is skipped, and the text gets colour 0, transparent
		// as an ARGB int.
		if ((dirtyFlags & 0xaL) != 0) {
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
			}
		}
		if ((dirtyFlags & 0xaL) != 0) {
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

	public final boolean onChangeColors(int fieldId) {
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
	 * Slot 0 sets 0x1 and slot 2 sets 0x4. Neither bit is in d's mask 0xa, so they keep f true
	 * until d runs but change no view.
	 */
	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		switch (localFieldId) {
		case 0:
			Drawables drawables = (Drawables) object;
			return onChangeDrawables(fieldId);
		case 1:
			Colors colors = (Colors) object;
			return onChangeColors(fieldId);
		case 2:
			return onChangeStrings((LocalizableStrings) object, fieldId);
		}
		return false;
	}

	private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
		switch (fieldId) {
		case 0:
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		return true;
		}
		return false;
	}
}
