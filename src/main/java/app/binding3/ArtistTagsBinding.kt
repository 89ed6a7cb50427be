/*
 * Applies a Colors model and a Drawables model to a fixed set of views, recording what changed in
 * a bitmask and writing the views later in one pass. setColors and the observable callbacks routed
 * through j only set bits and request a rebind. executeBindings then takes the bits, clears them
 * and writes only the view properties whose bits were set. Every read or write of mDirtyFlags is
 * inside synchronized(this), so changes can arrive from any thread.
 */
package app.binding3

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Drawables
import com.galritro.app.R
import util.setImageOrDefault

class ArtistTagsBinding(root: View?, layout: ConstraintLayout?, closeButton: ImageButton?, subtitleView: AppCompatTextView?, title: AppCompatTextView?, titleView: AppCompatTextView?, valueView: AppCompatTextView?, mapView: ImageView?) : ConstraintBindingBase(root, layout, closeButton, subtitleView, title, titleView, valueView, mapView)
{
    // 0x1: drawables changed, 0x2: colors changed
    @JvmField
    var mDirtyFlags: Long = 0L

    /**
     * Reads the flags under the same lock the setters use, so a bit just set on another thread is
     * seen; returns true while any change is still unapplied.
     */
    override fun hasPendingBindings(): Boolean
    {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Slot 0 holds Drawables and slot 1 Colors, matching the id passed to updateRegistration in
     * setColors; unknown slots report no change.
     */
    public override fun j(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as Drawables?
                return onChangeDrawables(fieldId)
            }
            1 ->
                return onChangeColors(`object` as Colors?, fieldId)
        }
        return false
    }
    /**
     * In both change handlers only field id 0 marks the model dirty and returns true; any other
     * field id leaves the flags untouched and returns false.
     */
    fun onChangeDrawables(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeColors(Colors: Colors?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var artistImageBackground: Int
        var textColorTertiary: Int
        var textColorSecondary: Int
        // Copies and clears the flags in one locked step, so a change that lands while the views
        // are being written sets a new bit and causes another pass instead of being wiped out.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var Colors : Colors? = this.colors

        var androidColorsColorA: Int
        var androidColorsColorAr: Int
        var androidColorsColorAn: Int
        // With no Colors model all three values stay 0, so the text colors and the map background
        // become fully transparent.
        if (dirtyFlags and 0x6L != 0L) {
            if (Colors != null) {
                artistImageBackground = Colors.getColor(mRoot.context, "artistImageBackground")
                textColorTertiary = Colors.getColor(mRoot.context, "textColorTertiary")
                textColorSecondary = Colors.getColor(mRoot.context, "textColorSecondary")

                androidColorsColorA = artistImageBackground
                androidColorsColorAr = textColorTertiary
                androidColorsColorAn = textColorSecondary
            } else {
                androidColorsColorA = 0
                androidColorsColorAr = 0
                androidColorsColorAn = 0
            }
        } else {
            androidColorsColorA = 0
            androidColorsColorAr = 0
            androidColorsColorAn = 0
        }

        // Example: flags 0x1 match mask 0x5 but not 0x6, so only the close button is reset; flags
        // 0x2 match only 0x6, so only the colors are written.
        if (dirtyFlags and 0x5L != 0L) {
            setImageOrDefault(mCloseButton, null, null, mCloseButton.scaleType, ImageView.ScaleType.CENTER_CROP, true, null, 32)
        }

        if (dirtyFlags and 0x6L != 0L) {
            this.mSubtitleView.setTextColor(androidColorsColorAr)
            this.mTitle.setTextColor(androidColorsColorAn)
            this.mTitleView.setTextColor(androidColorsColorAr)
            this.mValueView.setTextColor(androidColorsColorAr)
            this.mMapView.setBackground(ColorDrawable(androidColorsColorA))
        }
    }

    /**
     * Registers the model under slot 1 first so that later changes inside it reach j, then stores
     * it, sets the colors bit, notifies property 1 and requests a rebind.
     */
    override fun setColors(colors : Colors?) {
        updateRegistration(1, colors)
        this.colors = colors
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.user_detail_artist_tags, 7)
        }
    }
}
