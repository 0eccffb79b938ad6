/*
 * Builds the wrong-question list for a subject from PracticeProgressRepository. It can narrow that
 * list to one question type, then runs it on PracticeScreen with wrongPractice set to true.
 */
package com.ralterix.bc.practice.wrong

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.ralterix.bc.practice.PracticeScreen
import com.ralterix.bc.practice.subjectName
import repository.PracticeProgressRepository

/** 错题练习 over a subject's wrong questions, or only those of wrong_question_type when given. */
class WrongPracticeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subject = intent.getIntExtra("wrong_subject_type", 1)
        val type = intent.getIntExtra("wrong_question_type", 0)
        // A type of 0, which is also the default, keeps every wrong question. For example, a type
        // of 2 keeps only the questions whose type is 2.
        val questions = PracticeProgressRepository.summary(subject).wrongItems().filter { type == 0 || it.type == type }
        setContent {
            PracticeScreen("${subjectName(subject)} 错题练习", subject, questions, wrongPractice = true, onBack = ::finish)
        }
    }
}
