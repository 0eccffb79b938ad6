/*
 * Builds the subject-three key-points screen by handing subjectCommonPage a fixed list of
 * SubjectItem entries, each with an image, a name and a short note. A tap on any item starts
 * SubjectDetailActivity with that item's title in the "title" extra, then calls the optional
 * onItemClick with the same item.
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
fun SubjectThreePage(
    onItemClick: ((SubjectItem) -> Unit)? = null
) {
    // The context is read here during composition because LocalContext cannot be read inside the
    // click lambda, which runs later outside composable scope.
    val context = LocalContext.current
    // The activity launch always happens before the caller's onItemClick, so the callback cannot
    // cancel or replace the navigation. When onItemClick is null, only the launch happens. The
    // items list is rebuilt on each recomposition.
    subjectCommonPage(
        title = "十六项完整分布要点",
        items = listOf(
            SubjectItem(DrawableRes.stjk_subject3_prepare, "上车准备", "（漏做直接挂）"),
            SubjectItem(DrawableRes.stjk_subject3_start, "起步", "（必考灯光）"),
            SubjectItem(DrawableRes.stjk_subject3_straight, "直线行驶", "（容易跑偏挂科）"),
            SubjectItem(DrawableRes.stjk_subject3_shift, "加减档位操作", "（注意档位对应速度）"),
            SubjectItem(DrawableRes.stjk_subject3_lane_change, "变更车道", "（注意转向灯）"),
            SubjectItem(DrawableRes.stjk_subject3_overtake, "超车", "（拉开安全距离）"),
            SubjectItem(DrawableRes.stjk_subject3_intersection, "路口直行", "（漏做直接挂）"),
            SubjectItem(DrawableRes.stjk_subject3_left_turn, "路口左转弯", "（必考灯光）"),
            SubjectItem(DrawableRes.stjk_subject3_right_turn, "路口右转弯", "（减速慢行）"),
            SubjectItem(DrawableRes.stjk_subject3_pedestrian, "通过人行横道", "（学校/公交车站）"),
            SubjectItem(DrawableRes.stjk_subject3_uturn, "掉头", "（观察对向车流）"),
            SubjectItem(DrawableRes.stjk_subject3_meet, "会车", "（减速，把握距离）"),
            SubjectItem(DrawableRes.stjk_subject3_park, "靠边停车", "（扣分重灾区）")
        ),
        onItemClick = { item ->
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("title", item.title)
            context.startActivity(intent)
            onItemClick?.invoke(item)
        }
    )
}
