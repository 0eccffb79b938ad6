/*
 * Hosts the app's bottom-tab navigation and owns the two view models the tabs share. onCreate
 * loads the question bank once. MainTabs then shows one tab screen at a time above a three-item
 * bar whose selection survives recreation. The home tab gets both view models, and the profile tab
 * gets callbacks that open the about, feedback and policy activities, with policy pages opened
 * through openPolicy. A permission result with any grant restarts locating on the shared
 * WeatherViewModel.
 */
package com.ralterix.bc.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.drawable.DrawableRes
import com.ralterix.bc.main.tab.ProfileScreen
import com.ralterix.bc.main.tab.WatermarkScreen
import com.ralterix.bc.main.tab.WrongQuizScreen
import com.ralterix.bc.viewmodel.SubjectViewModel
import com.valbelix.setting.AboutToolSetActivity
import com.valbelix.setting.FeedBackSettingActivity
import com.valbelix.setting.PolicyToolsSetActivity
import config.PolicyUrls
import theme.ThemeColors
import weather.WeatherViewModel

/**
 * The launcher: three tabs, 首页, 错题 and 我的, over one SubjectViewModel and one WeatherViewModel.
 */
class MainActivity : ComponentActivity() {

    private val subjectViewModel: SubjectViewModel by viewModels()
    private val weatherViewModel: WeatherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only when the bank is empty, so a rotated or recreated activity reuses what the
        // view model already holds.
        if (subjectViewModel.allQuestions.value.isEmpty()) subjectViewModel.loadQuestions(applicationContext)
        setContent { MainTabs() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Locating runs on the same WeatherViewModel that the home tab receives, so the home tab
        // sees the result of a grant.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) weatherViewModel.locate(this)
    }

    @Composable
    private fun MainTabs() {
        // rememberSaveable keeps the chosen tab across rotation and process recreation.
        var tab by rememberSaveable { mutableIntStateOf(0) }
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            Box(modifier = Modifier.weight(1f)) {
                // Any value other than 0 or 1 falls through to the profile tab.
                when (tab) {
                    0 -> WatermarkScreen(weatherViewModel, subjectViewModel)
                    1 -> WrongQuizScreen()
                    else -> ProfileScreen(
                        onUserAgreementClick = { openPolicy("用户协议", PolicyUrls.userAgreementUrl) },
                        onPrivacyClick = { openPolicy("隐私协议", PolicyUrls.privacyPolicyUrl) },
                        onAboutClick = { startActivity(Intent(this@MainActivity, AboutToolSetActivity::class.java)) },
                        onFeedbackClick = { startActivity(Intent(this@MainActivity, FeedBackSettingActivity::class.java)) }
                    )
                }
            }
            // navigationBarsPadding lifts the 60.dp bar above the system navigation bar.
            Row(modifier = Modifier.fillMaxWidth().navigationBarsPadding().height(60.dp)) {
                TabItem("首页", DrawableRes.icon_tab_1_def, DrawableRes.icon_tab_1_true, tab == 0) { tab = 0 }
                TabItem("错题", DrawableRes.icon_tab_2_def, DrawableRes.icon_tab_2_true, tab == 1) { tab = 1 }
                TabItem("我的", DrawableRes.icon_tab_3_def, DrawableRes.icon_tab_3_true, tab == 2) { tab = 2 }
            }
        }
    }

    @Composable
    private fun RowScope.TabItem(
        title: String,
        icon: Int,
        selectedIcon: Int,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // Each item takes an equal third of the bar, and the whole cell, not just the icon, takes
        // taps.
        Column(
            modifier = Modifier.weight(1f).fillMaxSize().clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The selected flag swaps both the icon and the text colour.
            Image(
                painter = painterResource(if (selected) selectedIcon else icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = title,
                fontSize = 12.sp,
                color = if (selected) ThemeColors.SelectedTab else ThemeColors.UnselectedTab
            )
        }
    }

    /**
     * Passes the title and url as extras under the keys that PolicyToolsSetActivity defines, so
     * both sides must keep using the same keys.
     */
    private fun openPolicy(title: String, url: String) {
        startActivity(
            Intent(this, PolicyToolsSetActivity::class.java)
                .putExtra(PolicyToolsSetActivity.titleKey, title)
                .putExtra(PolicyToolsSetActivity.urlKey, url)
        )
    }
}
