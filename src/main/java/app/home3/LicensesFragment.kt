/*
 * Shows the license list. onCreateView inflates the layout and keeps its RecyclerView.
 * onViewCreated then reads the entries from the licenses XML resource, may append an Others entry,
 * and attaches the adapter and a divider. Taps come back through onLicenseClick, which either
 * opens the OSS licenses menu activity or hands the item's URL to openUri.
 */
package app.home3

import android.content.Intent
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.galritro.app.R
import app.ui2.Labeled
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import util.drawableById
import util.openUri
import util.parseUri
import util.stringByName
import app.home.ConditionalDividerDecoration

class LicensesFragment : Fragment(), Labeled, CategoryItem {
  override val title: String get() = stringByName("settings_license")
  override val sortOrder: Int? get() = null

  /**
   * Assigned in onCreateView, so it cannot be read before the view has been created.
   */
  lateinit var recyclerView: RecyclerView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_license, container, false)

    recyclerView = view.findViewById(R.id.license_recycler_view)

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val parser: XmlResourceParser = view.context.resources.getXml(R.xml.licenses)
    var eventType = parser.eventType
    var libraries = mutableListOf<LicenseItem>()
    var name: String? = null
    var url: String? = null
    var licenseText: String? = null
    // Pull-parser walk: name and url come from each opening licenses or license tag, licenseText
    // comes from the latest text event, and an entry is stored when a license tag closes.
    while (eventType != XmlPullParser.END_DOCUMENT) {
      when (eventType) {
        XmlPullParser.START_TAG ->
          if (parser.name == "licenses" || parser.name == "license") {
            name = parser.getAttributeValue(null, "name")
            url = parser.getAttributeValue(null, "url")
          } else {
            // Any tag other than licenses or license aborts with an exception, so the resource may
            // contain only those two.
            throw XmlPullParserException("Unknown tag ${parser.name}")
          }
        XmlPullParser.END_TAG -> {
          if (parser.name == "license") {
            // A missing name becomes an empty string, while url and text may stay null.
            libraries.add(LicenseItem(name ?: "", url, licenseText))
          }
        }
        XmlPullParser.TEXT -> {
          // Each line is trimmed on its own, so XML indentation is dropped but line breaks are
          // kept.
          licenseText = parser.text.split("\n").joinToString("\n") { it.trim() }
        }
      }
      eventType = parser.next()
    }
    parser.close()
    // The "Others" entry is only added when the OSS licenses activity can be accessed.
    runCatching {
      OssLicensesMenuActivity.X
      libraries.add(LicenseItem("Others", "others", null))
    }

    val layoutManager = LinearLayoutManager(view.context)
    val adapter = ErrorCallbacks(libraries, this)

    recyclerView.run {
      setHasFixedSize(true)
      this.layoutManager = layoutManager
      this.adapter = adapter
      // The divider decoration is attached only when the drawable resolves.
      view.context.drawableById(R.drawable.divider)?.let {
        val divider = ConditionalDividerDecoration(view.context)
        divider.setDrawable(it)
        addItemDecoration(divider)
      }
    }
  }

  /**
   * Called when the user clicks on a license link.
   *
   * @param item The model object bound to the license item that was clicked on.
   */
  override fun onLicenseClick(item: LicenseItem) {
    val url = item.url
    // "others" is the marker URL given to the Others entry in onViewCreated.
    if (url == "others") {
      // Returns without doing anything when the fragment has no context.
      val intent = Intent(context ?: return, OssLicensesMenuActivity::class.java)
      intent.putExtra("title", stringByName("settings_license"))
      startActivity(intent)
    } else {
      // A null url reaches openUri as null.
      openUri(url?.let { parseUri(it) })
    }
  }
}
