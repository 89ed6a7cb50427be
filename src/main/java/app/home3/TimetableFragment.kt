/*
 * Inflates the credit layout and wires its three images to click handlers. The eyecatch gets
 * AnalyticsEvent, and the service logo gets FragmentClickListener with action 0, which opens
 * credit_url. The developer logo gets DeveloperClickListener, which opens developer_url. Through
 * Labeled it supplies a title from the settings_credit string and a null sortOrder.
 */
package app.home3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui2.Labeled
import app.ui3.getStringByName
import com.galritro.app.R

class TimetableFragment : Fragment(), Labeled {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_credit, container, false)
    view.findViewById<ImageView>(R.id.service_eyecatch).setOnClickListener(AnalyticsEvent(this))
    view.findViewById<ImageView>(R.id.service_logo).setOnClickListener(FragmentClickListener(this, 0))
    view.findViewById<ImageView>(R.id.developer_logo).setOnClickListener(DeveloperClickListener(this))
    return view
  }

  /**
   * The title is a getter, so the string is looked up again on every read.
   */
  override val title get():String = getStringByName("settings_credit")
  override val sortOrder get(): Int? = null
}
