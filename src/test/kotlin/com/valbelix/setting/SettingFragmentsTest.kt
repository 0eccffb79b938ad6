/*
 * Tests five setting fragments hosted in a bare AppCompatActivity, and defines View helpers that
 * ProfileScreenTest also uses: all walks the tree, texts lists its TextView strings and tap clicks
 * by label. Every fragment must restore and save the isSetting switch and open its four link
 * pages. The account rows must confirm, toast and end after 3 s, even across recreation, and the
 * shared SettingToolFragment4 must not keep a destroyed host alive.
 */
package com.valbelix.setting

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import config.PolicyUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/** Every view of the tree, depth first. */
internal fun View.all(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

/**
 * Button, EditText and Switch extend TextView, so their labels are listed too, in the same
 * depth-first order.
 */
internal fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }

/** Taps the row (the parent of the label) or the control showing [text]. */
internal fun View.tap(text: String) {
    // Matches the whole text; first() throws if no label matches. The parent is clicked only if it
    // has a listener, so a label inside a clickable row taps the row; otherwise the label itself
    // is clicked.
    val label = all().filterIsInstance<TextView>().first { it.text.toString() == text }
    ((label.parent as? View)?.takeIf { it.hasOnClickListeners() } ?: label).performClick()
    // Runs what the click posted before the caller checks dialogs, toasts or started activities.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class SettingFragmentsTest {

    /**
     * Callers that pass their own controller keep it, so they can recreate or destroy the host
     * later.
     */
    private fun host(
        fragment: Fragment,
        controller: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java),
    ): AppCompatActivity {
        // The theme is set before setup, because AppCompat activities need a Theme.AppCompat
        // descendant when their content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun eachFragmentRestoresAndStoresItsSwitchAndOpensItsLinks() {
        val fragments = listOf(
            SettingToolFragment(), Setting4ToolFragment(), SettingToolFragment2(), SettingToolFragment3(), SettingToolFragment4()
        )
        for (fragment in fragments) {
            val name = fragment.javaClass.simpleName
            val prefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
            // The value is stored as true before hosting, so a checked switch proves it was read
            // back.
            prefs.edit().putBoolean("isSetting", true).commit()
            val activity = host(fragment)
            val root = fragment.requireView()
            val switch = root.all().filterIsInstance<Switch>().single()
            assertTrue(name, switch.isChecked)
            switch.performClick()
            assertFalse(name, prefs.getBoolean("isSetting", true))
            assertEquals(name, "修改成功", ShadowToast.getTextOfLatestToast())

            // Pairs each label with the URL extra it must carry; the last two open other pages and
            // have no URL to check.
            val links = listOf(
                "用户协议" to PolicyUrls.userAgreementUrl, "隐私协议" to PolicyUrls.privacyPolicyUrl,
                "关于我们" to null, "意见反馈" to null
            )
            // Each tap's intent is taken at once, so started[i] belongs to links[i].
            val started = links.map { (text, _) ->
                root.tap(text)
                shadowOf(activity).nextStartedActivity
            }
            assertEquals(name, PolicyToolsSetActivity::class.java.name, started[0].component?.className)
            // The two policy rows must pass their label as the title and their URL through the
            // page's keys.
            links.take(2).forEachIndexed { i, (title, url) ->
                assertEquals(name, title, started[i].getStringExtra(PolicyToolsSetActivity.titleKey))
                assertEquals(name, url, started[i].getStringExtra(PolicyToolsSetActivity.urlKey))
            }
            assertEquals(name, AboutToolSetActivity::class.java.name, started[2].component?.className)
            assertEquals(name, FeedBackSettingActivity::class.java.name, started[3].component?.className)

            root.tap("返回")
            assertTrue(name, activity.isFinishing)
        }
    }

    @Test
    fun setting4CancelAccountAsksTwiceThenLeavesAfterThreeSeconds() {
        val activity = host(Setting4ToolFragment())
        activity.window.decorView.tap("账号注销")
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        // !== compares identity, so the second confirmation must be a new dialog, not the first
        // one shown again.
        assertTrue(second !== first && second.isShowing)
        assertFalse(activity.isFinishing)
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("操作成功，3秒后应用将自动退出", ShadowToast.getTextOfLatestToast())
        // 2900 ms and then 100 ms more puts the finish at exactly 3000 ms after the last
        // confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS)
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun revokeAndCancelStillWipeAndLeaveWhenTheScreenIsRecreatedWithinThreeSeconds() {
        // Pairs each row with the number of positive buttons it needs. Here both rows must clear
        // data, unlike 账号注销 on the 我的 tab.
        for ((row, confirmations) in listOf("撤销同意用户协议" to 1, "账号注销" to 2)) {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            val activity = host(SettingToolFragment2(), controller)
            activity.window.decorView.tap(row)
            repeat(confirmations) {
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // recreate replaces the host, but the checks still use the first instance, so the exit
            // started before recreation must wipe the data and finish that instance within 3 s.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
            val activityManager = activity.getSystemService(ActivityManager::class.java)
            assertTrue(row, shadowOf(activityManager).isApplicationUserDataCleared)
            assertTrue(row, activity.isFinishing)
        }
    }

    @Test
    fun sharedSettingToolFragment4LetsItsDestroyedHostGo() {
        fun hostAndDestroy(): WeakReference<AppCompatActivity> {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            // The fragment from getOrCreateInstance is the shared one, and only a WeakReference to
            // the host is kept, so the test itself does not hold the host.
            val activity = WeakReference(host(SettingToolFragment4.getOrCreateInstance(), controller))
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
        val activity = hostAndDestroy()
        // System.gc is only a request, so up to five tries are made 50 ms apart. A null reference
        // then means nothing, the shared fragment included, still reaches the destroyed activity.
        repeat(5) { if (activity.get() != null) { System.gc(); Thread.sleep(50) } }
        assertEquals(null, activity.get())
    }
}
