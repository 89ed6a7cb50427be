/*
 * Limits the description to five lines and reveals the see-all container once the text is taller
 * than that. It works on the views exposed by DescriptionViewHolder.
 */
package app.artistdetail

import android.text.TextUtils
import app.ui3.makeVisible

class DescriptionEllipsizer( private val holder: DescriptionViewHolder ) : Runnable
{
    override fun run()
    {
        val text = holder.descriptionText
        // lineCount reflects the text only after layout, so run must come after the text is laid
        // out. For example, 8 lines are cut to 5 with an ellipsis, while 5 lines are left as they
        // are. Nothing here hides the container or lifts the limit again.
        if( text.lineCount > 5 )
        {
            holder.seeAllContainer.makeVisible()
            text.ellipsize = TextUtils.TruncateAt.END
            text.maxLines = 5
        }
    }
}
