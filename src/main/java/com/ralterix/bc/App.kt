/*
 * Hands the application context to the progress store and then the record store as the process
 * starts, before any screen reads them.
 */
package com.ralterix.bc

import android.app.Application
import practice.PracticeRecords
import repository.PracticeProgressRepository

/** Sets up the practice stores once, before any activity starts. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PracticeProgressRepository.init(this)
        PracticeRecords.init(this)
    }
}
