/*
 * Measures how long it takes to get the minishop. A start time in milliseconds is saved in the
 * repository, and later the elapsed time since that saved start is computed.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import com.drabenex.preguntados.minishop.v8.core.repository.RequestTimeRepository

import java.util.Calendar

internal class MinishopCreationTimeService(private val repository: RequestTimeRepository) {

    /**
     * The current wall-clock time minus the saved start. For example, 1450 minus 1000 gives 450
     * ms. The result is only meaningful after registerGetMinishopStartTime has been called.
     */
    val getMinishopSpentTime: Long
        get() = currentTimeMillis() - repository.get()

    fun registerGetMinishopStartTime() {
        val currentTimeMillis = currentTimeMillis()
        repository.save(currentTimeMillis)
    }

    private fun currentTimeMillis() = Calendar.getInstance().time.time
}
