/*
 * Builds a won mission through the function type shared by all status factories, so a caller can
 * pick one by status and invoke it.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository.mission

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.task.Task
import org.joda.time.DateTime

internal object WonMissionFactory : (Long, List<Task>, DateTime) -> Mission {
    override fun invoke(id: Long, tasks: List<Task>, time: DateTime): Mission = create(id, tasks, time)

    /**
     * The time argument is dropped; only id and tasks reach Mission.won.
     */
    fun create(id: Long, tasks: List<Task>, time: DateTime): Mission = Mission.won(id, tasks)
}
