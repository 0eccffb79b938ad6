/*
 * Robolectric UI tests for the mock exam. One test drives the exam from the home page through
 * answering, submitting, scoring and retaking. Two others set PracticeSessionStore directly to
 * check an empty subject and the 45-minute countdown, and the last checks AnswerChecker's
 * exact-set rule. Exam activities are built with Robolectric and queried through the Compose rule
 * of MainActivity. PracticeSessionStore is process-wide, so each test sets the list it needs
 * before opening the exam.
 */
package app.exam

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralterix.bc.data.model.QuestionItem
import com.ralterix.bc.main.MainActivity
import com.ralterix.bc.practice.exam.ExamPracticeActivity
import common.AnswerChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import session.PracticeSessionStore

/**
 * The 1600dp-tall window keeps the asserted nodes inside the screen bounds that assertIsDisplayed
 * checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExamTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // The exam's countdown would keep ticking into the next test: close every exam started here.
    private val exams = mutableListOf<ActivityController<ExamPracticeActivity>>()

    @After
    fun closeExams() = exams.forEach { it.close() }

    private fun start(intent: Intent) {
        exams += Robolectric.buildActivity(ExamPracticeActivity::class.java, intent).setup()
    }

    /**
     * Every question built here has id 1 and options 甲 to 丁; only the type and the answer indexes
     * vary.
     */
    private fun q(type: Int, answer: List<Int>) =
        QuestionItem(1, "题", listOf("甲", "乙", "丙", "丁"), answer, type, 1, "", "", 1, false, null, 0.0, false)

    private fun openExam(subject: Int) {
        start(Intent(rule.activity, ExamPracticeActivity::class.java).putExtra("exam_subject_type", subject))
        rule.onNodeWithText("开始考试").performClick()
    }

    /**
     * Char arithmetic builds the label: index 2 gives 'C', so the node text is "C. 丙".
     */
    private fun option(question: QuestionItem, index: Int) =
        rule.onNodeWithText("${'A' + index}. ${question.options[index]}").performClick()

    @Test
    fun subjectOneExamFromHome() {
        // Waits up to 10 s for the home entry to appear before clicking it.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("模拟考试").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("模拟考试")[0].performClick()
        // Idling the main looper lets the click's startActivity run, so nextStartedActivity
        // returns its intent.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(rule.activity).nextStartedActivity
        start(intent)
        val questions = PracticeSessionStore.examQuestions(1)
        val n = questions.size
        val (single, multiple) = questions[0] to questions[1]
        assertEquals(listOf(101, 102), listOf(single.id, multiple.id))
        rule.onNodeWithText("开始考试").performClick()
        rule.onNodeWithText("45:00").assertIsDisplayed()
        rule.onNodeWithText(single.question).assertIsDisplayed()
        option(single, single.answer[0])
        rule.onNodeWithText("下一题").performClick()
        // Only the first of the multiple-choice answers is picked; under the exact-set rule, that
        // counts as wrong whenever the answer has two or more options.
        option(multiple, multiple.answer[0])
        rule.onNodeWithText("确认").performClick()
        rule.onNodeWithText("交卷").performClick()
        rule.onNodeWithText("共 $n 题，答对 1 题，答错 1 题").assertIsDisplayed()
        // Integer division: with n = 40, the one right answer scores 100 / 40 = 2 分.
        rule.onNodeWithText("得分：${100 / n} 分（不合格）").assertIsDisplayed()
        rule.onNodeWithText("重新考试").performClick()
        rule.onNodeWithText(single.question).assertIsDisplayed()
        rule.onNodeWithText("0/$n").assertIsDisplayed()
    }

    @Test
    fun subjectWithoutQuestionsShowsResultAtOnce() {
        PracticeSessionStore.setSubjectFourExamQuestions(emptyList())
        openExam(4)
        rule.onNodeWithText("共 0 题，答对 0 题，答错 0 题").assertIsDisplayed()
        rule.onNodeWithText("得分：0 分（不合格）").assertIsDisplayed()
    }

    @Test
    fun countdownEndsTheExam() {
        PracticeSessionStore.setSubjectOneExamQuestions(listOf(q(1, listOf(0))))
        openExam(1)
        rule.mainClock.autoAdvance = false
        // 45 minutes is 2,700,000 ms, and autoAdvance is off, so only these calls move the clock.
        // After 2,699,500 ms, half a second remains, which the timer shows as 00:01; one more
        // second ends the exam.
        rule.mainClock.advanceTimeBy(2699_500)
        rule.onNodeWithText("00:01").assertExists()
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("考试结束").assertExists()
    }

    @Test
    fun answerCheckerNeedsExactlyTheAnswerSet() {
        // Order within the picked set does not matter, but a subset or a superset of the answer
        // counts as wrong, for every question type.
        assertTrue(AnswerChecker.isCorrect(q(1, listOf(2)), setOf(2)))
        assertFalse(AnswerChecker.isCorrect(q(1, listOf(2)), setOf(1)))
        val multiple = q(2, listOf(0, 2, 3))
        assertTrue(AnswerChecker.isCorrect(multiple, setOf(3, 0, 2)))
        assertFalse(AnswerChecker.isCorrect(multiple, setOf(0, 2)))
        assertFalse(AnswerChecker.isCorrect(multiple, setOf(0, 1, 2, 3)))
        assertTrue(AnswerChecker.isCorrect(q(3, listOf(1)), setOf(1)))
        assertFalse(AnswerChecker.isCorrect(q(3, listOf(1)), setOf(0)))
    }
}
