/*
 * Draws the mock exam's start page in Compose: a title, a card of label–value rows from infoItems,
 * then a filled start button and an outlined back button. examInfoItems supplies the usual rows,
 * and the caller passes every text and callback. The screen therefore holds no state of its own
 * and only reports taps through onStart and onBack. The whole page is one column, centred
 * horizontally.
 */
package intro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors

/** One line of the exam's facts on the start screen. */
data class ExamInfoItem(val label: String, val value: String)

/** The mock exam's rules, the same for 科目一 and 科目四. */
fun examInfoItems(): List<ExamInfoItem> = listOf(
    ExamInfoItem("考试时间", "45 分钟"),
    ExamInfoItem("合格标准", "90 分及格"),
    ExamInfoItem("满分", "100 分"),
    ExamInfoItem("题量", "题库全部题目"),
    ExamInfoItem("出题规则", "单选、多选、判断，按题库顺序")
)

/** The exam's start screen: its facts, then start and back. No exam history is kept, so onHistory is not offered. */
@Composable
fun ExamStartScreen(
    title: String,
    infoItems: List<ExamInfoItem>,
    startTitle: String,
    backTitle: String,
    onStart: () -> Unit,
    onHistory: () -> Unit,
    onBack: () -> Unit
) {
    /**
     * fillMaxSize comes before background so the whole page is painted, and padding comes last so
     * the content is inset inside the painted area.
     */
    Column(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background()).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = ThemeColors.titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 24.dp))
        // Background comes before padding, so the white rounded card includes the 16dp inset
        // around its rows.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each item becomes one row, with the label at the left and the value pushed right by
            // SpaceBetween; an empty list leaves only the card's padding.
            infoItems.forEach { item ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = item.label, color = ThemeColors.hint(), fontSize = 15.sp)
                    Text(text = item.value, color = ThemeColors.titleColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // The button is styled text: clickable comes after background and before padding, so the
        // whole padded, rounded area takes the tap.
        Text(
            text = startTitle,
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().background(ThemeColors.primary(), RoundedCornerShape(8.dp)).clickable(onClick = onStart).padding(12.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Outlined twin of the start button: a 1dp primary border replaces the fill, and the same
        // tap-area ordering applies.
        Text(
            text = backTitle,
            color = ThemeColors.primary(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().border(1.dp, ThemeColors.primary(), RoundedCornerShape(8.dp)).clickable(onClick = onBack).padding(12.dp)
        )
    }
}
