/*
 * Plain data holders for the question bank JSON and for memorization tips, with no behavior of
 * their own. Every QuestionData property has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.ralterix.bc.viewmodel

import androidx.compose.ui.graphics.Color
import theme.ThemeColors

/** One entry of assets/questions.json, as Gson reads it. */
data class QuestionData(
    val id: Int = 0,
    val question: String = "",
    val options: List<String> = emptyList(),
    val answer: List<Int> = emptyList(),
    val type: Int = 1,
    val subject: Int = 1,
    val explanation: String = "",
    val chapter: String = "",
    val difficulty: Int = 1,
    val hasImage: Boolean = false,
    val imageUrl: String? = null,
    val errorRate: Double = 0.0,
    val errorProne: Boolean = false
)

/**
 * This is the top-level JSON object, whose questions array holds the entries. A missing array
 * leaves the list empty.
 */
data class QuestionJson(val questions: List<QuestionData> = emptyList())

data class MemorizationTip(val title: String, val icon: Int, val lines: List<TipLine>)

/**
 * The default color is produced by calling ThemeColors.secondary() each time a TipLine is created
 * without a color.
 */
data class TipLine(val text: String, val color: Color = ThemeColors.secondary(), val bold: Boolean = false)
