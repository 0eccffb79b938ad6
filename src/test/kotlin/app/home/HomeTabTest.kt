/*
 * Compose tests of MainActivity's home tab under Robolectric, on a very tall screen so every card
 * is laid out. Most tests write answers straight into PracticeProgressRepository and then check
 * the totals and rates the tab renders. One follows a point card into SubjectDetailActivity and
 * compares a drawn pixel with the drawable, which needs the native graphics mode. The last drives
 * SubjectViewModel.loadQuestions through load, which pumps the main looper until loading ends.
 */
package app.home

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.viewModels
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.res.drawable.DrawableRes
import com.ralterix.bc.detail.SubjectDetailActivity
import com.ralterix.bc.main.MainActivity
import com.ralterix.bc.viewmodel.SubjectViewModel
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import repository.PracticeProgressRepository
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class HomeTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each text must match exactly one node, since assertExists on a single-node query also fails
     * when several nodes match; a figure such as "4" must therefore appear only once on screen.
     */
    private fun shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    @Test
    fun subjectOneAndFourShowTheirTheoryPages() {
        rule.waitUntil(5000) { rule.onAllNodesWithText("题目总数").fetchSemanticsNodes().isNotEmpty() }
        // 科目一: 5 questions in questions.json, nothing answered yet
        shown("5", "题目总数", "0%", "顺序练习", "模拟考试", "随机练习", "科目一速记口诀")
        shown("万能判断法则", "灯光题技巧", "记分要点", "速度题技巧", "交警手势")
        // 科目四: answered and correct rate come from the practice records, read again on resume
        val four = rule.runOnIdle { rule.activity.viewModels<SubjectViewModel>().value.subjectFourQuestions.value }
        PracticeProgressRepository.record(4, four[0], false, false)
        PracticeProgressRepository.record(4, four[1], true, false)
        rule.onNodeWithText("科目四").performClick()
        // Subject four has four questions (ids 401 to 404, see the last test). Two are answered
        // and one of them is right, so 1 of 2 gives 50%.
        shown("4", "2", "50%")
        PracticeProgressRepository.record(4, four[2], true, false)
        // Going back through STARTED to RESUMED must show the new record: 2 right of 3 is 66.7%,
        // shown as 66%, so the rate is cut off, not rounded.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        shown("3", "66%", "顺序练习", "模拟考试", "随机练习", "科目四速记口诀")
        shown("灯光题口诀", "速度距离", "路段通行", "防抱死系统")
        rule.onNodeWithText("万能判断法则").assertDoesNotExist()
    }

    @Test
    fun correctRateCountsEachQuestionsLatestAnswerAndSurvivesClearingWrong() {
        rule.waitUntil(5000) { rule.onAllNodesWithText("题目总数").fetchSemanticsNodes().isNotEmpty() }
        // Trace: one[0] wrong; one[1] right then wrong; one[2] right; one[3] wrong then right.
        // Only each question's last answer counts, so four questions answered with two right gives
        // 50%, and clearing the wrong list must not change that.
        val one = rule.runOnIdle { rule.activity.viewModels<SubjectViewModel>().value.subjectOneQuestions.value }
        PracticeProgressRepository.record(1, one[0], false, false)
        PracticeProgressRepository.record(1, one[1], true, false)
        PracticeProgressRepository.record(1, one[1], false, false)
        PracticeProgressRepository.record(1, one[2], true, false)
        PracticeProgressRepository.record(1, one[3], false, false)
        PracticeProgressRepository.record(1, one[3], true, false)
        rule.onNodeWithText("错题").performClick()
        rule.onNodeWithText("清空错题").performClick()
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("首页").performClick()
        shown("4", "50%")
    }

    @Test
    fun subjectTwoAndThreeListPointsAndOpenTheirDetail() {
        // Matches every node with a content description; the test expects 5 such nodes on 科目二 and
        // 13 on 科目三.
        val cards = SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
        rule.onNodeWithText("科目二").performClick()
        rule.onAllNodes(cards).assertCountEquals(5)
        rule.onNodeWithText("侧方停车").performClick()
        // Robolectric only records the intent the click asked for; the test takes it and builds
        // the detail screen itself.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(SubjectDetailActivity::class.java.name, intent.component!!.className)

        rule.onNodeWithText("科目三").performClick()
        rule.onAllNodes(cards).assertCountEquals(13)

        val detail = Robolectric.buildActivity(SubjectDetailActivity::class.java, intent).setup().get()
        rule.onNodeWithText("侧方停车").assertExists()
        // the picture drawn is ic_cefang_detail (solid placeholder: compare its centre colour)
        val view = detail.window.decorView
        // The bitmap has the decor view's size and boundsInWindow uses the same window pixels, so
        // the node centre indexes the bitmap directly.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val c = rule.onNodeWithContentDescription("侧方停车").fetchSemanticsNode().boundsInWindow.center
        val picture = BitmapFactory.decodeResource(detail.resources, DrawableRes.ic_cefang_detail)
        // A solid image has one colour wherever it is sampled, so screen scaling cannot change the
        // centre pixel being compared.
        assertEquals(picture.getPixel(picture.width / 2, picture.height / 2), shot.getPixel(c.x.toInt(), c.y.toInt()))
        rule.onNodeWithContentDescription("返回").performClick()
        assertEquals(true, detail.isFinishing)
    }

    /**
     * Each turn runs queued main-looper work and sleeps 5 ms so work off the main thread can
     * progress, until isLoading is false or 5 s pass. The closing assertion makes a load that
     * never ends fail.
     */
    private fun load(vm: SubjectViewModel, context: Context) {
        vm.loadQuestions(context)
        val end = System.currentTimeMillis() + 5000
        while (vm.isLoading.value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(false, vm.isLoading.value)
    }

    @Test
    fun loadSplitsBySubjectAndAMissingFileEndsLoadingEmpty() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val vm = SubjectViewModel()
        // getAssets throws FileNotFoundException, as opening a missing asset would; loading must
        // still end, with every list empty.
        load(vm, object : ContextWrapper(app) {
            override fun getAssets(): AssetManager = throw FileNotFoundException("questions.json")
        })
        assertEquals(0, vm.allQuestions.value.size + vm.subjectOneQuestions.value.size + vm.subjectFourQuestions.value.size)

        // The same view model then loads the real assets, so a failed load must not block a later
        // one.
        load(vm, app)
        assertEquals(listOf(101, 102, 103, 104, 105), vm.subjectOneQuestions.value.map { it.id })
        assertEquals(listOf(401, 402, 403, 404), vm.subjectFourQuestions.value.map { it.id })
        assertEquals(listOf(1, 2, 3, 1, 3), vm.subjectOneQuestions.value.map { it.type })
        assertEquals("file:///android_asset/images/q104.png", vm.subjectOneQuestions.value[3].imageUrl)
    }
}
