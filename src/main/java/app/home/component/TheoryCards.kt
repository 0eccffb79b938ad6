/*
 * Draws the cards of a subject's theory home page, all framed by the same rounded, bordered white
 * card() modifier. Only the overview card reads stored data: it pulls a progress summary from
 * PracticeProgressRepository and reloads it on every resume. The action cards show counts from the
 * given items and forward taps to nullable callbacks. The tips card lays out each
 * MemorizationTip's icon, title and styled lines.
 */
package app.home.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.res.drawable.DrawableRes
import com.ralterix.bc.data.model.QuestionItem
import com.ralterix.bc.viewmodel.MemorizationTip
import repository.PracticeProgressRepository
import theme.ThemeColors

/**
 * Shared by clip and border, so the outline follows the same corners the content is cut to.
 */
private val cardShape = RoundedCornerShape(12.dp)

/**
 * clip comes before background, so the fill, the border and any ripple from a caller's later
 * clickable are all cut to cardShape. Callers add their own padding after this.
 */
private fun Modifier.card() = this
    .fillMaxWidth()
    .clip(cardShape)
    .background(Color.White)
    .border(1.dp, ThemeColors.borderColor, cardShape)

/** Question count of the subject, how many were answered, and the share whose latest answer was right. */
@Composable
fun TheoryOverviewCard(items: List<QuestionItem>, subjectIndex: Int) {
    // Read again each time the screen comes back (e.g. from a practice screen).
    var resumes by remember { mutableIntStateOf(0) }
    // Fires on every ON_RESUME, the first one included. Each bump changes a key of the remember
    // below.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { resumes++ }
    // Recompositions reuse the cached summary. Only a resume or a change of subjectIndex reads the
    // repository again.
    val summary = remember(subjectIndex, resumes) { PracticeProgressRepository.summary(subjectIndex) }
    val answered = summary.total()
    // Integer percent, rounded down: 7 right out of 9 gives 700 / 9 = 77. With nothing answered
    // the rate is 0, which avoids dividing by zero.
    val rate = if (answered == 0) 0 else summary.correct() * 100 / answered
    Row(modifier = Modifier.card().padding(vertical = 16.dp)) {
        // The total counts the items passed in, not the repository summary.
        OverviewStat("${items.size}", "题目总数", null)
        OverviewStat("$answered", "已做题", DrawableRes.stjk_done_questions)
        OverviewStat("$rate%", "正确率", DrawableRes.stjk_correct_rate)
    }
}

@Composable
private fun RowScope.OverviewStat(value: String, label: String, icon: Int?) {
    // weight(1f) splits the row into equal thirds.
    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value, color = ThemeColors.titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without an icon, neither the image nor its spacer is drawn, so the label stays
            // centred.
            if (icon != null) {
                Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(14.dp))
                Spacer(modifier = Modifier.width(3.dp))
            }
            Text(text = label, color = ThemeColors.hintTextColor, fontSize = 13.sp)
        }
    }
}

/** 顺序练习: the whole bank in order. */
@Composable
fun PracticeActionsCard(items: List<QuestionItem>, subjectIndex: Int, onPrimaryClick: (() -> Unit)?) {
    // With a null callback the card still takes taps and does nothing.
    Row(
        modifier = Modifier.card().clickable { onPrimaryClick?.invoke() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(DrawableRes.stjk_order_practice),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        ActionTexts("顺序练习", "按题库顺序练习，共${items.size}题")
    }
}

/** 模拟考试 and 随机练习, side by side. */
@Composable
fun SecondaryPracticeActionsCard(
    items: List<QuestionItem>,
    subjectIndex: Int,
    onSecondaryClick: (() -> Unit)?,
    onTertiaryClick: (() -> Unit)?
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            modifier = Modifier.weight(1f).card().clickable { onSecondaryClick?.invoke() }.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(DrawableRes.stjk_timed_exam),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // This is fixed text. The exam screen sets its own 45-minute timer and pass score of
            // 90, so both places must change together.
            ActionTexts("模拟考试", "45分钟 90分及格")
        }
        Row(
            modifier = Modifier.weight(1f).card().clickable { onTertiaryClick?.invoke() }.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is drawn by GradientIconDrawer on a canvas rather than loaded as a
            // picture.
            Canvas(modifier = Modifier.size(36.dp), onDraw = GradientIconDrawer)
            Spacer(modifier = Modifier.width(8.dp))
            ActionTexts("随机练习", "打乱顺序练习")
        }
    }
}

@Composable
private fun ActionTexts(title: String, subtitle: String) {
    Column {
        Text(text = title, color = ThemeColors.titleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(text = subtitle, color = ThemeColors.hintTextColor, fontSize = 12.sp)
    }
}

/** The title, then each tip: its icon and title, then its lines in their own colour and weight. */
@Composable
fun MemorizationTipsCard(title: String, tips: List<MemorizationTip>, subjectIndex: Int) {
    Column(modifier = Modifier.card().padding(16.dp)) {
        Text(text = title, color = ThemeColors.titleColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        tips.forEach { tip ->
            Spacer(modifier = Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(tip.icon), contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = tip.title, color = ThemeColors.titleColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            // start = 26.dp is the 20.dp icon plus the 6.dp spacer, so each line sits under the
            // tip title's text.
            tip.lines.forEach { line ->
                Text(
                    text = line.text,
                    modifier = Modifier.padding(start = 26.dp, top = 4.dp),
                    color = line.color,
                    fontSize = 13.sp,
                    fontWeight = if (line.bold) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
