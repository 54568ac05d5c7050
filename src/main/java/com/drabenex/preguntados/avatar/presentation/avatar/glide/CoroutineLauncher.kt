/*
 * Runs suspend blocks fire-and-forget on one shared scope. The scope's context is a two-thread
 * pool, created lazily the first time launch is called.
 */
package com.drabenex.preguntados.avatar.presentation.avatar.glide

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

internal object CoroutineLauncher {

    private val threadPoolContext by lazy {
        createThreadPoolContext()
    }

    private val scope by lazy {
        createScope()
    }

    private fun createScope() = CoroutineScope(threadPoolContext)

    private fun createThreadPoolContext() = newFixedThreadPoolContext(2, "avatar-view-context")

    /**
     * The given dispatcher, Default unless one is passed, replaces the pool dispatcher for this
     * coroutine. That dispatcher is where the block runs.
     */
    fun launch(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: suspend () -> Unit) {
        scope.launch(dispatcher) {
            block()
        }
    }
}
