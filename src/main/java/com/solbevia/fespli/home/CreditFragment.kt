/*
 * Credits screen: it inflates the credit layout and takes its action-bar title from a string
 * looked up by name. Tapping one of three images opens a URL, also looked up by name, in a Chrome
 * custom tab.
 */
package com.solbevia.fespli.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.startChromeTabsIntent

class CreditFragment : Fragment(), HasActionBar {
  override fun actionBarTitle(): String? = getStringByName("settings_credit")

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_credit, container, false)
    // The eyecatch image and the service logo both open credit_url; only the developer logo opens
    // developer_url.
    view.findViewById<ImageView>(R.id.service_eyecatch).setOnClickListener {
      startChromeTabsIntent(Uri.parse(getStringByName("credit_url")))
    }
    view.findViewById<ImageView>(R.id.service_logo).setOnClickListener {
      startChromeTabsIntent(Uri.parse(getStringByName("credit_url")))
    }
    view.findViewById<ImageView>(R.id.developer_logo).setOnClickListener {
      startChromeTabsIntent(Uri.parse(getStringByName("developer_url")))
    }
    return view
  }
}
