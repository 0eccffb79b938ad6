/*
 * Closes the confirm dialog by clearing its shown flag, without running any confirm callback.
 */
package com.ralterix.bc.main.tab

import androidx.compose.runtime.MutableState

private class DismissAction(
    private val dialogShown: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setConfirmDialogShown(dialogShown, false)
}
