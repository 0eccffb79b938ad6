/*
 * Shows a page title and loads a web page into a WebView, both taken from the launching intent.
 */
package com.valbelix.setting

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.bc.R

/**
 * Shows one policy page: the title extra above a WebView of the url extra.
 */
class PolicyToolsSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_policy)
        findViewById<TextView>(R.id.setting_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_title).text = intent.getStringExtra(titleKey)
        // When the url extra is absent, an empty string is loaded instead of null.
        findViewById<WebView>(R.id.setting_policy_web).loadUrl(intent.getStringExtra(urlKey) ?: "")
    }

    /**
     * Callers use these keys to put the title and url into the launching intent.
     */
    companion object {
        const val titleKey = "title"
        const val urlKey = "url"
    }
}
