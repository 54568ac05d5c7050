/*
 * Reports a completed join through notifyGameJoined if the weakly held view model is still alive,
 * and otherwise does nothing.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.choose

import java.lang.ref.WeakReference

internal class JoinSuccessCallback(private val weakViewModel: WeakReference<ChooseGameModeViewModel>) : () -> Unit {

    override fun invoke() {
        weakViewModel.get()?.apply {
            notifyGameJoined()
        }
    }

}
