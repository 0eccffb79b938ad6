package com.ralterix.bc.data.model

/**
 * One question as the screens use it. type: 1 单选, 2 多选, 3 判断; answer holds the indexes of
 * the correct options.
 */
data class QuestionItem(
    val id: Int,
    val question: String,
    val options: List<String>,
    val answer: List<Int>,
    val type: Int,
    val subject: Int,
    val explanation: String,
    val chapter: String,
    val difficulty: Int,
    val hasImage: Boolean,
    val imageUrl: String?,
    val errorRate: Double,
    val errorProne: Boolean
)
