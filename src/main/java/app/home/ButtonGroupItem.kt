package app.home

import com.solbevia.fespli.model.Image

/**
 * Title and icon may each be null.
 */
data class ButtonGroupItem(val title: String?,
                           val icon: Image?,
                           val isSelected: Boolean
)
