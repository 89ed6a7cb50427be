/*
 * Shows a list of License entries in a RecyclerView and reports taps to an EventListener. Each
 * bound row stores its list index in the item view's tag. The adapter is set as every row's click
 * listener when the holder is created, and it reads that tag back to find the tapped License.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import com.galritro.app.R
import java.util.ArrayList

class LicenseAdapter(
    private val licenses: ArrayList<License>,
    private val listener: EventListener
) : RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = licenses.size

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        val license = licenses[position]
        // onClick reads this index back, and it is rewritten on every bind because rows are
        // recycled.
        holder.itemView.tag = position
        holder.nameText.text = license.name
        holder.contentText.setTextOrHide(license.content)
    }

    override fun onClick(v: View?) {
        // A null view, or a view whose tag is not an Int, ends the call without reporting
        // anything.
        val position = v?.tag as? Int ?: return
        val item = licenses[position]
        this.listener.onEvent(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.license_item, parent, false)
        val viewHolder = LicenseViewHolder(itemView)
        // One listener, the adapter itself, serves all rows and is registered once per holder
        // rather than on each bind.
        viewHolder.itemView.setOnClickListener(this)
        return viewHolder
    }

    class LicenseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.license_item_name)
        val contentText: TextView = itemView.findViewById(R.id.license_item_content)
    }
}
