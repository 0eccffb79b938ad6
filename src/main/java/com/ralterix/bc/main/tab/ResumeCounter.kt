/*
 * Turns lifecycle resumes into state changes; the observer acts only once registered with a
 * lifecycle, and it ignores other events.
 */
package com.ralterix.bc.main.tab

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Bumps the counter each time the lifecycle reaches ON_RESUME.
private class ResumeCounter(
    private val count: MutableState<Int>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The count is read and then written, so 3 becomes 4, and composables reading this state
        // recompose.
        if (event == Lifecycle.Event.ON_RESUME) setCountValue(count, getCountValue(count) + 1)
    }
}
