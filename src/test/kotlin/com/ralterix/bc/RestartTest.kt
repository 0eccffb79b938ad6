/*
 * Checks that screens work when a process restarts on them without MainActivity. A
 * WrongPracticeActivity built straight from an intent must list a record written into
 * PracticeProgressRepository and persist a right answer to SharedPreferences. A MainActivity
 * restored from a saved Bundle must load its questions again. createEmptyComposeRule launches
 * nothing; it only finds the Compose content of activities the test builds.
 */
package com.ralterix.bc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralterix.bc.data.model.QuestionItem
import com.ralterix.bc.main.MainActivity
import com.ralterix.bc.practice.wrong.WrongPracticeActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.PracticeProgressRepository

/** Android restarts a killed process on the screen it was on: no MainActivity runs before it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RestartTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun anyScreenStartsWithTheStoresAndMainActivityReloadsItsQuestions() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // One wrong answer for subject 1 puts this question into that subject's wrong list.
        val q = QuestionItem(7, "重启后的错题", listOf("正确", "错误"), listOf(0), 3, 1, "", "", 1, false, null, 0.0, false)
        PracticeProgressRepository.record(1, q, correct = false, wrongPractice = false)
        val wrong = Robolectric.buildActivity(
            WrongPracticeActivity::class.java, Intent(context, WrongPracticeActivity::class.java).putExtra("wrong_subject_type", 1)
        ).setup()
        rule.onNodeWithText("重启后的错题").assertExists()
        rule.onNodeWithText("A. 正确").performClick()
        val stored = context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE).getString("subject_1", null)
        // Tapping option A must be stored in the practice_progress JSON under key subject_1, with
        // id 7 among rightIds.
        assertTrue(stored!!.contains("\"rightIds\":[7]"))
        wrong.pause().stop().destroy()

        // Restored from saved state in a new process: a new, empty SubjectViewModel.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val state = Bundle().also { first.saveInstanceState(it) }
        first.pause().stop().destroy()
        // setup(state) rebuilds from the saved Bundle with a fresh view model; the wait passes
        // once "5", subject one's question total, is shown.
        Robolectric.buildActivity(MainActivity::class.java).setup(state)
        rule.waitUntil(5000) { rule.onAllNodesWithText("5").fetchSemanticsNodes().isNotEmpty() }
    }
}
