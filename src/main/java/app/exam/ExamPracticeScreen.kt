/*
 * Runs a timed mock exam over a given question list: a start screen, then one question at a time
 * with instant grading, then a result dialog. ExamPracticeScreen keeps all state in remembered
 * values and picks one of three views on each composition: finished first, then showStart, then
 * the question page. A LaunchedEffect keyed on showStart and finished drives the countdown, while
 * ExamInfoBar, ExamQuestionContent and ExamBottomButton only read that state and report taps back
 * through callbacks. Answers are graded by AnswerChecker once they are final, and the next
 * question opens only after a result is shown.
 */
package app.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralterix.bc.data.model.QuestionItem
import kotlinx.coroutines.delay
import intro.ExamStartScreen
import intro.examInfoItems
import components.ExamResultDialog
import components.ExamScaffold
import components.ExamTopBar
import components.QuestionContent
import common.AnswerChecker
import theme.ThemeColors

/**
 * A subject of 1 selects the first pair of titles, and every other value selects the second.
 * onBack is used by the top bar and the start screen, and to dismiss the result dialog.
 */
@Composable
fun ExamPracticeScreen(subject: Int, questions: List<QuestionItem>, onBack: () -> Unit) {
    // All exam state is held with remember, so it lasts only as long as this composition.
    // showStart is never set back to true, so onRetry goes straight to the first question.
    val showStart = remember { mutableStateOf(true) }
    // Index into questions. onNext raises it only while it is below questions.size - 1, and
    // onRetry puts it back to 0.
    val currentIndex = remember { mutableStateOf(0) }
    // Option indexes picked for the current question, held as a set so a repeated pick cannot
    // count twice. It is cleared whenever the question changes or the exam restarts.
    val selectedOptions = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // True once the current question has been graded. It locks the options against further taps
    // and enables the bottom button.
    val showResult = remember { mutableStateOf(false) }
    // 45 * 60 = 2700 seconds. onRetry resets to the same value, so the two must stay equal.
    val remainingSeconds = remember { mutableStateOf(45 * 60) }
    // Set to true by the timer, by the info bar's submit label and by the bottom button on the
    // last question. Only onRetry clears it.
    val finished = remember { mutableStateOf(false) }
    // correctCount and wrongCount each rise by one per graded question together with
    // answeredCount, and all three reset together, so answeredCount always equals their sum.
    val correctCount = remember { mutableStateOf(0) }
    val wrongCount = remember { mutableStateOf(0) }
    val answeredCount = remember { mutableStateOf(0) }
    // Counts the exam time down once per second; running out of time ends the exam.
    LaunchedEffect(showStart.value, finished.value) {
        // Keyed on showStart and finished, so a change to either cancels the running countdown and
        // starts this block again; onRetry sets finished back to false, which restarts it from the
        // reset time.
        if (showStart.value) {
            // No countdown runs while the start screen is up. Leaving it changes the key, which
            // starts the timer.
            return@LaunchedEffect
        } else {
            if (remainingSeconds.value <= 0) {
                // A restarted effect does not tick when the time is already used up, so the count
                // never drops below zero from here.
                return@LaunchedEffect
            } else {
                // The first decrement waits a full second, so the full starting time is shown
                // before counting begins.
                delay(1000L)
                while (true) {
                    // Example: from 2700 the first pass leaves 2699. After 2700 passes the value
                    // is 0 and the loop ends.
                    remainingSeconds.value--
                    // Reaching zero marks the exam finished, which replaces the screen with the
                    // result dialog on the next composition.
                    if (remainingSeconds.value <= 0) {
                        finished.value = true
                    }
                    if (remainingSeconds.value <= 0) {
                        break
                    }
                    delay(1000L)
                }
            }
        }
    }
    // Null when the list is empty or the index has run past the end. The content block then shows
    // the result dialog instead of a question.
    val question = if (questions.isNotEmpty() && currentIndex.value < questions.size) {
        questions[currentIndex.value]
    } else {
        null
    }
    // Checked before the start screen, so an ended exam always shows its result. The early return
    // composes nothing else.
    if (finished.value) {
        // Shown for every way the exam ends. total is questions.size, so unanswered questions
        // count in it. onRetry clears every counter and the timer but leaves showStart false, and
        // it must reset the same fields as the copy in the content block.
        ExamResultDialog(
            total = questions.size,
            correct = correctCount.value,
            wrong = wrongCount.value,
            message = "\u8003\u8bd5\u7ed3\u675f",
            passScore = 90,
            onRetry = {
                currentIndex.value = 0
                correctCount.value = 0
                wrongCount.value = 0
                answeredCount.value = 0
                remainingSeconds.value = 45 * 60
                finished.value = false
                showResult.value = false
                selectedOptions.value = emptySet()
            },
            onDismiss = onBack
        )
        return
    }
    if (showStart.value) {
        // onStart flips showStart, which is a key of the countdown effect, so the timer starts as
        // soon as the exam opens. onHistory does nothing here.
        ExamStartScreen(
            title = if (subject == 1) "\u79d1\u76ee\u4e00 \u6a21\u62df\u8003\u8bd5" else "\u79d1\u76ee\u56db \u6a21\u62df\u8003\u8bd5",
            infoItems = examInfoItems(),
            startTitle = "\u5f00\u59cb\u8003\u8bd5",
            backTitle = "\u9000\u51fa\u8003\u8bd5",
            onStart = { showStart.value = false },
            onHistory = {},
            onBack = onBack
        )
        return
    }
    ExamScaffold(
        topBar = {
            ExamTopBar(
                title = if (subject == 1) "\u79d1\u76ee\u4e00 \u9650\u65f6\u8003\u8bd5" else "\u79d1\u76ee\u56db \u9650\u65f6\u8003\u8bd5",
                onBack = onBack
            )
        },
        content = { paddingValues ->
            if (question == null) {
                // onNext never moves past the last index, so with an unchanged list this branch is
                // reached when questions is empty. Retrying then resets the counters but lands
                // here again.
                ExamResultDialog(
                    total = questions.size,
                    correct = correctCount.value,
                    wrong = wrongCount.value,
                    message = "\u8003\u8bd5\u7ed3\u675f",
                    passScore = 90,
                    onRetry = {
                        currentIndex.value = 0
                        correctCount.value = 0
                        wrongCount.value = 0
                        answeredCount.value = 0
                        remainingSeconds.value = 45 * 60
                        finished.value = false
                        showResult.value = false
                        selectedOptions.value = emptySet()
                    },
                    onDismiss = onBack
                )
                return@ExamScaffold
            }
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 20.dp).padding(bottom = 20.dp).background(color = Color(0xFFF0F6FE), shape = RoundedCornerShape(size = 25.dp)).padding(horizontal = 16.dp, vertical = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The info bar's left label shows answeredCount out of questions.size.
                ExamInfoBar(
                    remainingSeconds = remainingSeconds.value,
                    total = questions.size,
                    currentIndex = currentIndex.value,
                    answered = answeredCount.value,
                    onSubmit = { finished.value = true }
                )
                // weight(1f) gives the question all the height left between the info bar and the
                // bottom button. The scroll keeps long questions and explanations reachable.
                Column(
                    modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 26.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ExamQuestionContent(
                        question = question,
                        selectedOptions = selectedOptions.value,
                        showResult = showResult.value,
                        onOptionSelected = { option ->
                            if (!showResult.value) {
                                // Type 2 questions toggle options and are graded only on confirm.
                                // Every other type is graded on the first tap.
                                if (question.type == 2) {
                                    // Example: with {0, 2} selected, tapping 2 gives {0}, while
                                    // tapping 1 gives {0, 1, 2}.
                                    selectedOptions.value = if (selectedOptions.value.contains(option)) {
                                        selectedOptions.value - option
                                    } else {
                                        selectedOptions.value + option
                                    }
                                } else {
                                    // A single-answer tap replaces any earlier choice rather than
                                    // adding to it.
                                    selectedOptions.value = setOf(option)
                                    // Graded against the one-element set just written, so the
                                    // result depends only on this tap.
                                    if (AnswerChecker.isCorrect(question, selectedOptions.value)) {
                                        correctCount.value++
                                    } else {
                                        wrongCount.value++
                                    }
                                    answeredCount.value++
                                    showResult.value = true
                                }
                            }
                        },
                        onConfirmMultiple = {
                            if (!showResult.value) {
                                // Grades whatever set is currently selected, even an empty one.
                                if (AnswerChecker.isCorrect(question, selectedOptions.value)) {
                                    correctCount.value++
                                } else {
                                    wrongCount.value++
                                }
                                // Counted only once per question, because the showResult check
                                // above blocks a second confirm.
                                answeredCount.value++
                                showResult.value = true
                            }
                        }
                    )
                }
                // Stays disabled until the current question has a result, so questions cannot be
                // skipped unanswered.
                ExamBottomButton(
                    currentIndex = currentIndex.value,
                    total = questions.size,
                    enabled = showResult.value,
                    onNext = {
                        currentIndex.value++
                        selectedOptions.value = emptySet()
                        showResult.value = false
                    },
                    onSubmit = { finished.value = true }
                )
            }
        }
    )
}

/**
 * Forwards to QuestionContent with explanations always shown.
 */
@Composable
fun ExamQuestionContent(
    question: QuestionItem,
    selectedOptions: Set<Int>,
    showResult: Boolean,
    onOptionSelected: (Int) -> Unit,
    onConfirmMultiple: () -> Unit
) {
    // Parameter names change on the way: selectedOptions is passed as selected, and
    // onOptionSelected as onSelect.
    QuestionContent(
        question = question,
        selected = selectedOptions,
        showResult = showResult,
        onSelect = onOptionSelected,
        onConfirmMultiple = onConfirmMultiple,
        showExplanation = true,
        modifier = Modifier
    )
}

/**
 * Reads only the values passed in and reports the submit tap upward. It holds no exam state of its
 * own.
 */
@Composable
fun ExamInfoBar(
    remainingSeconds: Int,
    total: Int,
    currentIndex: Int,
    answered: Int,
    onSubmit: () -> Unit
) {
    // For example, 2700 gives 45:00 and 59 gives 00:59. Below 60 seconds, the text and border
    // switch to the accent colour.
    val minutes = remainingSeconds / 60
    val seconds = remainingSeconds % 60
    // SpaceBetween puts the progress label at the start, the timer in the middle and the submit
    // label at the end.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "$answered/$total",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.background(color = ThemeColors.primary(), shape = RoundedCornerShape(size = 3.dp)).padding(horizontal = 20.dp, vertical = 7.dp)
        )
        // %02d pads each part to two digits, so 65 seconds shows as 01:05.
        Text(
            text = String.format("%02d:%02d", minutes, seconds),
            color = if (remainingSeconds < 60) ThemeColors.accent() else ThemeColors.primary(),
            fontSize = 15.sp,
            modifier = Modifier.border(width = 1.dp, color = if (remainingSeconds < 60) ThemeColors.accent() else ThemeColors.primary(), shape = RoundedCornerShape(size = 100.dp)).padding(horizontal = 16.dp, vertical = 5.dp)
        )
        // Remembered so the same interaction source survives recomposition. Indication is null, so
        // taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Submitting here does not check whether the current question was answered, so the exam
        // can end at any point. clickable comes after padding, so only the area inside the padding
        // takes taps.
        Text(
            text = "\u4ea4\u5377",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.background(color = ThemeColors.primary(), shape = RoundedCornerShape(size = 3.dp)).padding(horizontal = 20.dp, vertical = 7.dp).clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onSubmit
            )
        )
    }
}

/**
 * When disabled, the button only greys its background and blocks clicks. The label still switches
 * between next and submit by position.
 */
@Composable
fun ExamBottomButton(
    currentIndex: Int,
    total: Int,
    enabled: Boolean,
    onNext: () -> Unit,
    onSubmit: () -> Unit
) {
    // With total 3, index 2 is the last, and the button submits instead of advancing. With total
    // 0, every index counts as last.
    val isLast = currentIndex >= total - 1
    val text = if (isLast) "\u63d0\u4ea4\u8bd5\u5377" else "\u4e0b\u4e00\u9898"
    val bg = if (enabled) ThemeColors.primary() else Color.Gray
    // enabled is passed to clickable, so taps before a result are ignored rather than queued.
    Text(
        text = text,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().background(color = bg, shape = RoundedCornerShape(size = 8.dp)).padding(12.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = { if (isLast) onSubmit() else onNext() }
        )
    )
}
