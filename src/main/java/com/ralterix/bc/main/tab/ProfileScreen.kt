/*
 * Draws the profile tab: a header image, the app logo and a welcome line, then six menu rows, with
 * three confirmation dialogs kept in local state. The first four rows hand off to callbacks from
 * the caller, and the last two only raise dialog flags. Revoking consent shows a toast, waits
 * three seconds on a coroutine, clears the app's user data through ActivityManager and finishes
 * every activity in the task affinity. The account row runs a two-step chain, a logout prompt
 * followed by a cancel-account prompt. That prompt's confirm button waits the same three seconds
 * and finishes the activities without clearing data. SettingMenuItem draws each row as a white
 * rounded card with an icon, a title and an arrow.
 */
package com.ralterix.bc.main.tab

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.drawable.DrawableRes
import app.res.values.StringRes
import coil.compose.AsyncImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.ThemeColors

/**
 * Handles only its two destructive flows itself. What the other four rows open is decided by the
 * caller through the callbacks.
 */
@Composable
fun ProfileScreen(
    onUserAgreementClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onAboutClick: () -> Unit,
    onFeedbackClick: () -> Unit
) {
    // The same context supplies package info and the app name, shows the toasts, provides the
    // activity service and is cast to Activity to finish, so this screen must run inside an
    // Activity.
    val context = LocalContext.current
    // The app looks up its own package, which is always installed, so this lookup does not hit the
    // not-found case. The label is read again on every recomposition and is used only inside the
    // revoke-consent text.
    val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
    val appName = context.packageManager.getApplicationLabel(appInfo).toString()

    // Each flag controls one AlertDialog below. A plain remember keeps them across recompositions,
    // but an open dialog is lost when the activity is recreated.
    var showRevokeConsentDialog by remember { mutableStateOf(false) }
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showCancelAccountDialog by remember { mutableStateOf(false) }

    // Layered in order: the page background colour, then the header image, then the Scaffold with
    // the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.pageBackground)
    ) {
        // FillBounds stretches the image to the full width by 165 dp without keeping its aspect
        // ratio.
        AsyncImage(
            model = DrawableRes.stjk_home_header_bg,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(165.dp),
            contentScale = ContentScale.FillBounds
        )
        // Box draws its children in order, so the header image drawn first sits beneath this
        // Scaffold. The transparent container lets the image show through behind the top of the
        // list.
        Scaffold(
            topBar = {},
            containerColor = Color.Transparent
        ) { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 15.dp),
                contentPadding = PaddingValues(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All rows are placed in one item, so the list composes and scrolls them as a
                // single block.
                item {
                    // A 30dp gap above the logo at the top of the single list item.
                    Spacer(modifier = Modifier.height(30.dp))

                    // 应用 Logo
                    AsyncImage(
                        model = DrawableRes.ic_logo,
                        contentDescription = "Logo",
                        modifier = Modifier
                            .size(96.dp)
                            .shadow(8.dp, RoundedCornerShape(24.dp))
                            .clip(RoundedCornerShape(24.dp)),
                        contentScale = ContentScale.Crop
                    )

                    // A 17dp gap separates the logo from the welcome line. That line joins a fixed
                    // prefix with the app_name string resource, unlike the dialog text, which uses
                    // the package label.
                    Spacer(modifier = Modifier.height(17.dp))

                    // 欢迎文本
                    Text(
                        text = "欢迎使用 " + stringResource(StringRes.app_name),
                        color = Color(0XFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // A 31dp gap separates the welcome text from the first menu row.
                    Spacer(modifier = Modifier.height(31.dp))

                    // 用户协议
                    SettingMenuItem(
                        icon = DrawableRes.yhtk_icon,
                        title = "用户协议",
                        onClick = onUserAgreementClick
                    )

                    // Every menu row is 63dp tall with 10dp gaps, so each row step takes 73dp.
                    Spacer(modifier = Modifier.height(10.dp))

                    // 隐私协议
                    SettingMenuItem(
                        icon = DrawableRes.ysxy_icon,
                        title = "隐私协议",
                        onClick = onPrivacyClick
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // 关于我们
                    SettingMenuItem(
                        icon = DrawableRes.gywm_icon,
                        title = "关于我们",
                        onClick = onAboutClick
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // 意见反馈
                    SettingMenuItem(
                        icon = DrawableRes.yjfk_icon,
                        title = "意见反馈",
                        onClick = onFeedbackClick
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // Only raises the revoke flag. The wipe and the exit live in the dialog's
                    // confirm button.
                    SettingMenuItem(
                        icon = DrawableRes.cxyy_icon,
                        title = "撤销同意用户协议",
                        onClick = { showRevokeConsentDialog = true }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // This item opens the logout confirmation, not the cancel-account dialog. That
                    // dialog can only be reached through the logout dialog's confirm button.
                    SettingMenuItem(
                        icon = DrawableRes.zxzh_icon,
                        title = "账号注销",
                        onClick = { showLogoutDialog = true }
                    )
                    // The trailing 10dp adds to the list's 20dp bottom content padding, which
                    // leaves 30dp below the last row when the list is scrolled to the end.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }

    // Composed after the Box. AlertDialog opens in its own window, so its place in this function
    // changes nothing in the layout. The body text inserts appName, looked up above, in three
    // places.
    if (showRevokeConsentDialog) {
        // Back or an outside tap only clears the flag and touches no data.
        AlertDialog(
            onDismissRequest = { showRevokeConsentDialog = false },
            title = { Text("撤销同意用户协议") },
            text = {
                Text(
                    "撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对\"$appName\"隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。" +
                            "因为\"$appName\"服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供\"$appName\"的服务。" +
                            "确定撤销?"
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        MainScope().launch {
                            // The flag is cleared from a coroutine on a MainScope of its own, so the
                            // dialog closes when that coroutine runs rather than inside the click
                            // handler, and leaving the screen does not cancel the wipe and exit.
                            // The same applies to the cancel-account confirm button.
                            showRevokeConsentDialog = false
                            // The long toast and the 3000ms delay both run on the main-thread
                            // coroutine. delay suspends rather than blocks, so the UI keeps
                            // drawing while the toast is up.
                            Toast.makeText(context, "操作成功，3秒后应用将自动退出", Toast.LENGTH_LONG).show()
                            // The wait comes before the wipe. If no ActivityManager is returned,
                            // as? and ?. on the next line skip the clearing, and finishAffinity
                            // still runs either way.
                            delay(3000)
                            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
                            (context as Activity).finishAffinity()
                        }
                    }
                ) { Text("确定退出", color = ThemeColors.按钮文字色) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showRevokeConsentDialog = false
                }) {
                    // 取消 only hides the dialog, the same as dismissing it.
                    Text("取消")
                }
            }
        )
    }
    // This dialog is the first of two steps. Confirming it clears its own flag and sets the
    // cancel-account flag in the same click, so the second dialog replaces this one and the two
    // never show together.
    if (showLogoutDialog) {
        // Reached only from the 账号注销 row. Dismissing it with back or an outside tap also ends the
        // chain before the second step.
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            title = { Text("退出登录") },
            text = { Text("确定退出当前账号?") },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    showCancelAccountDialog = true
                }) { Text("确定", color = ThemeColors.按钮文字色) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                }) {
                    Text("取消")
                }
            }
        )
    }
    // The second step of the chain. Its confirm path runs the same toast, wait and finishAffinity
    // as the revoke dialog but makes no clearApplicationUserData call.
    if (showCancelAccountDialog) {
        AlertDialog(
            onDismissRequest = { showCancelAccountDialog = false },
            title = { Text("账号注销") },
            text = {
                Text(
                    "账号注销后无法恢复，注意！！！重复点击会在服务器执行多次！！！"
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    MainScope().launch {
                        showCancelAccountDialog = false
                        // Uses the same message and 3000ms wait as the revoke path, so both exits
                        // look alike to the user.
                        Toast.makeText(context, "操作成功，3秒后应用将自动退出", Toast.LENGTH_LONG).show()
                        // After the delay, the cast again relies on an Activity context.
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        delay(3000)
                        (context as Activity).finishAffinity()
                    }
                }) { Text("确定注销", color = ThemeColors.按钮文字色) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showCancelAccountDialog = false
                }) {
                    Text("取消")
                }
            }
        )
    }
}


// 设置菜单项组件
@Suppress("DEPRECATION_ERROR")
@Composable
fun SettingMenuItem(
    icon: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The shadow comes before the clip because clipping first would
    // cut the shadow off. The background and clickable come after the clip, so the white fill and
    // the ripple keep the rounded corners. Padding is applied last, so it insets only the content
    // and the whole 63 dp row stays tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(63.dp)
            .shadow(3.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true, color = Color.Gray),
                onClick = onClick
            )
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 图标
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            colorFilter = ColorFilter.tint(ThemeColors.iconTint)
        )
        // The title takes all remaining width through weight(1f), which keeps the arrow at the
        // right edge however long the title is.
        Spacer(modifier = Modifier.width(16.dp))

        // 标题
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color(0XFF404040),
            fontSize = 16.sp
        )

        // 箭头图标
        Icon(
            painter = painterResource(DrawableRes.arrow_right),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = ThemeColors.arrowTint
        )
    }
}
