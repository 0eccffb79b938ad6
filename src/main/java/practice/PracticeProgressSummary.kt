/*
 * Built by PracticeProgressRepository.summary from the sizes of the stored lists. wrongTypes keys
 * entries by the id as text, so two wrong entries sharing an id would keep the later one's type.
 */
package practice

import com.ralterix.bc.data.model.QuestionItem

/**
 * One subject's progress as stored: how many questions were answered, how many of them last answered
 * right, the wrong questions, and how many of those were missed more than once.
 */
class PracticeProgressSummary(
    private val answered: Int,
    private val right: Int,
    private val wrong: List<QuestionItem>,
    private val repeated: Int,
) {
    /**
     * Returns the held list itself, not a copy.
     */
    fun wrongItems(): List<QuestionItem> = wrong

    fun total(): Int = answered

    fun correct(): Int = right

    fun repeatedWrong(): Int = repeated

    /** Question id (as a String) → type (1 单选, 2 多选, 3 判断) of each wrong question. */
    fun wrongTypes(): Map<String, Int> = wrong.associate { it.id.toString() to it.type }
}
