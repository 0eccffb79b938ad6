/*
 * Drives the rows of the 我的 tab in MainActivity. For rows that open a page, the test takes the
 * started Intent, builds that activity with Robolectric and searches its view tree with the all,
 * texts and tap helpers from the setting package. Rows that end the session are checked through
 * their toast, a 3 s timer on the main looper and the ActivityManager shadow's data-cleared flag.
 */
package com.ralterix.bc.main.tab

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralterix.bc.main.MainActivity
import com.valbelix.setting.AboutToolSetActivity
import com.valbelix.setting.FeedBackSettingActivity
import com.valbelix.setting.PolicyToolsSetActivity
import com.valbelix.setting.all
import com.valbelix.setting.tap
import com.valbelix.setting.texts
import config.PolicyUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfileScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** 我的 → the row [text]; returns the Intent it started, if any. */
    private fun open(text: String): Intent? {
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
        // nextStartedActivity takes the intent out of Robolectric's record, so each call sees a
        // new one, and it returns null when the row started nothing.
        return shadowOf(rule.activity).nextStartedActivity
    }

    private fun <T : android.app.Activity> start(cls: Class<T>, intent: Intent?) =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun userAgreementOpensThePolicyPage() {
        val page = start(PolicyToolsSetActivity::class.java, open("用户协议"))
        assertTrue(page.window.decorView.texts().contains("用户协议"))
        // The page must hold exactly one WebView, loaded with the agreement URL.
        val url = shadowOf(page.window.decorView.all().filterIsInstance<WebView>().single()).lastLoadedUrl
        assertEquals(PolicyUrls.userAgreementUrl, url)
        page.assets.open(url.removePrefix("file:///android_asset/")).close()
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val texts = start(AboutToolSetActivity::class.java, open("关于我们")).window.decorView.texts()
        // The texts list is passed as the failure message, to show what the page held.
        assertTrue(texts.toString(), texts.containsAll(listOf("星程学车", "版本 1.0")))
    }

    @Test
    fun feedbackRefusesEmptyTextAndConfirmsText() {
        val page = start(FeedBackSettingActivity::class.java, open("意见反馈"))
        val root = page.window.decorView
        root.tap("提交")
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        root.all().filterIsInstance<EditText>().single().setText("题目解析再详细些")
        root.tap("提交")
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    /** Confirms the dialogs [steps], opens the tab [thenOpen], then expects the app to leave 3 s later. */
    private fun leavesAfterThreeSeconds(row: String, vararg steps: String, thenOpen: String? = null) {
        open(row)
        steps.forEach { rule.onNodeWithText(it).performClick() }
        rule.waitForIdle()
        assertEquals("操作成功，3秒后应用将自动退出", ShadowToast.getTextOfLatestToast())
        thenOpen?.let { rule.onNodeWithText(it).performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS)
        assertFalse(rule.activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertTrue(rule.activity.isFinishing)
    }

    /**
     * Robolectric sets this flag once ActivityManager.clearApplicationUserData is called.
     */
    private fun dataCleared() = shadowOf(
        rule.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    ).isApplicationUserDataCleared

    @Test
    fun revokeConsentClearsDataAndLeaves() {
        // Revoking consent needs one confirmation and must clear the app's data.
        leavesAfterThreeSeconds("撤销同意用户协议", "确定退出", thenOpen = "首页")
        assertTrue(dataCleared())
    }

    @Test
    fun cancelAccountAsksTwiceAndLeaves() {
        // Cancelling the account needs two confirmations and, on this screen, must leave the data
        // in place.
        leavesAfterThreeSeconds("账号注销", "确定", "确定注销")
        assertFalse(dataCleared())
    }
}
