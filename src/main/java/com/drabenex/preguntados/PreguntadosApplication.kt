package com.drabenex.preguntados

import com.drabenex.errortracker.ErrorTracker

class PreguntadosApplication : BasePreguntadosApplication() {

    override fun isProBuild() = true

    override fun onCreate() {
        // The base application setup runs before the crash check and report.
        super.onCreate()
        // Runs only when the previous execution ended in a crash
        ErrorTracker.didCrashOnPreviousExecution { CrashTracker.create(this).reportCrash() }
    }
}
