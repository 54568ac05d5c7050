/*
 * Maps the service-layer status data into the pet's domain Status, turning the status string into
 * a StatusType, epoch millis into Time values and nested level and progress data into Level and
 * Progress. createFrom is the entry point and calls the other helpers, and missing level or
 * progress data gives null rather than an error.
 */
package com.drabenex.preguntados.pet.infrastructure.factory

import com.drabenex.preguntados.pet.core.domain.Food
import com.drabenex.preguntados.pet.core.domain.Level
import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.StatusType
import com.drabenex.preguntados.pet.infrastructure.service.LevelData
import com.drabenex.preguntados.pet.infrastructure.service.ProgressData
import com.drabenex.preguntados.pet.infrastructure.service.StatusData
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.daysBetween

import java.util.Locale

object StatusFactory {

    fun toLevel(data: LevelData?): Level? {
        data ?: return null
        return Level(data.current, toProgress(data.progress))
    }

    fun toProgress(data: ProgressData?): Progress? {
        data
            ?: return null

        return Progress(data.current, data.threshold)
    }

    /**
     * Counts the birth day itself as day one, so a daysBetween result of 0 gives 1 and 4 gives 5;
     * without a birth time the result is 0.
     */
    fun daysSinceBirth(data: StatusData): Int = data.birthInMillis?.let {
        (Time(it).daysBetween(Time(data.serverTime))).toInt() + 1
    } ?: 0

    fun createFrom(statusData: StatusData): Status =
        Status(
            StatusType.valueOf(statusData.status.uppercase(Locale.US)),
            statusData.name,
            Food(statusData.food.stock, statusData.food.feedAmount),
            statusData.timeToUpdate?.let { Time(it) },
            daysSinceBirth(statusData),
            toLevel(statusData.level),
            Time(statusData.serverTime)
        )
}
