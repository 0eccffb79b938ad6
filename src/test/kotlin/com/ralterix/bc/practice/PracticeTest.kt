/*
 * End-to-end tests of practice flows from MainActivity. A home action or wrong category asks for
 * another activity, startAsked builds it from that intent so the Compose rule reaches its screen,
 * and the answers tapped there land in PracticeProgressRepository. The 错题 tab must then show them.
 * The shared stores PracticeSessionStore, RandomPracticeSession and PracticeRecords are read or
 * set directly, and the last test checks the repository's counting rules without any screen.
 */
package com.ralterix.bc.practice

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.ralterix.bc.data.model.QuestionItem
import com.ralterix.bc.main.MainActivity
import com.ralterix.bc.viewmodel.SubjectViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import practice.PracticeRecords
import repository.PracticeProgressRepository
import session.PracticeSessionStore
import session.RandomPracticeSession

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PracticeTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Clicks the first node whose text matches, and fails if nothing matches; substring lets a
     * long option label be hit by its start.
     */
    private fun tap(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring)[0].performClick()

    private fun tapHome(action: String) {
        // Home actions are tapped only once subject one's questions are in the activity's own
        // SubjectViewModel.
        rule.waitUntil(10_000) { ViewModelProvider(rule.activity)[SubjectViewModel::class.java].subjectOneQuestions.value.isNotEmpty() }
        tap(action)
    }

    /** Starts the activity the app asked for last. */
    @Suppress("UNCHECKED_CAST")
    private fun startAsked(): ActivityController<Activity> {
        // Idling first lets the click's posted work run, so the newest intent is recorded before
        // it is taken.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(rule.activity).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    private fun back(screen: ActivityController<Activity>) {
        rule.onNodeWithContentDescription("返回").performClick()
        assertTrue(screen.get().isFinishing)
        // In Robolectric finish() only marks the activity, so the controller drives it to
        // destroyed afterwards.
        screen.pause().stop().destroy()
    }

    private fun reopenWrongTab() {
        tap("首页")
        tap("错题")
    }

    /** 科目一 顺序练习: 101 (单选) answered wrong, 102 (多选) right, back, then the 错题 tab. */
    private fun practiseOrderThenOpenWrongTab() {
        tapHome("顺序练习")
        val order = startAsked()
        rule.onNodeWithText("科目一 顺序练习").assertExists()
        tap("B. 40公里/小时")
        tap("下一题")
        // Question 102 needs three options, picked by substring, and then 确认, while the
        // single-choice 101 is answered by one tap.
        listOf("A. 饮酒", "B. 造成", "D. 驾驶与").forEach { tap(it, substring = true) }
        tap("确认")
        back(order)
        tap("错题")
    }

    @Test
    fun orderPracticeAnswersShowInWrongTab() {
        practiseOrderThenOpenWrongTab()
        rule.onNodeWithText("50%").assertExists()
        rule.onNodeWithText("错题1/已做2").assertExists()
        // 今日错题 1; 多次错题 0, as no question was missed twice
        rule.onAllNodesWithText("1").assertCountEquals(1)
        rule.onNodeWithText("0").assertExists()
        rule.onNodeWithText("单选题答错1次").assertExists()
        rule.onAllNodesWithText("多选题答错", substring = true).assertCountEquals(0)
    }

    @Test
    fun categoryOpensWrongPracticeAndRightAnswerRemovesWithSwitchOn() {
        practiseOrderThenOpenWrongTab()
        // The only toggleable node is the switch that, in this test, lets a right answer in wrong
        // practice remove the question; it starts off.
        rule.onNode(isToggleable()).performClick()
        tap("单选题答错1次")
        val wrong = startAsked()
        rule.onNodeWithText("科目一 错题练习").assertExists()
        rule.onNodeWithText("1/1").assertExists()
        rule.onNodeWithText("在没有道路中心线", substring = true).assertExists()
        // This option counts as the right answer, since the wrong count must drop to 0.
        tap("A. 30公里/小时")
        back(wrong)
        reopenWrongTab()
        // 已做 stays 2, because answering again in wrong practice adds no new question.
        rule.onNodeWithText("错题0/已做2").assertExists()
        rule.onNodeWithText("暂无错题，继续保持～").assertExists()
    }

    @Test
    fun switchIsKeptPerSubject() {
        tap("错题")
        // The switch starts off; turning it on for 科目一 must leave 科目四 off and must survive leaving
        // the tab.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        tap("科目四")
        rule.onNode(isToggleable()).assertIsOff()
        tap("科目一")
        rule.onNode(isToggleable()).assertIsOn()
        reopenWrongTab()
        rule.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun clearWrongAsksFirst() {
        practiseOrderThenOpenWrongTab()
        tap("清空错题")
        rule.onNodeWithText("确认清空科目一错题？").assertExists()
        tap("取消")
        rule.onNodeWithText("错题1/已做2").assertExists()
        tap("清空错题")
        tap("确定")
        rule.onNodeWithText("错题0/已做2").assertExists()
    }

    @Test
    fun randomPracticeHoldsOrderQuestionsShuffled() {
        tapHome("顺序练习")
        // Takes the order-practice intent out of the record; this test only needs the list that
        // action stored.
        shadowOf(rule.activity).nextStartedActivity
        val order = PracticeSessionStore.orderQuestions
        // Each of the ten taps stores a new RandomPracticeSession.questions, and each must hold
        // the same questions as the order list.
        val shuffles = List(10) { tap("随机练习"); RandomPracticeSession.questions }
        shuffles.forEach { assertEquals(order.sortedBy { q -> q.id }, it.sortedBy { q -> q.id }) }
        // At least one shuffle must differ from the order. With 5 questions, as subject one has in
        // the home test, a shuffle matches the order 1 time in 120, so ten matches happen about
        // once in 120^10.
        assertTrue(shuffles.any { it != order })
        startAsked()
        rule.onNodeWithText("科目一 随机练习").assertExists()
        rule.onNodeWithText("1/${order.size}").assertExists()
        // The screen must show the stored list's first question, that is, the last shuffle.
        rule.onNodeWithText(RandomPracticeSession.questions[0].question).assertExists()
    }

    @Test
    fun repositoryRules() {
        val q = QuestionItem(7, "题", listOf("正确", "错误"), listOf(0), 3, 1, "", "", 1, false, null, 0.0, false)
        // Trace for question 7: one miss gives repeatedWrong 0. Two more misses give one wrong
        // item, total 1 (questions, not answers) and repeatedWrong 1. Right answers keep the item
        // while auto-remove is off; with it on, a right answer in wrong practice removes it. A new
        // miss then counts once again, so repeatedWrong is back to 0. clear(1) empties subject 1,
        // while subject 4 keeps its own entry.
        val repo = PracticeProgressRepository
        repo.record(1, q, correct = false, wrongPractice = false)
        assertEquals(0, repo.summary(1).repeatedWrong())
        repeat(2) { repo.record(1, q, correct = false, wrongPractice = false) }
        assertEquals(listOf(7), repo.summary(1).wrongItems().map { it.id })
        assertEquals(1, repo.summary(1).total())
        assertEquals(1, repo.summary(1).repeatedWrong())
        repo.record(1, q, correct = true, wrongPractice = false)
        repo.record(1, q, correct = true, wrongPractice = true)
        assertEquals(1, repo.summary(1).wrongItems().size)
        PracticeRecords.setAutoRemove(1, true)
        repo.record(1, q, correct = true, wrongPractice = true)
        assertTrue(repo.summary(1).wrongItems().isEmpty())
        repo.record(1, q, correct = false, wrongPractice = false)
        repo.record(4, q.copy(subject = 4), correct = false, wrongPractice = false)
        assertEquals(0, repo.summary(1).repeatedWrong())
        repo.clear(1)
        assertTrue(repo.summary(1).wrongItems().isEmpty())
        assertEquals(1, repo.summary(4).wrongItems().size)
    }
}
