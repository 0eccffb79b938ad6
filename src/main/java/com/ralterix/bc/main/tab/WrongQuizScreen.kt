/*
 * Builds the wrong-question tab. WrongQuizScreen keeps three pieces of state: the selected subject
 * (1 or 4), an auto-remove toggle seeded from PracticeRecords, and a counter that changes only to
 * force a reload. The counter is bumped on every resume and after a clear. The progress summary
 * from PracticeProgressRepository is remembered under the subject and the counter, so stored data
 * is read again only when one of them changes. The summary yields the wrong count, the answered
 * total and a truncated percentage, which the summary card shows. The cards start
 * WrongPracticeActivity with the subject and, from the category card, a question type. Small
 * helpers read and write the MutableState holders.
 */
package com.ralterix.bc.main.tab

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.res.drawable.DrawableRes
import coil.compose.AsyncImage
import com.ralterix.bc.practice.wrong.WrongPracticeActivity
import repository.PracticeProgressRepository
import practice.PracticeRecords
import theme.ThemeColors

/**
 * Draws only the title, with no back button or actions. The status bar padding comes before the
 * height, so the 50dp bar starts below the status bar.
 */
@Composable
fun WrongTopBar() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth with TextAlign.Center centres the text even though it spans the whole
        // width, and align(Center) places it in the middle of the 50dp height.
        Text(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            text = "错题库",
            fontSize = 20.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws numbers the caller has already worked out and reads nothing from storage. For example,
 * percent 70 gives the red tip, 40 the orange one and 10 the green one. subjectType is used only
 * for the practice intent.
 */
@Composable
fun WrongSummaryCard(
    wrongToday: Int,
    repeatedWrong: Int,
    answered: Int,
    percent: Int,
    subjectType: Int
) {
    // Needed to start the practice activity from the button's click.
    val context = LocalContext.current
    // Thresholds on the truncated percent: 66 and above is red, 33 to 65 is orange, below 33 is
    // green.
    val (tip, tipColor) = when {
        // Branches are tested from the top, so 70 meets both thresholds and still gets the first,
        // red tip.
        percent >= 66 -> "错误率较高，考试通过可能性很低！" to Color(0xFFD32F2F)
        percent >= 33 -> "错误率中等，继续加油，查漏补缺！" to Color(0xFFFF6F00)
        else          -> "错误率很低，继续保持，一次通过！" to Color(0xFF2E7D32)
    }

    // Shadow and background share the 15dp shape, so the shadow follows the rounded card. The
    // padding then insets all content by 20dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(15.dp))
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // IntrinsicSize.Min sizes the row to its tallest WrongNumber. fillMaxHeight then gives all
        // three the same height, so their titles line up at the bottom.
        Box(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            // The percentage uses a larger number and a fixed 16.sp unit, while the other two
            // figures use 20.sp with no explicit suffix size.
            WrongNumber(

                modifier = Modifier.align(Alignment.CenterStart).fillMaxHeight(),
                number = "$percent%",
                title = "错题率",
                color = ThemeColors.primary(),
                numberSize = 32.sp,
                suffixSize = 16.sp

            )
            // These two strings hold only digits, so WrongNumber finds no unit and draws no suffix
            // at all.
            WrongNumber(
                modifier = Modifier.align(Alignment.Center).fillMaxHeight(),
                number = "$wrongToday",
                title = "今日错题",
                color = Color.Black,
                numberSize = 20.sp,
            )
            // Another digits-only figure, aligned to the end of the row.
            WrongNumber(
                modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
                number = "$repeatedWrong",
                title = "多次错题",
                color = Color.Black,
                numberSize = 20.sp,
            )
        }
        Spacer(Modifier.height(6.dp))
        // 提示（半透明背景）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            contentAlignment = Alignment.TopStart

        ) {
            // The background is tinted with the tip colour at 10% alpha, so it always matches the
            // tip text in a faint shade.
            Image(
                painter = painterResource(DrawableRes.wrongbfb_bg),
                contentDescription = "top",
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(tipColor.copy(alpha = 0.1f))
            )
            // Drawn over the tinted image and anchored bottom-start, with 12dp and 6dp insets
            // inside the 40dp box.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 6.dp),
                text = tip,
                color = tipColor,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(15.dp))

        // The background comes before the padding, so the 100dp-radius pill colour also covers the
        // 5dp vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.primary(), RoundedCornerShape(100.dp))
                .padding(vertical = 5.dp)
                .clickable {
                    // Only the subject is passed here, with no question type, so practice covers
                    // every wrong question of that subject.
                    val intent = Intent(context, WrongPracticeActivity::class.java)
                    // subjectType is the caller's value. The subject codes on this screen are 1
                    // and 4.
                    intent.putExtra("wrong_subject_type", subjectType)
                    context.startActivity(intent)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text("错题练习", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            // The second line joins both counts. For example, 7 wrong out of 30 answered reads
            // 错题7/已做30.
            Text("错题$wrongToday/已做$answered", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
        }
    }
}
/**
 * Holds no subject or toggle state. It shows selectedSubject and autoRemove and reports changes,
 * so nothing moves until the caller updates its state. The confirm text treats any subject other
 * than 1 as 科目四.
 */
@Composable
fun SubjectAndSetting(
    selectedSubject: Int,
    autoRemove: Boolean,
    onSubjectChange: (Int) -> Unit,
    onAutoChange: (Boolean) -> Unit,
    onClearWrong: () -> Unit
) {
    // Dialog visibility lives in this composable. It only opens from the clear button and every
    // dialog action closes it.
    val showConfirm = remember { mutableStateOf(false) }
    // Remembered so the same source survives recompositions. It is paired with indication = null,
    // so tapping "清空错题" shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // White at 97% alpha on a 16dp rounded card with a matching shadow. The 12dp spacing separates
    // the subject row from the switch row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.970f), RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 科目选择 + 清空错题
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A light pink pill holds the two subject buttons side by side.
            Row(
                modifier = Modifier.background(Color(0xFFFFEFF1), RoundedCornerShape(22.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Subject codes are 1 and 4. The same values go to the repository and to the
                // practice screen as wrong_subject_type.
                SubjectButton("科目一", selectedSubject == 1) { onSubjectChange(1) }
                SubjectButton("科目四", selectedSubject == 4) { onSubjectChange(4) }
            }

            // The weighted spacer pushes the clear control to the far end of the row.
            Spacer(Modifier.weight(1f))


            // Tapping the icon or the text only opens the confirm dialog. Nothing is cleared until
            // its confirm button runs.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { setConfirmDialogShown(showConfirm, true) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(DrawableRes.delete_ic),
                    modifier = Modifier.size(23.dp),
                    contentDescription = "delete",
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(ThemeColors.primary())
                )
                Text("清空错题", fontSize = 15.sp, color = ThemeColors.primary())
            }
        }

        // The switch row sits on plain white inside the slightly translucent card.
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(15.dp)).padding(horizontal = 15.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {
            Text("答对后自动移除错题", fontSize = 15.sp, color = ThemeColors.secondary())
            Spacer(Modifier.weight(1f))
            // A controlled switch. checked comes from autoRemove and the callback only forwards
            // the new value, so the shown state follows whatever the caller writes back.
            Switch(
                checked = autoRemove,
                onCheckedChange = onAutoChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = ThemeColors.primary()
                )
            )
        }
    }

    // 确认弹窗
    if (isConfirmDialogShown(showConfirm)) {
        // The confirm button runs onClearWrong before hiding the dialog. Any way of dismissing it
        // without confirming leaves the data untouched.
        AlertDialog(
            onDismissRequest = { setConfirmDialogShown(showConfirm, false) },
            confirmButton = {
                TextButton(onClick = {
                    onClearWrong()
                    setConfirmDialogShown(showConfirm, false)
                }) { Text("确定") }
            },
            dismissButton = {
                TextButton(onClick = { setConfirmDialogShown(showConfirm, false) }) { Text("取消") }
            },
            title = { Text("提示") },
            text = {
                Text("确认清空" + (if (selectedSubject == 1) "科目一" else "科目四") + "错题？", fontSize = 15.sp, color = Color.Gray)
            },
            shape = RoundedCornerShape(12.dp)
        )
    }
}

/**
 * Draws one subject choice. Selection fills the 80x38dp box with pink and shows a 50x3dp bar under
 * the text. Taps go straight to onClick with the default indication.
 */
@Composable
fun SubjectButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(80.dp)
            .height(38.dp)
            .background(if (selected) Color(0xFFFFDDE1) else Color.Transparent, RoundedCornerShape(20.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The text uses the primary colour when selected and the secondary colour otherwise.
            Text(text, fontSize = 15.sp, color = if (selected) ThemeColors.primary() else ThemeColors.secondary())
            Spacer(Modifier.height(3.dp))
            // Always laid out and only transparent when unselected, so both buttons keep the text
            // in the same place. The Column's Start alignment lines the bar up with the left edge
            // of the text.
            Box(
                modifier = Modifier
                    .background(
                        if (selected) ThemeColors.primary() else Color.Transparent,
                        RoundedCornerShape(23.dp)
                    )
                    .size(50.dp, 3.dp)
            )
        }
    }
}
/**
 * Counts wrong entries by question type and shows one tappable row for each type that has any. For
 * example, values 1, 1 and 3 give single 2, multi 0 and judge 1, so total is 3 and only the
 * single-choice and true/false rows appear. Each row starts practice narrowed to its type.
 */
@Composable
fun WrongCategoryCard(
    subjectType: Int,
    wrongTypes: Map<String, Int>
) {
    val context = LocalContext.current
    // Counts map entries by their value: 1 single-choice, 2 multi-choice, 3 true/false. Each entry
    // counts once whatever its key. Entries with any other value are left out of all three counts
    // and out of total.
    val single = wrongTypes.values.count { it == 1 }
    val multi = wrongTypes.values.count { it == 2 }
    val judge = wrongTypes.values.count { it == 3 }
    // total only chooses between the rows and the empty state and is never shown.
    val total = single + multi + judge

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(18.dp))
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text("错题分类", fontSize = 17.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(15.dp))

        // The empty illustration shows whenever none of the three counts is positive. That
        // includes a non-empty map whose values all fall outside 1..3.
        if (total > 0) {
            // Each row appears only for a positive count and passes its type code, 1, 2 or 3, to
            // startWrongPractice.
            if (single > 0)
                WrongTypeItem(
                    "单选题答错${single}次", Color(0xFFEAF4FF)
                ) { startWrongPractice(context, subjectType, 1) }
            if (multi > 0)
                WrongTypeItem(
                    "多选题答错${multi}次", Color(0xFFE9FAF4)
                ) { startWrongPractice(context, subjectType, 2) }
            if (judge > 0)
                WrongTypeItem(
                    "判断题答错${judge}次", Color(0xFFFFF1E8)
                ) { startWrongPractice(context, subjectType, 3) }
        }  else {

            // The empty state is centred, with 20dp above and below.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The padding comes after the size, so the image is drawn in 182 by 126dp and the
                // bottom 12dp of the 138dp box stays blank above the text.
                AsyncImage(
                    model = DrawableRes.ic_no_wrong,
                    contentDescription = "暂无错题",
                    modifier = Modifier.size(182.dp,138.dp).padding(bottom = 12.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    "暂无错题，继续保持～",
                    fontSize = 10.sp, color = ThemeColors.hint(),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
/**
 * Splits a figure into a large number and a smaller unit over a title. Only "%" and "次" count as
 * units, and any other character stays in the number at full size.
 */
@Composable
fun WrongNumber(
    number: String,
    title: String,
    color: Color = Color(0xFFC94B00),
    numberSize: TextUnit = 32.sp,
    suffixSize: TextUnit? = null,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween together with the weighted box pushes the title to the bottom and centres the
    // number in the space left above it.
    Column(
        modifier = modifier.fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween

    )
    {
        // Takes all the height the title does not use, so the number stays centred in whatever
        // room the row's height leaves.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ){


            // Without an explicit suffixSize the unit is half the number size, so 20.sp gives
            // 10.sp.
            val suffix = suffixSize ?: (numberSize.value * 0.5f).sp
            // Strips both unit characters so the digits can be drawn large and the unit small. For
            // example, "23%" becomes "23" at numberSize followed by "%" at the suffix size. If
            // both characters appear, "%" is chosen as the unit.
            val cleanNumber = number.replace("%", "").replace("次", "")
            // The unit is taken from the original string, not from cleanNumber, because the
            // replaces above have already removed both characters.
            val unit = when {
                number.contains("%") -> "%"
                number.contains("次") -> "次"
                else -> ""
            }

            // Colour and weight apply to the whole string, and only the font size differs between
            // the two spans.
            Text(
                text = buildAnnotatedString {
                    // Each pushStyle is matched by a pop, so the unit span does not inherit the
                    // number's size.
                    pushStyle(SpanStyle(fontSize = numberSize))
                    append(cleanNumber)
                    pop()
                    // With no unit nothing more is appended, so a digits-only figure ends after
                    // the number.
                    if (unit.isNotEmpty()) {
                        pushStyle(SpanStyle(fontSize = suffix))
                        append(unit)
                        pop()
                    }
                },
                color = color,
                fontWeight = FontWeight.Normal
            )

        }
        // The title sits under the number in 13sp grey, pinned to the bottom by SpaceBetween.
        Text(title, fontSize = 13.sp, color = Color.Gray)
    }
}
/**
 * One category row with the label at the start and the arrow at the end. The whole coloured block
 * is tappable.
 */
@Composable
fun WrongTypeItem(
    text: String,
    bg: Color,
    onClick: () -> Unit
) {
    // The outer vertical padding sits outside the background, which leaves a 5.dp gap between
    // items. The inner 12.dp padding lies inside the coloured, clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .background(bg, RoundedCornerShape(5.dp))
            .clickable { onClick() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(text, fontSize = 14.sp)
        Text("→", fontSize = 18.sp)
    }
}

/**
 * Clear first, then bump the counter, so the remembered summary is recomputed from the emptied
 * store on the next composition.
 */
internal fun clearWrongAndCount(subjectState: MutableState<Int>, countState: MutableState<Int>) {
    // The subject is read at call time, so the clear applies to whichever subject is selected when
    // confirm is tapped.
    PracticeProgressRepository.clear(getIntValue(subjectState))
    // Any increment changes the remember key in WrongQuizScreen: 0 becomes 1, then 2, and so on.
    setCountValue(countState, getCountValue(countState) + 1)
}
/**
 * Reading through this helper during composition still subscribes the caller to the state, just as
 * a direct .value read would.
 */
private fun isConfirmDialogShown(state: MutableState<Boolean>): Boolean = state.value
internal fun setConfirmDialogShown(state: MutableState<Boolean>, shown: Boolean) { state.value = shown }
/**
 * Unlike the summary button, this also passes the question type (1, 2 or 3) so the practice screen
 * can narrow to one kind of question.
 */
private fun startWrongPractice(context: Context, subjectType: Int, questionType: Int) {
    // Two extras: the subject code, and a question type code matching the values counted in
    // WrongCategoryCard.
    context.startActivity(
        Intent(context, WrongPracticeActivity::class.java).apply {
            putExtra("wrong_subject_type", subjectType); putExtra("wrong_question_type", questionType)
        }
    )
}
/**
 * getCountValue and setCountValue behave exactly like getIntValue and setIntValue. Each helper
 * only reads or writes value.
 */
internal fun getIntValue(state: MutableState<Int>): Int = state.value
internal fun setIntValue(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value
internal fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getCountValue(state: MutableState<Int>): Int = state.value
internal fun setCountValue(state: MutableState<Int>, value: Int) { state.value = value }
/**
 * Owns the tab's state and the reload trigger, derives the figures, and hands both the state
 * holders and the figures to the list content.
 */
@Composable
fun WrongQuizScreen() {
    // The lifecycle is watched so the data reloads each time the screen resumes, for example when
    // returning from a practice activity.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Holds the selected subject code, starting at 1.
    val subjectState = remember { mutableStateOf(1) }
    // Reading here subscribes the screen to subject changes, which changes the key of both
    // remembers that depend on it.
    val selectedSubject = getIntValue(subjectState)
    // Keyed on the selected subject, so switching between 科目一 and 科目四 discards the toggle and
    // re-seeds it from the switch PracticeRecords keeps for that subject.
    val autoRemoveState = remember(selectedSubject) { mutableStateOf(PracticeRecords.isAutoRemove(getIntValue(subjectState))) }
    // Only its change matters, as a remember key, and the number itself is never shown.
    val countState = remember { mutableStateOf(0) }
    // Keyed on the lifecycle owner so the observer is re-registered if the owner changes.
    // onDispose removes it so a stale owner keeps no reference. A lifecycle that is already
    // resumed replays ON_RESUME to a newly added observer, so this also bumps once on first
    // attach.
    DisposableEffect(lifecycleOwner) {
        // Bumps the counter on resume so the summary is reloaded
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                setCountValue(countState, getCountValue(countState) + 1)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Read during composition, so each bump recomposes the screen and changes the key of the
    // summary below.
    val countVersion = getCountValue(countState)
    // The summary is only re-read when the subject or the counter changes. Anything that alters
    // stored progress must bump countState, or the cards keep showing the old numbers.
    val progress = remember(selectedSubject, countVersion) { PracticeProgressRepository.summary(getIntValue(subjectState)) }
    // wrongToday is the size of the summary's wrong-item list and answered is its total. Both come
    // from the same remembered summary.
    val wrongToday = progress.wrongItems().size
    val answered = progress.total()

    // Integer percentage, truncated rather than rounded. For example, 7 wrong out of 30 answered
    // gives 23.33 and shows 23. With nothing answered it is 0 instead of dividing by zero.
    val percent = if (answered > 0) ((wrongToday.toFloat() / answered) * 100).toInt() else 0

    // Layered in order: the background colour, then the 155dp header image, then the Scaffold.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background()),
        contentAlignment = Alignment.TopStart
    ){
        AsyncImage(
            model = DrawableRes.stjk_home_header_bg,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(155.dp),
            contentScale = ContentScale.FillBounds
        )

        // A Material Scaffold with a transparent backgroundColor, so the header image shows behind
        // the top bar and the top of the list.
        Scaffold(
            modifier = Modifier,
            backgroundColor = Color.Transparent,
            topBar = { WrongTopBar() }
        )
        { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 20.dp),
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)) {
                // LazyColumnContent receives the three state holders and the computed figures and
                // returns a function on LazyListScope. Calling it with this adds its items to this
                // list.
                LazyColumnContent(subjectState, autoRemoveState, countState, wrongToday, answered, percent, progress)(this)
            }
        }
    }

}
