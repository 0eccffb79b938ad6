/*
 * Collects one piece of feedback text and stores it in local preferences, then closes.
 */
package com.valbelix.setting

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.bc.R

/**
 * A text box and a submit button. The text is kept under "feedback" in "myPreferences".
 */
class FeedBackSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_feedback)
        findViewById<TextView>(R.id.setting_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_title).text = "意见反馈"
        val input = findViewById<EditText>(R.id.setting_feedback_input)
        findViewById<TextView>(R.id.setting_feedback_submit).setOnClickListener {
            val text = input.text.toString().trim()
            // Input made only of whitespace trims down to empty, so it is rejected here and
            // nothing is written.
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Each submit replaces the previous value, because all feedback is stored under the
            // single key "feedback". commit() writes synchronously before the toast and finish().
            getSharedPreferences("myPreferences", Context.MODE_PRIVATE).edit()
                .putString("feedback", text).commit()
            Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
