/*
 * Runs the confirm callback first, then closes the confirm dialog by clearing its shown flag.
 */
package com.ralterix.bc.main.tab

import androidx.compose.runtime.MutableState

private class ConfirmClickAction(
    private val onConfirm: () -> Unit,
    private val dialogShown: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        setConfirmDialogShown(dialogShown, false)
    }
}
