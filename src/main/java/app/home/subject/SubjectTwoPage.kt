/*
 * Builds the subject-two key-points screen from a fixed five-item SubjectItem list passed to
 * subjectCommonPage. Tapping an item opens SubjectDetailActivity with the item's title as the
 * "title" extra, then calls onItemClick if it is given.
 */
package app.home.subject

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import app.home.component.subjectCommonPage
import model.SubjectItem
import app.res.drawable.DrawableRes

import com.ralterix.bc.detail.SubjectDetailActivity

@Composable
fun SubjectTwoPage(
    onItemClick: ((SubjectItem) -> Unit)? = null
) {
    // The context is captured during composition for use in the later click lambda.
    val context = LocalContext.current
    // The activity is started first and the optional callback runs second.
    subjectCommonPage(
        title = "五项完整分布要点",
        items = listOf(
            SubjectItem(DrawableRes.stjk_subject2_reverse, "倒车入库", "（最容易压线）"),
            SubjectItem(DrawableRes.stjk_subject2_side_parking, "侧方停车", "（必考转向灯）"),
            SubjectItem(DrawableRes.stjk_subject2_hill_start, "坡道定点停车与起步", "（容易忘记拉手刹）"),
            SubjectItem(DrawableRes.stjk_subject2_right_angle, "直角转弯", "（重点转向灯）"),
            SubjectItem(DrawableRes.stjk_subject2_curve, "曲线行驶", "（S弯，慢+微调）")
        ),
        onItemClick = { item ->
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("title", item.title)
            context.startActivity(intent)
            onItemClick?.invoke(item)
        }
    )
}
