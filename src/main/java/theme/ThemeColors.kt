/*
 * Composables read their colours from here directly. Each function returns the same value on every
 * call, so the functions act as named aliases.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's palette. Fixed colours are vals; the roles the exam and wrong-question screens ask
 * for are functions.
 */
object ThemeColors {
    val borderColor = Color(0xFFE6EEF8)
    val titleColor = Color(0xFF222B38)
    val hintTextColor = Color(0xFF8A94A6)
    val SelectedTab = Color(0xFF1677FF)
    val UnselectedTab = Color(0xFF6B7685)
    val WatermarkBackground = Color(0xFF3D8BFF)
    val pageBackground = Color(0xFFF4F7FB)
    val 按钮文字色 = Color(0xFF1677FF)
    val iconTint = Color(0xFF1677FF)
    val arrowTint = Color(0xFFB8C2CB)
    val highlightColor = Color(0xFFE53935)
    val warningColor = Color(0xFFFF7A00)
    val accentColor = Color(0xFF1677FF)

    fun primary() = Color(0xFF1677FF)
    fun secondary() = Color(0xFF404040)
    /**
     * hint() and background() return the vals themselves, so editing hintTextColor or
     * pageBackground changes them too; primary() and accent() are separate literals.
     */
    fun hint() = hintTextColor
    fun background() = pageBackground
    fun accent() = Color(0xFFFF5722)
}
