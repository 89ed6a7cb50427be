/*
 * Binds a notice-board layout's title, three texts and button to a Colors and a LocalizableStrings
 * object, and redraws only the groups whose inputs changed. The setters and change callbacks
 * record what changed as bits in mDirtyFlags under the object's lock. d then swaps the flags out
 * and applies colours, strings or both. Bit 0x2 tracks colours, 0x4 tracks strings, and 0x8, set
 * by the constructor, forces both groups on the first pass. f reports whether any bit is still
 * waiting to be applied.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import tint.ViewBackgroundAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class HomeNoticeBoardBinding extends TripleTextButtonBinding {

	/**
	 * Maps the two RecyclerView ids to indexes 6 and 7 of the eight-slot bindings array that the
	 * private constructor reads.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.home_notice_board_notice_recycler_view, 6);
		sViewsWithIds.put(R.id.home_notice_board_congestion_recycler_view, 7);
	}

	/**
	 * Pending-change bits, guarded by synchronized(this). The constructor replaces the initial -1
	 * with 0x8 before d can read it.
	 */
	public long mDirtyFlags = -1L;
	// views
	public final LinearLayout mRootView;
	public final TextView mTitleView;

	public HomeNoticeBoardBinding(View root) {
		this(root, r4.i_2.h(root, 8, sViewsWithIds));
	}

	private HomeNoticeBoardBinding(View root, Object[] bindings) {
		// Array indexes 5, 3, 4 and 2 go to the base constructor in that order. Each cast throws
		// ClassCastException if the layout puts another view type in that slot.
		super(root, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (AppCompatButton) bindings[2]);
		// these views are only type-checked, no field keeps them
		RecyclerView congestionRecyclerView = (RecyclerView) bindings[7];
		RecyclerView noticeRecyclerView = (RecyclerView) bindings[6];
		// Clears the plain tags. root keeps only the keyed tag set below.
		firstText.setTag(null);
		secondText.setTag(null);
		thirdText.setTag(null);
		actionButton.setTag(null);
		mRootView = (LinearLayout) bindings[0];
		mRootView.setTag(null);
		mTitleView = (TextView) bindings[1];
		mTitleView.setTag(null);
		// Stored under the keyed tag R.id.dataBinding, which is separate from the plain tags
		// cleared above, so code holding only the root view can reach this binding.
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// 0x8 matches both masks used in d (0xa and 0xc), so the first pass sets every text
			// and colour before any setter runs.
			mDirtyFlags = 0x8L;
		}
		k();
	}

	/**
	 * Stores colours in slot 1 and raises bit 0x2. Strings are not touched, so the next d pass
	 * only recolours.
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

	/**
	 * Raises bit 0x4, so the next d pass resets the four labels without reading colours.
	 */
	@Override
	public final void setStrings(LocalizableStrings strings) {
		m(2, strings);
		this.strings = strings;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		c(5);
		k();
	}

	@Override
	public final void setDrawables(Drawables drawables) {
	}

	/**
	 * Takes and clears the flags in one locked step, so a change flagged during this pass stays
	 * set for the next one.
	 */
	@Override
	public final void d() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Colors colors = this.colors;
		LocalizableStrings strings = this.strings;
		int colorsColorPrimary = 0;
		int colorsWindowBackground = 0;
		int colorsTextColorSecondary = 0;
		String stringsViewAllButton = null;
		java.lang.String stringsNoticeBoardTitle = null;
		java.lang.String stringsNoticeBoardCongestions = null;
		java.lang.String stringsNoticeBoardNotices = null;
		// Mask 0xa is colours (0x2) or the first pass (0x8). For flags 0x2, 0x2 & 0xa = 0x2 loads
		// colours, while 0x2 & 0xc = 0 skips the string block. With colors null the ints stay 0,
		// which is fully transparent as an ARGB colour.
		if ((dirtyFlags & 0xaL) != 0) {
			if (colors != null) {
				colorsColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
			}
			if (colors != null) {
				colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
			}
			if (colors != null) {
				colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
			}
		}
		// Mask 0xc is strings (0x4) or the first pass. With strings null all four labels stay
		// null.
		if ((dirtyFlags & 0xcL) != 0) {
			if (strings != null) {
				stringsViewAllButton = strings.getString(e.getContext(), "view_all_button");
			}
			if (strings != null) {
				stringsNoticeBoardTitle = strings.getString(e.getContext(), "notice_board_title");
			}
			if (strings != null) {
				stringsNoticeBoardCongestions = strings.getString(e.getContext(), "notice_board_congestions");
			}
			if (strings != null) {
				stringsNoticeBoardNotices = strings.getString(e.getContext(), "notice_board_notices");
			}
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// secondText gets a colour below but no string here.
			s4.a_2.a(this.firstText, stringsNoticeBoardCongestions);
			s4.a_2.a(this.thirdText, stringsNoticeBoardNotices);
			s4.a_2.a(this.actionButton, stringsViewAllButton);
			s4.a_2.a(this.mTitleView, stringsNoticeBoardTitle);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			this.firstText.setTextColor(colorsTextColorSecondary);
			this.secondText.setTextColor(colorsTextColorSecondary);
			this.thirdText.setTextColor(colorsTextColorSecondary);
			// Only the button takes colorPrimary. Every text view uses textColorSecondary.
			this.actionButton.setTextColor(colorsColorPrimary);
			ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.mRootView);
			this.mTitleView.setTextColor(colorsTextColorSecondary);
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

	/**
	 * Only fieldId 0 sets a bit. Any other id returns false and leaves the flags as they are.
	 */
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
	 * Routes a change by registration slot: 0 is drawables, 1 is colours and 2 is strings. Any
	 * other slot returns false. The result is true only when a bit was set.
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
