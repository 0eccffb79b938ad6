/*
 * Shared Compose pieces for practice and exam screens: a white scaffold, a top bar with a back
 * icon, and a question view. The question view's option borders, icons and explanation all depend
 * on the selected set and on showResult, which the caller owns. Taps are passed back to the caller
 * through onSelect with the option's index, and through onConfirmMultiple for multi-select
 * questions. A result dialog turns correct and total counts into a 0–100 score checked against a
 * pass line.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.drawable.DrawableRes
import coil.compose.AsyncImage
import com.ralterix.bc.data.model.QuestionItem
import theme.ThemeColors

@Composable
fun ExamScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(topBar = topBar, backgroundColor = Color.White, content = content)
}

@Composable
fun ExamTopBar(title: String, onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
        // The back icon is loaded from a drawable resource through Coil. The icon itself is the
        // only clickable area that calls onBack.
        AsyncImage(
            model = DrawableRes.iv_back,
            contentDescription = "返回",
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp).size(24.dp).clickable(onClick = onBack)
        )
        Text(
            text = title,
            color = ThemeColors.titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun QuestionContent(
    question: QuestionItem,
    selected: Set<Int>,
    showResult: Boolean,
    onSelect: (Int) -> Unit,
    onConfirmMultiple: () -> Unit,
    showExplanation: Boolean,
    modifier: Modifier = Modifier
) {
    // Any type other than 2 or 3 is labelled 单选题.
    val typeName = when (question.type) {
        2 -> "多选题"
        3 -> "判断题"
        else -> "单选题"
    }
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = typeName,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.background(ThemeColors.primary(), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = question.question, color = ThemeColors.titleColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
        if (question.hasImage) {
            AsyncImage(
                model = question.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(160.dp).padding(top = 12.dp),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        question.options.forEachIndexed { index, option ->
            val isSelected = index in selected
            val isAnswer = index in question.answer
            // The first matching case wins. After grading, a correct option always gets the answer
            // color, even if it was also selected. A selected wrong option gets highlightColor,
            // and an option that is neither keeps the plain border.
            val borderColor = when {
                showResult && isAnswer -> Color(0xFF2EB872)
                showResult && isSelected -> ThemeColors.highlightColor
                isSelected -> ThemeColors.primary()
                else -> ThemeColors.borderColor
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
                    .background(if (isSelected) Color(0xFFEAF4FF) else Color.White, RoundedCornerShape(8.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                    .clickable { onSelect(index) }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The letter is the option's index offset from 'A', so index 0 gives A and index 3
                // gives D.
                Text(text = "${'A' + index}. $option", color = ThemeColors.titleColor, fontSize = 15.sp, modifier = Modifier.weight(1f))
                // After grading, every correct option shows the correct icon. The wrong icon
                // appears only on options that were selected but are not in the answer.
                if (showResult && (isAnswer || isSelected)) {
                    AsyncImage(
                        model = if (isAnswer) DrawableRes.ic_correct else DrawableRes.ic_wrong,
                        contentDescription = if (isAnswer) "正确" else "错误",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
        // The 确认 button is shown only for type-2 questions that have not been graded yet. Other
        // types are graded by the caller when the option is tapped.
        if (question.type == 2 && !showResult) {
            Text(
                text = "确认",
                color = Color.White,
                fontSize = 15.sp,
                modifier = Modifier.padding(top = 12.dp).background(ThemeColors.primary(), RoundedCornerShape(8.dp))
                    .clickable(onClick = onConfirmMultiple).padding(horizontal = 24.dp, vertical = 8.dp)
            )
        }
        if (showResult && showExplanation) {
            // The answer indexes are turned into letters in the order the answer list stores them.
            // For example, [0, 2] gives "AC".
            val answerText = question.answer.joinToString("") { ('A' + it).toString() }
            Text(
                text = "正确答案：$answerText",
                color = ThemeColors.primary(),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 16.dp)
            )
            Text(text = question.explanation, color = ThemeColors.hint(), fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp))
        }
    }
}

@Composable
fun ExamResultDialog(
    total: Int,
    correct: Int,
    wrong: Int,
    message: String,
    passScore: Int,
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    // The score uses integer division, so 37 correct out of 50 gives 74. A total of 0 gives 0
    // instead of dividing by zero.
    val points = if (total == 0) 0 else correct * 100 / total
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = message) },
        text = {
            Column {
                // The pass test includes the pass line itself, so a score of 90 with passScore 90
                // counts as 合格.
                Text(text = "得分：$points 分（${if (points >= passScore) "合格" else "不合格"}）", fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Text(text = "共 $total 题，答对 $correct 题，答错 $wrong 题")
                Text(text = "及格线：$passScore 分", color = ThemeColors.hint())
            }
        },
        confirmButton = { TextButton(onClick = onRetry) { Text("重新考试") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("退出") } }
    )
}
