/*
 * prepare sets the subject and the list together; readers see them only through the read-only
 * properties.
 */
package session

import com.ralterix.bc.data.model.QuestionItem

/**
 * Hands a shuffled copy of a subject's questions to RandomPracticeActivity.
 */
object RandomPracticeSession {
    var subject: Int = 1
        private set
    var questions: List<QuestionItem> = emptyList()
        private set

    fun prepare(subject: Int, questions: List<QuestionItem>) {
        this.subject = subject
        // shuffled() returns a new list and leaves the caller's order untouched.
        this.questions = questions.shuffled()
    }
}
