/*
 * Process-wide holder: the home page sets the lists and the subject before starting an activity,
 * which then reads them. Nothing is persisted, so a new process starts with empty lists and
 * subject 1.
 */
package session

import com.ralterix.bc.data.model.QuestionItem

/**
 * Hands question lists from the home page to the practice and exam activities it starts.
 */
object PracticeSessionStore {
    var orderQuestions: List<QuestionItem> = emptyList()
        private set
    var subjectType: Int = 1
        private set
    private var subjectOneExamQuestions: List<QuestionItem> = emptyList()
    private var subjectFourExamQuestions: List<QuestionItem> = emptyList()

    fun setOrderQuestions(questions: List<QuestionItem>) { orderQuestions = questions }
    fun setSubjectType(subject: Int) { subjectType = subject }
    fun setSubjectOneExamQuestions(questions: List<QuestionItem>) { subjectOneExamQuestions = questions }
    fun setSubjectFourExamQuestions(questions: List<QuestionItem>) { subjectFourExamQuestions = questions }

    /**
     * Any subject other than 1, such as 4 or 2, gets the subject-four list.
     */
    fun examQuestions(subject: Int): List<QuestionItem> =
        if (subject == 1) subjectOneExamQuestions else subjectFourExamQuestions
}
