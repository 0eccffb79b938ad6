/*
 * Shows the subject-four theory screen, or a centred loading message while the view model's
 * isLoading state is true. Once loading ends, the view model's question and tip lists go to the
 * shared theory page with a fixed title and subject index 4.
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
fun SubjectFourPage(
    viewModel: SubjectViewModel,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onTertiaryClick: (() -> Unit)? = null
) {
    // These values are read through State delegation, so any change recomposes the page.
    val isLoading by viewModel.isLoading
    val questions by viewModel.subjectFourQuestions
    val tips by viewModel.subjectFourTips

    // The early return means the theory page is never composed while loading.
    if (isLoading) {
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
        return
    }

    // The index value 4 tells the shared cards which subject they are showing.
    SubjectTheoryPage(
        title = "科目四速记口诀",
        questions = questions,
        subjectIndex = 4,
        tips = tips,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        onTertiaryClick = onTertiaryClick
    )
}
