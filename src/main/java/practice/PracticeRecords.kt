/*
 * Keeps one boolean per subject, under keys such as auto_remove_1, in the practice_records
 * preferences; PracticeProgressRepository.record reads it.
 */
package practice

import android.content.Context
import android.content.SharedPreferences

/**
 * The per-subject switch "答对后自动移除错题", kept in SharedPreferences. Off until turned on.
 */
object PracticeRecords {
    private lateinit var prefs: SharedPreferences

    /**
     * Must run before either accessor, or the lateinit prefs throws.
     */
    fun init(context: Context) {
        prefs = context.getSharedPreferences("practice_records", Context.MODE_PRIVATE)
    }

    fun isAutoRemove(subject: Int): Boolean = prefs.getBoolean("auto_remove_$subject", false)

    fun setAutoRemove(subject: Int, on: Boolean) {
        prefs.edit().putBoolean("auto_remove_$subject", on).apply()
    }
}
