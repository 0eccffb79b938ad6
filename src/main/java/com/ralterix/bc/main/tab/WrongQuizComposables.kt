package com.ralterix.bc.main.tab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.ThemeColors

/**
 * Each lambda is created once and shared across every use.
 */
private object WrongQuizComposables {
    val lambda1: @Composable (() -> Unit) = { WrongQuizScreen() }
    val lambda2: @Composable (() -> Unit) = { WrongTopBar() }
    /**
     * The RowScope receiver lets these labels go to parameters that take row content.
     */
    val lambda3: @Composable (RowScope.() -> Unit) = {
        Text("确认", color = ThemeColors.primary(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
    val lambda4: @Composable (RowScope.() -> Unit) = {
        Text("取消", color = Color.Gray, fontSize = 15.sp)
    }
    val lambda5: @Composable (() -> Unit) = {
        Text("清空错题", fontSize = 18.sp, fontWeight = FontWeight.Medium)
    }
}
