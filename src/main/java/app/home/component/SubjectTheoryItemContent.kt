/*
 * Lays out a subject's theory screen as a full-size LazyColumn with padding. SubjectTheoryPage
 * packs its arguments into a private holder. The holder's LazyListScope extension then emits one
 * list item that stacks an overview card, two practice-action cards and, only when tips are
 * present, a memorization tips card. The click callbacks are handed through unchanged to the cards
 * that use them.
 */
package app.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralterix.bc.data.model.QuestionItem
import com.ralterix.bc.viewmodel.MemorizationTip

/**
 * The theory page of 科目一 or 科目四: overview, practice actions and the memorization tips, as one
 * lazy list item.
 */
@Composable
fun SubjectTheoryPage(
    title: String,
    questions: List<QuestionItem>,
    subjectIndex: Int,
    tips: List<MemorizationTip>,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onTertiaryClick: (() -> Unit)? = null
) {
    // The arguments are positional, so their order must match the constructor below: questions,
    // index, the three callbacks, then tips and title.
    val content = SubjectTheoryItemContent(
        questions, subjectIndex, onPrimaryClick, onSecondaryClick, onTertiaryClick, tips, title
    )
    // fillMaxSize gives the list the whole screen, and the 24 dp bottom padding leaves space under
    // the last card.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // renderItem is a member extension on LazyListScope, so it can only be called with the
        // holder brought into scope.
        with(content) { renderItem() }
    }
}

/**
 * Holds the page inputs so that renderItem can read them without taking parameters.
 */
private class SubjectTheoryItemContent(
    private val items: List<QuestionItem>,
    private val subjectIndex: Int,
    private val onPrimaryClick: (() -> Unit)?,
    private val onSecondaryClick: (() -> Unit)?,
    private val onTertiaryClick: (() -> Unit)?,
    private val tips: List<MemorizationTip>,
    private val title: String
) {
    fun LazyListScope.renderItem() {
        // All cards sit inside a single lazy item, so they compose and scroll as one block rather
        // than one at a time.
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TheoryOverviewCard(items = items, subjectIndex = subjectIndex)
                Spacer(modifier = Modifier.height(14.dp))
                // Only the primary callback goes to this card.
                PracticeActionsCard(
                    items = items,
                    subjectIndex = subjectIndex,
                    onPrimaryClick = onPrimaryClick
                )
                Spacer(modifier = Modifier.height(18.dp))
                // This card receives both the secondary and the tertiary callback.
                SecondaryPracticeActionsCard(
                    items = items,
                    subjectIndex = subjectIndex,
                    onSecondaryClick = onSecondaryClick,
                    onTertiaryClick = onTertiaryClick
                )
                // The spacer sits inside the check, so an empty tip list leaves no gap after the
                // last card.
                if (tips.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(18.dp))
                    MemorizationTipsCard(title = title, tips = tips, subjectIndex = subjectIndex)
                }
            }
        }
    }
}
