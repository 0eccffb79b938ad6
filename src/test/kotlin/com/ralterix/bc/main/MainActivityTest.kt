/*
 * Checks that the manifest's launcher activity is MainActivity and that the bottom tabs switch
 * screens. After each tab click, a text found on that screen must exist, and returning to 首页 must
 * bring the home content back.
 */
package com.ralterix.bc.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launcherOpensHomeAndEachTabShowsItsScreen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() also fails if a second activity claims MAIN/LAUNCHER.
        assertEquals(MainActivity::class.java.name, context.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)

        // Waits up to 5 s for the home actions before checking the home texts.
        rule.waitUntil(5000) { rule.onAllNodesWithText("顺序练习").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("星程学车").assertExists()
        rule.onNodeWithText("科目一速记口诀").assertExists()

        rule.onNodeWithText("错题").performClick()
        rule.onNodeWithText("错题库").assertExists()
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText("欢迎使用 星程学车").assertExists()
        rule.onNodeWithText("首页").performClick()
        rule.onNodeWithText("科目一速记口诀").assertExists()
    }
}
