/*
 * Builds a new mission through the function type shared by all status factories, so a caller can
 * pick one by status and invoke it with an expiration.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository.mission

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.task.Task
import org.joda.time.DateTime

internal object NewMissionFactory : (Long, List<Task>, DateTime) -> Mission {
    override fun invoke(id: Long, tasks: List<Task>, expirationDate: DateTime): Mission =
        create(id, tasks, expirationDate)

    /**
     * Like the in-progress factory, this one passes the expiration on.
     */
    fun create(id: Long, tasks: List<Task>, expirationDate: DateTime): Mission = Mission.newMission(id, tasks, expirationDate)
}
