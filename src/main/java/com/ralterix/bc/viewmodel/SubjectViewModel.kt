/*
 * Loads a bundled question bank and holds the screen state for two driving-test subjects,
 * identified by the codes 1 and 4. Each piece of state is a private Compose MutableState paired
 * with a public read-only State view, so composables observing it recompose when loadQuestions or
 * selectSubject writes a new value. loadQuestions reads the asset off the main thread and parses
 * it with Gson. It then splits the parsed records by subject code and converts each one into a
 * QuestionItem through convertToQuestionItem. The memorization tip lists are fixed data built once
 * when the view model is created, and the code here never reassigns them.
 */
package com.ralterix.bc.viewmodel

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.ralterix.bc.data.model.QuestionItem

import app.res.drawable.DrawableRes

import theme.ThemeColors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As an androidx ViewModel it keeps its state across configuration changes, and loading work runs
 * in viewModelScope, so that work is cancelled when the view model is cleared.
 */
class SubjectViewModel : ViewModel() {

    /**
     * Starts at 1, so the first subject is selected before any call to selectSubject; the question
     * split in loadQuestions keys on the same values 1 and 4.
     */
    private val _selectedSubject = mutableStateOf(1) // 1: 科一, 4: 科四
    val selectedSubject: State<Int> = _selectedSubject

    /**
     * Raw parsed records for every subject, kept as read from the JSON, including records whose
     * subject is neither 1 nor 4.
     */
    private val _allQuestions = mutableStateOf<List<QuestionData>>(emptyList())
    val allQuestions: State<List<QuestionData>> = _allQuestions

    /**
     * Filled only by loadQuestions; it stays empty until a load succeeds and is left unchanged if
     * a load throws before reaching its assignment.
     */
    private val _subjectOneQuestions = mutableStateOf<List<QuestionItem>>(emptyList())
    val subjectOneQuestions: State<List<QuestionItem>> = _subjectOneQuestions

    /**
     * Follows the same rules as the subject 1 list, holding only records whose subject field
     * equals 4.
     */
    private val _subjectFourQuestions = mutableStateOf<List<QuestionItem>>(emptyList())
    val subjectFourQuestions: State<List<QuestionItem>> = _subjectFourQuestions

    /**
     * True only while a loadQuestions coroutine is running; the finally block sets it back to
     * false whether loading succeeds or fails.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading

    // 科目一速记技巧
    private val _subjectOneTips: MutableState<List<MemorizationTip>> = mutableStateOf(
        listOf(
            MemorizationTip(
                "\u4e07\u80fd\u5224\u65ad\u6cd5\u5219",
                DrawableRes.ic_tip1,
                listOf(
                    TipLine(
                        "\u274c \u770b\u5230\u8fd9\u4e9b\u8bcd\u8bed\uff0c\u7b54\u6848 99% \u662f\u3010\u9519\u8bef\u3011",
                        ThemeColors.highlightColor,
                        true
                    ),
                    TipLine(
                        "\u52a0\u901f\u3001\u8fc5\u901f\u3001\u5feb\u901f\u3001\u731b\u6253\u3001\u7d27\u6025\u5236\u52a8\u3001\u7acb\u5373\u901a\u8fc7\u3001\u5f3a\u884c\u3001\u53ef\u4e0d\u3001\u4e0d\u5fc5\u3001\u76f4\u63a5\u3001\u8fc5\u901f\u7ed5\u884c\n\u539f\u7406\uff1a\u5f00\u8f66\u8ffd\u6c42\u5e73\u7a33\u793c\u8ba9\uff0c\u6fc0\u8fdb\u64cd\u4f5c\u5168\u90e8\u8fdd\u89c4\u3002",
                        ThemeColors.highlightColor,
                        true
                    ),
                    TipLine(
                        "\u2705 \u770b\u5230\u8fd9\u4e9b\u8bcd\u8bed\uff0c\u7b54\u6848 99% \u662f\u3010\u6b63\u786e\u3011",
                        ThemeColors.highlightColor,
                        true
                    ),
                    TipLine(
                        "\u51cf\u901f\u3001\u793c\u8ba9\u3001\u89c2\u5bdf\u3001\u505c\u8f66\u7b49\u5f85\u3001\u5e73\u7a33\u3001\u7f13\u6162\u3001\u9760\u53f3\u3001\u4f9d\u6b21\u3001\u63d0\u524d\u3001\u6ce8\u610f\u3001\u786e\u4fdd\u5b89\u5168",
                        ThemeColors.highlightColor,
                        true
                    )
                )
            ),
            MemorizationTip(
                "\u706f\u5149\u9898\u6280\u5de7",
                DrawableRes.ic_tip2,
                listOf(
                    TipLine("\u6b63\u5e38\u884c\u8f66\u3001\u4f1a\u8f66\u3001\u8ddf\u8f66:\u8fd1\u5149\u706f"),
                    TipLine("\u8d85\u8f66:\u8fdc\u8fd1\u5149\u4ea4\u66ff\u95ea\u70c1"),
                    TipLine("\u591c\u95f4\u65e0\u8def\u706f\u9053\u8def\uff1a\u8fdc\u5149\u706f"),
                    TipLine("\u96fe\u5929\uff1a\u8fd1\u5149 + \u96fe\u706f\uff0c\u4e0d\u8981\u5f00\u8fdc\u5149"),
                    TipLine("\u4e34\u65f6\u505c\u8f66\uff1a\u793a\u5ed3\u706f")
                )
            ),
            MemorizationTip(
                "\u8bb0\u5206\u8981\u70b9",
                DrawableRes.ic_tip3,
                listOf(
                    TipLine(
                        "\u4e00\u6b21\u8bb012\u5206:\u9152\u9a7e\u3001\u8087\u4e8b\u9003\u9038\u3001\u8d85\u901f50%\u4ee5\u4e0a\u3001\u906e\u6321\u53f7\u724c\u3001\u51c6\u9a7e\u4e0d\u7b26",
                        ThemeColors.warningColor
                    ),
                    TipLine(
                        "\u4e00\u6b21\u8bb09\u5206:\u672a\u60ac\u6302\u53f7\u724c\u3001\u9ad8\u901f\u8fdd\u6cd5\u505c\u8f66",
                        ThemeColors.warningColor
                    ),
                    TipLine(
                        "\u4e00\u6b21\u8bb06\u5206:\u95ef\u7ea2\u706f\u3001\u5360\u7528\u5e94\u6025\u8f66\u9053",
                        ThemeColors.warningColor
                    ),
                    TipLine(
                        "\u4e00\u6b21\u8bb03\u5206:\u4e0d\u6309\u89c4\u5b9a\u8d85\u8f66\u3001\u4e0d\u793c\u8ba9\u884c \u4eba\u3001\u8d85\u901f\u672a\u8fbe20%",
                        ThemeColors.warningColor
                    ),
                    TipLine(
                        "\u4e00\u6b21\u8bb01\u5206:\u4e0d\u6309\u89c4\u5b9a\u4f7f\u7528\u706f\u5149\u3001\u672a\u7cfb\u5b89\u5168\u5e26",
                        ThemeColors.warningColor
                    )
                )
            ),
            MemorizationTip(
                "\u901f\u5ea6\u9898\u6280\u5de7",
                DrawableRes.ic_tip4,
                listOf(
                    TipLine("1.\u57ce\u5e02\u9053\u8def", ThemeColors.accentColor, true),
                    TipLine("\u65e0\u4e2d\u5fc3\u7ebf\uff1a30km/h"),
                    TipLine("\u6709\u4e2d\u5fc3\u7ebf\uff1a50km/h"),
                    TipLine("2.\u516c\u8def", ThemeColors.accentColor, true),
                    TipLine("\u65e0\u4e2d\u5fc3\u7ebf\uff1a40km/h"),
                    TipLine("\u6709\u4e2d\u5fc3\u7ebf\uff1a70km/h"),
                    TipLine("3.\u9ad8\u901f", ThemeColors.accentColor, true),
                    TipLine("\u6700\u4f4e 60\uff0c\u6700\u9ad8 120"),
                    TipLine("\u540c\u65b9\u5411 3 \u8f66\u9053\uff1a\u5de6 110-120\u3001\u4e2d 90-110\u3001\u53f3 60-90"),
                    TipLine("4.\u7279\u6b8a\u9053\u8def", ThemeColors.accentColor, true),
                    TipLine("\u4e00\u5f8b 30km/h\uff1a\u7a84\u8def\u3001\u7a84\u6865\u3001\u5f2f\u9053\u3001\u9661\u5761\u3001\u96a7\u9053\u3001\u96e8\u96ea\u96fe\u3001\u6ce5\u6cde\u9053\u8def")
                )
            ),
            MemorizationTip(
                "\u4ea4\u8b66\u624b\u52bf",
                DrawableRes.ic_tip5,
                listOf(
                    TipLine("\u4e3e\u624b\u8fc7\u5934=\u505c\u6b62"),
                    TipLine("\u5355\u624b\u5de6\u53f3\u6446\u52a8=\u53d8\u9053"),
                    TipLine("\u53cc\u624b\u5e73\u4f38\u4e0b\u538b=\u51cf\u901f\u6162\u884c"),
                    TipLine("\u624b\u638c\u5411\u5de6\u5411\u53f3\u6446\u52a8=\u5de6\u53f3\u8f6c\u5f2f")
                )
            )
        )
    )
    /**
     * Each MemorizationTip pairs a title string and a drawable with its TipLine entries, and each
     * line is built from text alone or with a ThemeColors color and a boolean flag added. Only the
     * read-only State is exposed, so callers cannot replace the list.
     */
    val subjectOneTips: State<List<MemorizationTip>> = _subjectOneTips

    // 科目四速记技巧
    private val _subjectFourTips: MutableState<List<MemorizationTip>> = mutableStateOf(
        listOf(
            MemorizationTip(
                "\u706f\u5149\u9898\u53e3\u8bc0",
                DrawableRes.ic_tip6,
                listOf(
                    TipLine("\u8fd1\u5149\u4e3a\u4e3b\uff0c\u8d85\u8f66\u4ea4\u66ff\u95ea\uff1b\u96fe\u5929\u96fe\u706f\u52a0\u793a\u5ed3\uff0c\u8fdc\u5149\u4f1a\u8f66\u7acb\u523b\u5173\uff1b"),
                    TipLine("\u4e34\u65f6\u505c\u8f66\u5f00\u793a\u5ed3\uff0c\u6545\u969c\u53cc\u95ea\u4e09\u89d2\u724c\uff1b"),
                    TipLine("\u8f6c\u5f2f\u53d8\u9053\u5148\u6253\u706f\uff0c\u4e09\u79d2\u518d\u52a8\u65b9\u5411\u76d8\u3002"),
                    TipLine("\u901f\u8bb0", ThemeColors.highlightColor, true),
                    TipLine(
                        "\u4f1a\u8f66\u3001\u8ddf\u8f66\u6c38\u8fdc\u53ea\u7528\u8fd1\u5149\u706f\uff0c\u8fdc\u5149\u4f1a\u6643\u778e\u5bf9\u65b9\uff0c\u76f4\u63a5\u5224\u9519\u3002",
                        ThemeColors.highlightColor,
                        true
                    )
                )
            ),
            MemorizationTip(
                "\u901f\u5ea6\u8ddd\u79bb",
                DrawableRes.ic_tip7,
                listOf(
                    TipLine("\u57ce\u5e02\u9053\u8def\u65e0\u4e2d\u7ebf 30\uff0c\u6709\u4e2d\u7ebf 50\uff1b\u516c\u8def\u65e0\u4e2d\u7ebf 40\uff0c\u6709\u4e2d\u7ebf 70\uff1b"),
                    TipLine("\u9ad8\u901f\u6700\u4f4e 60\uff0c\u6700\u9ad8 120\uff1b"),
                    TipLine("\u96e8\u96fe\u51b0\u96ea\u8def\uff0c\u4e00\u5f8b\u51cf\u534a\u901f\uff1b"),
                    TipLine("\u8ddf\u8f66\u8ddd\u79bb\u53e3\u8bc0\uff1a", ThemeColors.highlightColor, true),
                    TipLine(
                        "\u65f6\u901f 30 \u8ddd 30 \u7c73\uff0c\u9ad8\u901f\u767e\u7801\u767e\u7c73\u8ddd\uff0c \u96e8\u96ea\u7ffb\u500d\u7559\u7a7a\u9699\u3002",
                        ThemeColors.highlightColor,
                        true
                    )
                )
            ),
            MemorizationTip(
                "\u8def\u6bb5\u901a\u884c",
                DrawableRes.ic_tip8,
                listOf(
                    TipLine("\u8def\u53e3\u5b66\u6821\u4eba\u884c\u9053\uff0c\u770b\u89c1\u6807\u8bc6\u8e29\u5239\u8f66\uff1b\u65e0\u4eba\u4e5f\u8981\u51cf\u901f\u770b\uff0c\u6709\u4eba\u76f4\u63a5\u505c\u8f66\u8ba9\uff1b"),
                    TipLine("\u7981\u6b62\u9e23\u7b1b\u3001\u7981\u8d85\u8f66\uff0c30 \u7801\u5185\u6162\u6162\u8fc7\u3002")
                )
            ),
            MemorizationTip(
                "\u9632\u62b1\u6b7b\u7cfb\u7edf",
                DrawableRes.ic_tip9,
                listOf(
                    TipLine("ABS \u8e29\u6b7b\u4e0d\u677e\u811a\uff0c\u70b9\u5239\u64cd\u4f5c\u5168\u9519\u6389\uff1b"),
                    TipLine("\u7f29\u77ed\u5236\u52a8\u4e0d\u7529\u5c3e\uff0c\u8f6c\u5411\u53ef\u63a7\u9632\u4fa7\u6ed1\uff1b"),
                    TipLine("\u51b0\u96ea\u8def\u9762\u5236\u52a8\u957f\uff0c\u8ddd\u79bb\u6bd4\u5e73\u65f6\u66f4\u8fdc\u3002")
                )
            )
        )
    )
    /**
     * Same structure as the subject 1 tips, with its own drawables; it is built eagerly in the
     * initializer, so the data is ready before loadQuestions runs.
     */
    val subjectFourTips: State<List<MemorizationTip>> = _subjectFourTips

    /**
     * Copies a parsed record field by field into the QuestionItem model that the subject lists
     * hold.
     */
    private fun convertToQuestionItem(data: QuestionData): QuestionItem {
        // The image URL is dropped when hasImage is false: a record with hasImage = false and a
        // non-null imageUrl yields an item whose imageUrl is null, so consumers can rely on
        // hasImage alone.
        return QuestionItem(
            id = data.id,
            question = data.question,
            options = data.options,
            answer = data.answer,
            type = data.type,
            subject = data.subject,
            explanation = data.explanation,
            chapter = data.chapter,
            difficulty = data.difficulty,
            hasImage = data.hasImage,
            imageUrl = if (data.hasImage) data.imageUrl else null,
            errorRate = data.errorRate,
            errorProne = data.errorProne
        )
    }

    /**
     * Uses the Context only to reach its assets. The call returns at once, and results appear
     * later through the State properties; each call starts a new coroutine and reparses the whole
     * file.
     */
    fun loadQuestions(context: Context) {
        viewModelScope.launch {
            // Set before any IO starts, so observers see the loading flag before the file is
            // opened.
            _isLoading.value = true
            try {
                // Reading runs on Dispatchers.IO, and the text is handed back to the launching
                // context, so the State writes that follow run where the coroutine started. use
                // closes the reader even when reading throws.
                val jsonString = withContext(Dispatchers.IO) {
                    // The asset name is fixed and resolved inside the app's assets folder; a
                    // missing file throws here and is handled by the catch below.
                    context.assets.open("questions.json").bufferedReader().use { it.readText() }
                }
                // Gson maps the JSON onto QuestionJson by reflection, and its questions field must
                // hold the records that the steps below read.
                val gson = Gson()
                val questionJson = gson.fromJson(jsonString, QuestionJson::class.java)
                // This assignment happens before the split, so if a later step throws,
                // allQuestions holds the new data while the subject lists keep their previous
                // contents.
                _allQuestions.value = questionJson.questions

                // 分科目
                _subjectOneQuestions.value = questionJson.questions
                    .filter { it.subject == 1 }
                    .map { convertToQuestionItem(it) }
                // Records with any subject other than 1 or 4 appear only in allQuestions. For
                // example, records with subjects 1, 4, 4 and 2 put one item in the subject 1 list
                // and two here, and the subject 2 record stays in allQuestions alone.
                _subjectFourQuestions.value = questionJson.questions
                    .filter { it.subject == 4 }
                    .map { convertToQuestionItem(it) }
            } catch (e: Exception) {
                // Any exception, from IO or from parsing, is only printed and no error state is
                // exposed, so the UI sees the loading flag drop while the lists stay as they were.
                e.printStackTrace()
            } finally {
                // Runs after success, failure or cancellation alike, so the loading flag never
                // stays true once the coroutine ends.
                _isLoading.value = false
            }
        }
    }

    /**
     * Stores any Int without checking that it is 1 or 4. It changes only the selection and does
     * not reload or refilter the question lists.
     */
    fun selectSubject(subject: Int) {
        _selectedSubject.value = subject
    }
}
