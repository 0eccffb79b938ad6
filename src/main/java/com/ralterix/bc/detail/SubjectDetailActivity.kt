/*
 * Opens a detail page for one practice item named by the intent's title extra: a header with a
 * back arrow and the title, and a scrollable picture below. The picture is chosen once in onCreate
 * by matching the title against a fixed table in detailPicture. A title with no match shows only
 * the header.
 */
package com.ralterix.bc.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.drawable.DrawableRes
import theme.ThemeColors

/** One key point of 科目二 or 科目三: its title (extra "title") over its detail picture. */
class SubjectDetailActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty keeps the title non-null when the extra is absent.
        val title = intent.getStringExtra("title").orEmpty()
        val picture = detailPicture(title)
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
                Box(modifier = Modifier.fillMaxWidth().height(52.dp)) {
                    // Tapping the back arrow finishes this activity.
                    Image(
                        painter = painterResource(DrawableRes.iv_back),
                        contentDescription = "返回",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 12.dp)
                            .size(36.dp, 24.dp)
                            .clickable { finish() }
                    )
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.Center),
                        color = ThemeColors.titleColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                if (picture != null) {
                    // FillWidth scales the picture to the screen width and keeps its aspect ratio.
                    // verticalScroll lets a taller picture be scrolled.
                    Image(
                        painter = painterResource(picture),
                        contentDescription = title,
                        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }

    /**
     * This is an exact text match, so any other title, including one with different spacing,
     * returns null and shows no picture.
     */
    private fun detailPicture(title: String): Int? = when (title) {
        "倒车入库" -> DrawableRes.ic_daoche_detail
        "侧方停车" -> DrawableRes.ic_cefang_detail
        "坡道定点停车与起步" -> DrawableRes.ic_podao_detail
        "直角转弯" -> DrawableRes.ic_zhijiao_detail
        "曲线行驶" -> DrawableRes.ic_quxian_detail
        "上车准备" -> DrawableRes.ic_shangche_detail
        "起步" -> DrawableRes.ic_qibu_detail
        "直线行驶" -> DrawableRes.ic_zhixian_detail
        "加减档位操作" -> DrawableRes.ic_jiajiandang_detail
        "变更车道" -> DrawableRes.ic_biandao_detail
        "超车" -> DrawableRes.ic_chaoche_detail
        "路口直行" -> DrawableRes.ic_zhixing_detail
        "路口左转弯" -> DrawableRes.ic_zuozhuan_detail
        "路口右转弯" -> DrawableRes.ic_youzhuan_detail
        "通过人行横道" -> DrawableRes.ic_guodao_detail
        "掉头" -> DrawableRes.ic_diaotou_detail
        "会车" -> DrawableRes.ic_huiche_detail
        "靠边停车" -> DrawableRes.ic_tingche_detail
        else -> null
    }
}
