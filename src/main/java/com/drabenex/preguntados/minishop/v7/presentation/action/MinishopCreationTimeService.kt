/*
 * Measures how long getting a minishop took. registerGetMinishopStartTime stores the current
 * wall-clock milliseconds in the repository. getMinishopSpentTime subtracts that stored value from
 * the current time on every read, e.g. a saved 1000 read at 1250 gives 250.
 */
package com.drabenex.preguntados.minishop.v7.presentation.action

import com.drabenex.preguntados.minishop.v7.core.repository.RequestTimeRepository
import java.util.Calendar

class MinishopCreationTimeService(
    private val repository: RequestTimeRepository
) {
    fun currentTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        return calendar.time.time
    }

    val getMinishopSpentTime: Long
        get() = currentTimeMillis() - repository.get()

    fun registerGetMinishopStartTime() {
        repository.save(currentTimeMillis())
    }
}
