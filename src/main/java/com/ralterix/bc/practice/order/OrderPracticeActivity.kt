/*
 * Opens sequential practice on the shared PracticeScreen. The subject comes from the intent extra,
 * or from PracticeSessionStore.subjectType when the extra is absent. The question list is read
 * once in onCreate and never changes during the session.
 */
package com.ralterix.bc.practice.order

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ralterix.bc.practice.PracticeScreen
import com.ralterix.bc.practice.subjectName
import session.PracticeSessionStore

/** 顺序练习 over the questions the home page put in PracticeSessionStore. */
class OrderPracticeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subject = intent.getIntExtra("extra_subject_type", PracticeSessionStore.subjectType)
        val questions = PracticeSessionStore.orderQuestions
        setContent {
            PracticeScreen("${subjectName(subject)} 顺序练习", subject, questions, wrongPractice = false, onBack = ::finish)
        }
    }
}
