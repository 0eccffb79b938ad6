/*
 * Stores each subject's progress as one JSON string under subject_<n>. load reads it whole and
 * save writes it whole, so every call works on a fresh copy and the last save wins. record keeps
 * the four lists in step, summary turns them into counts, and clear drops only the wrong lists.
 * init must run first.
 */
package repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ralterix.bc.data.model.QuestionItem
import practice.PracticeProgressSummary
import practice.PracticeRecords

/**
 * Practice progress per subject (1 or 4), kept in SharedPreferences as JSON: the ids of the
 * questions answered, of those whose latest answer was right, the questions answered wrong, and the
 * ids of those answered wrong again while on the wrong list.
 */
object PracticeProgressRepository {
    private class Progress(
        val answeredIds: MutableList<Int> = mutableListOf(),
        val rightIds: MutableList<Int> = mutableListOf(),
        val wrong: MutableList<QuestionItem> = mutableListOf(),
        val repeatedIds: MutableList<Int> = mutableListOf(),
    )

    private val gson = Gson()
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE)
    }

    fun summary(subject: Int): PracticeProgressSummary {
        val progress = load(subject)
        return PracticeProgressSummary(progress.answeredIds.size, progress.rightIds.size, progress.wrong, progress.repeatedIds.size)
    }

    /**
     * Records one answer. A wrong answer puts the question on the wrong list (once), or marks it as
     * missed again when it is there already; a right one in wrong practice takes it off when the
     * subject's switch "答对后自动移除错题" is on.
     */
    fun record(subject: Int, question: QuestionItem, correct: Boolean, wrongPractice: Boolean) {
        val progress = load(subject)
        if (question.id !in progress.answeredIds) progress.answeredIds.add(question.id)
        // Removing first and re-adding only on a right answer keeps rightIds unique and tied to
        // the latest answer: if question 7 is answered right and then wrong, 7 ends up out of
        // rightIds.
        progress.rightIds.remove(question.id)
        if (correct) progress.rightIds.add(question.id)
        if (!correct) {
            // Example for question 7: the first miss adds it to wrong, a second miss adds 7 to
            // repeatedIds once, and a right answer in wrong practice with the switch on removes it
            // from both.
            if (progress.wrong.none { it.id == question.id }) progress.wrong.add(question)
            else if (question.id !in progress.repeatedIds) progress.repeatedIds.add(question.id)
        } else if (wrongPractice && PracticeRecords.isAutoRemove(subject)) {
            // A right answer outside wrong practice, or with the switch off, leaves the question
            // on the wrong list.
            progress.wrong.removeAll { it.id == question.id }
            progress.repeatedIds.remove(question.id)
        }
        save(subject, progress)
    }

    /** 清空错题: empties the subject's wrong list. */
    fun clear(subject: Int) {
        val progress = load(subject)
        progress.wrong.clear()
        // answeredIds and rightIds are kept, so total() and correct() return the same values after
        // clearing.
        progress.repeatedIds.clear()
        save(subject, progress)
    }

    private fun load(subject: Int): Progress =
        prefs.getString("subject_$subject", null)?.let { gson.fromJson(it, Progress::class.java) } ?: Progress()

    private fun save(subject: Int, progress: Progress) {
        prefs.edit().putString("subject_$subject", gson.toJson(progress)).apply()
    }
}
