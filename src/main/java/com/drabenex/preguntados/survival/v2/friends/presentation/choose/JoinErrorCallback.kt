/*
 * Forwards a join error to handleJoinError while the weakly held view model still exists, and
 * drops it otherwise.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose

import java.lang.ref.WeakReference

internal class JoinErrorCallback(private val weakViewModel: WeakReference<ChooseGameModeViewModel>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        weakViewModel.get()?.apply {
            handleJoinError(it)
        }
    }

}
