/*
 * Opens random practice on the shared PracticeScreen. The subject comes from the intent extra,
 * falling back to RandomPracticeSession.subject. The question list is read once in onCreate, so
 * this screen shows whatever order the session holds at that moment.
 */
package com.ralterix.bc.practice.random

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ralterix.bc.practice.PracticeScreen
import com.ralterix.bc.practice.subjectName
import session.RandomPracticeSession

/** 随机练习 over the shuffled copy RandomPracticeSession keeps. */
class RandomPracticeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subject = intent.getIntExtra("extra_subject_type", RandomPracticeSession.subject)
        val questions = RandomPracticeSession.questions
        setContent {
            PracticeScreen("${subjectName(subject)} 随机练习", subject, questions, wrongPractice = false, onBack = ::finish)
        }
    }
}
