/*
 * Fills a fixed settings layout. The back view finishes the activity, and the version text is
 * built from versionName, looked up in the package manager for this app's own package each time
 * the activity is created.
 */
package com.valbelix.setting

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.bc.R

/**
 * The app's logo, name and version.
 */
class AboutToolSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_about)
        findViewById<TextView>(R.id.setting_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_title).text = "关于我们"
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.setting_about_version).text = "版本 $version"
    }
}
