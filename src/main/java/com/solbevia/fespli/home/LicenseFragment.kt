/*
 * Lists licenses parsed from the bundled licenses XML resource, adding an "Others" entry when the
 * Play Services OSS licenses activity class can be loaded. Tapping "Others" launches that
 * activity, and any other entry opens its url through startChromeTabsIntent. The list is built in
 * onViewCreated, after onCreateView has assigned recyclerView.
 */
package com.solbevia.fespli.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.startChromeTabsIntent
import com.solbevia.fespli.view.HidableDividerItemDecoration

class LicenseFragment : Fragment(), HasActionBar, LicenseRecyclerViewListener {
    private lateinit var recyclerView: RecyclerView

    override fun actionBarTitle(): String? = getStringByName("settings_license")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_license, container, false)

        recyclerView = rootView.findViewById(R.id.license_recycler_view)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = LicenseXmlParser.parse(view.context.resources.getXml(R.xml.licenses))
            .toMutableList()
            .also {
                try {
                    // Loading the class by name lets its absence be caught at runtime instead of
                    // failing when the activity is launched.
                    Class.forName("com.google.android.gms.oss.licenses.OssLicensesMenuActivity")
                    // The url "others" serves as a marker that onItemClick matches to open the OSS
                    // activity.
                    it.add(License("Others", "others", null))
                } catch (e: Throwable) {
                    // The OSS licenses activity is unavailable; no "Others" entry.
                }
            }
        val viewManager = LinearLayoutManager(view.context)
        val viewAdapter = LicenseAdapter(items, this)

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter

            // The divider decoration is added only when the drawable resolves.
            view.context
                .getDrawableWithCompat(R.drawable.divider)
                ?.also { divider ->
                    addItemDecoration(HidableDividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                        .apply {
                            setDrawable(divider)
                        })
                }
        }
    }

    override fun onItemClick(item: License) {
        when (item.url) {
            "others" -> {
                // A detached fragment has no context, so the tap does nothing.
                val context = context ?: return
                Intent(context, OssLicensesMenuActivity::class.java)
                    .apply {
                        // The localized title is passed under the "title" extra key.
                        putExtra("title", getStringByName("settings_license"))
                    }
                    .also {
                        startActivity(it)
                    }
            }
            else -> startChromeTabsIntent(item.url?.asUri())
        }
    }
}
