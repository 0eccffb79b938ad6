/*
 * Opens the mock exam for one subject. The subject falls back to 1 when the extra is missing, and
 * the question list comes from PracticeSessionStore for that subject. Finishing the activity is
 * the screen's back action.
 */
package com.ralterix.bc.practice.exam

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.exam.ExamPracticeScreen
import session.PracticeSessionStore

/**
 * The mock exam of the subject in the extra "exam_subject_type" (1 or 4), over the list the home
 * page handed to PracticeSessionStore.
 */
class ExamPracticeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subject = intent.getIntExtra("exam_subject_type", 1)
        setContent {
            ExamPracticeScreen(subject, PracticeSessionStore.examQuestions(subject), onBack = { finish() })
        }
    }
}
