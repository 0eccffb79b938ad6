package com.ralterix.bc.main.tab

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import practice.PracticeProgressSummary
import practice.PracticeRecords

internal class LazyColumnContent(
    private val selectedIndex: MutableState<Int>,
    private val checked: MutableState<Boolean>,
    private val count: MutableState<Int>,
    private val total: Int,
    private val answered: Int,
    private val mistakes: Int,
    private val summary: PracticeProgressSummary,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Selecting a subject loads that subject's stored flag into checked and bumps count.
            // Toggling writes the flag to both checked and PracticeRecords so the two stay in
            // step.
            SubjectAndSetting(
                selectedSubject = getIntValue(selectedIndex),
                autoRemove = getBooleanValue(checked),
                onSubjectChange = { subjectIndex ->
                    setIntValue(selectedIndex, subjectIndex)
                    setBooleanValue(checked, PracticeRecords.isIndexSelected(subjectIndex))
                    setCountValue(count, getCountValue(count) + 1)
                },
                onAutoChange = { selected ->
                    setBooleanValue(checked, selected)
                    PracticeRecords.setIndexSelected(getIntValue(selectedIndex), selected)
                },
                onClearWrong = {
                    clearWrongAndCount(selectedIndex, count)
                },
            )
        }
        // total, answered and mistakes are fixed when this object is built; only the subject index
        // is read from state here.
        lazyColumn.item { WrongSummaryCard(total, summary.repeatedWrong(), answered, mistakes, getIntValue(selectedIndex)) }
        lazyColumn.item { WrongCategoryCard(getIntValue(selectedIndex), summary.wrongTypes()) }
    }
}
