/*
 * Holds composable lambdas for the wrong-question screen, its top bar, and a clear dialog's title
 * and button labels; each is created once with the object and then reused.
 */
package com.ralterix.bc.main.tab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.ThemeColors

private object WrongQuizComposables {
    val screen: @Composable (() -> Unit) = { WrongQuizScreen() }
    val topBar: @Composable (() -> Unit) = { WrongTopBar() }
    /**
     * RowScope receivers fit a Material button's content slot; the confirm label takes the theme's
     * primary color.
     */
    val confirmLabel: @Composable (RowScope.() -> Unit) = {
        Text("确认", color = ThemeColors.primary(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
    val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text("取消", color = Color.Gray, fontSize = 15.sp)
    }
    val clearTitle: @Composable (() -> Unit) = {
        Text("清空错题", fontSize = 18.sp, fontWeight = FontWeight.Medium)
    }
}
