package com.drabenex.preguntados.debug

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.drabenex.tools.api.datasource.URLManager
import io.reactivex.rxjava3.core.Completable

/*
 * No-op stand-in for the debug core.
 */
object DebugCore {

    @JvmStatic
    fun initialize(context: Context) {
        // do nothing here
    }

    @JvmStatic
    fun shouldShowCorrectAnswer(): Boolean {
        return false
    }

    @JvmStatic
    fun startBugCatcher(context: Context) {
        // do nothing here
    }

    /**
     * Completes at once and ignores all arguments.
     */
    fun creditReward(context: Context, reward: String, amount: Int, date: Long): Completable {
        // do nothing here
        return Completable.complete()
    }

    @JvmStatic
    fun shouldSkipOnboarding() = false

    /**
     * Always null, so the configuration screen gets no game modes and cheats never open.
     */
    fun getUrlManager(): URLManager? {
        // do nothing here
        return null
    }

    fun provideBottomSheetCheats(urlManager: URLManager): DialogFragment {
        // do nothing here
        return DialogFragment()
    }

    fun provideBottomSheetCheatsTag(): String = ""
}
