package com.ralterix.bc.main.tab

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import practice.PracticeProgressSummary
import practice.PracticeRecords

internal class LazyColumnContent(
    private val subjectState: MutableState<Int>,
    private val autoRemoveState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val wrongToday: Int,
    private val answered: Int,
    private val percent: Int,
    private val summary: PracticeProgressSummary,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Selecting a subject loads that subject's stored flag into autoRemoveState and bumps
            // countState. Toggling writes the flag to both autoRemoveState and PracticeRecords so
            // the two stay in step.
            SubjectAndSetting(
                selectedSubject = getIntValue(subjectState),
                autoRemove = getBooleanValue(autoRemoveState),
                onSubjectChange = { subject ->
                    setIntValue(subjectState, subject)
                    setBooleanValue(autoRemoveState, PracticeRecords.isAutoRemove(subject))
                    setCountValue(countState, getCountValue(countState) + 1)
                },
                onAutoChange = { selected ->
                    setBooleanValue(autoRemoveState, selected)
                    PracticeRecords.setAutoRemove(getIntValue(subjectState), selected)
                },
                onClearWrong = {
                    clearWrongAndCount(subjectState, countState)
                },
            )
        }
        // wrongToday, answered and percent are fixed when this object is built; only the subject
        // is read from state here.
        lazyColumn.item { WrongSummaryCard(wrongToday, summary.repeatedWrong(), answered, percent, getIntValue(subjectState)) }
        lazyColumn.item { WrongCategoryCard(getIntValue(subjectState), summary.wrongTypes()) }
    }
}
