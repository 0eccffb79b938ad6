/*
 * Runs a practice session as Compose state over a fixed question list. The session state is three
 * values: the question index, the selected option indexes, and whether the current question has
 * been graded. Option taps flow from QuestionContent into onSelect. Grading passes through
 * AnswerChecker into PracticeProgressRepository.record and then reveals the result. The advance
 * button then clears the selection and the result flag for the next question, or calls onBack
 * after the last one. subjectName builds the title prefix that every practice activity uses.
 */
package com.ralterix.bc.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import common.AnswerChecker
import components.ExamScaffold
import components.ExamTopBar
import components.QuestionContent
import repository.PracticeProgressRepository
import theme.ThemeColors

/**
 * The practice screen shared by order, random and wrong-question practice: one question at a
 * time, graded on tap (多选 on confirm), each answer recorded, then 下一题.
 */
@Composable
fun PracticeScreen(
    title: String,
    subject: Int,
    questions: List<QuestionItem>,
    wrongPractice: Boolean,
    onBack: () -> Unit
) {
    // These three values are kept with remember, so they last only as long as this composition.
    // Moving to the next question always resets the selection and the result flag together.
    val currentIndex = remember { mutableStateOf(0) }
    val selectedOptions = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val showResult = remember { mutableStateOf(false) }

    ExamScaffold(
        topBar = { ExamTopBar(title = title, onBack = onBack) },
        content = { paddingValues ->
            if (questions.isEmpty()) {
                // With no questions, only this hint is drawn. The return below leaves the content
                // lambda only, so questions[currentIndex] is never read on an empty list.
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                    Text("暂无题目", fontSize = 15.sp, color = ThemeColors.hint())
                }
                return@ExamScaffold
            }
            val question = questions[currentIndex.value]
            val isLast = currentIndex.value >= questions.size - 1
            fun grade() {
                // The selection is read at the moment of grading. Both callers set or finish the
                // selection before they call grade().
                PracticeProgressRepository.record(
                    subject, question, AnswerChecker.isCorrect(question, selectedOptions.value), wrongPractice
                )
                // Once this is true, the guards in onSelect and onConfirmMultiple ignore further
                // taps, so each question is recorded at most once.
                showResult.value = true
            }
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("${currentIndex.value + 1}/${questions.size}", fontSize = 13.sp, color = ThemeColors.hint())
                QuestionContent(
                    question = question,
                    selected = selectedOptions.value,
                    showResult = showResult.value,
                    onSelect = { option ->
                        if (!showResult.value) {
                            // 多选 toggles until confirmed; the other types are graded on the tap.
                            if (question.type == 2) {
                                // Tapping an option toggles its membership in the selection. For
                                // example, {0} plus a tap on 2 gives {0, 2}, and a second tap on 2
                                // gives {0} again.
                                selectedOptions.value = if (option in selectedOptions.value) {
                                    selectedOptions.value - option
                                } else {
                                    selectedOptions.value + option
                                }
                            } else {
                                // The selection must be written before grade() runs, because
                                // grade() reads selectedOptions.value.
                                selectedOptions.value = setOf(option)
                                grade()
                            }
                        }
                    },
                    onConfirmMultiple = { if (!showResult.value) grade() },
                    showExplanation = showResult.value,
                    modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                )
                // The advance button exists only after grading, so an answer cannot be skipped
                // without being recorded.
                if (showResult.value) {
                    Text(
                        text = if (isLast) "完成" else "下一题",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                            .background(ThemeColors.primary(), RoundedCornerShape(8.dp))
                            .clickable {
                                if (isLast) {
                                    onBack()
                                } else {
                                    // Resetting showResult to false is what allows the new
                                    // question to be answered and graded.
                                    currentIndex.value++
                                    selectedOptions.value = emptySet()
                                    showResult.value = false
                                }
                            }
                            .padding(12.dp)
                    )
                }
            }
        }
    )
}

/**
 * Only 1 maps to 科目一. Any other value, such as 4 or 0, gives 科目四.
 */
fun subjectName(subject: Int): String = if (subject == 1) "科目一" else "科目四"
