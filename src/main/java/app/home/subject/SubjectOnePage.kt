/*
 * Shows the subject-one theory screen, with a centered hint text while the view model reports
 * loading and otherwise SubjectTheoryPage filled with the view model's questions and tips,
 * subjectIndex 1 and the three optional callbacks.
 */
package app.home.subject

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.home.component.SubjectTheoryPage
import theme.ThemeColors

import com.ralterix.bc.viewmodel.SubjectViewModel

@Composable
fun SubjectOnePage(
    viewModel: SubjectViewModel,
    onFirstAction: (() -> Unit)? = null,
    onSecondAction: (() -> Unit)? = null,
    onThirdAction: (() -> Unit)? = null
) {
    // These reads go through Compose state delegation, so any change to these values recomposes
    // this function and re-runs the when below.
    val isLoading by viewModel.isLoading
    val questions by viewModel.subjectOneQuestions
    val tips by viewModel.subjectOneTips

    when {
        // Loading takes priority, so questions and tips are not shown while it is true, even if
        // they are already filled.
        isLoading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "加载题目中...",
                    color = ThemeColors.hintTextColor,
                    fontSize = 16.sp
                )
            }
        }
        else -> {
            // Callbacks are forwarded unchanged, so any left null reach SubjectTheoryPage as null.
            SubjectTheoryPage(
                title = "科目一速记口诀",
                questions = questions,
                subjectIndex = 1,
                tips = tips,
                onPrimaryClick = onFirstAction,
                onSecondaryClick = onSecondAction,
                onTertiaryClick = onThirdAction
            )
        }
    }
}
