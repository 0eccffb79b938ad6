/*
 * Compares answers as sets, so for example answer [2, 0] matches the selection {0, 2}.
 */
package common

import com.ralterix.bc.data.model.QuestionItem

object AnswerChecker {
    /** Right when the selected options are exactly the answer's options. */
    fun isCorrect(question: QuestionItem, selected: Set<Int>): Boolean = selected == question.answer.toSet()
}
