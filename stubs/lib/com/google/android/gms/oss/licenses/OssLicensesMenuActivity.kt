// Stand-in for Play services' OSS licenses screen (play-services-oss-licenses is not served by the registries
// here): a plain activity that shows the title it is started with.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: title
        setContentView(TextView(this).apply { text = title })
    }
}
