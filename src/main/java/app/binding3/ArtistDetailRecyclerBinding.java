package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

/**
 * Paints the window background behind the artist detail list; 0x1 is the colours bit, 0x2 the
 * initial bind.
 */
public final class ArtistDetailRecyclerBinding extends ColorsOnlyBindingE {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is mapped by id to slot 1, after the root frame at slot 0.
        sViewsWithIds.put(R.ViewIds.artist_detail_recycler_view, 1);
    }
    public long mDirtyFlags = -1L;

    public ArtistDetailRecyclerBinding(View root ) {
        // Two slots cover indices 0 and 1.
        this(root, r4.i_2.h(root, 2, sViewsWithIds));
    }

    private ArtistDetailRecyclerBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Type-checks a mapped view that is not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // The initial bit passes mask 0x3, so the background is set once at creation.
            mDirtyFlags = 0x2l;
        }
        k();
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

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset atomically so a concurrent change is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        int androidColorsWindowBackground = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // With no colours the background becomes colour value 0.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "windowBackground")
                androidColorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(androidColorsWindowBackground, this.container);
        }
    }
    public final FrameLayout container;

    @Override
    public final void setColors(Colors colors) {
        // Observation of slot 0 follows the new colours object before it is stored.
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
