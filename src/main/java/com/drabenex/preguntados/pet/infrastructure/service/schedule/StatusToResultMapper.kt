/*
 * Rx Function the worker uses to turn a Status into ListenableWorker.Result.success(); the status
 * content is ignored, so every delivered status counts as success.
 */
package com.drabenex.preguntados.pet.infrastructure.service.schedule

import androidx.work.ListenableWorker
import com.drabenex.preguntados.pet.core.domain.Status
import io.reactivex.rxjava3.functions.Function

object StatusToResultMapper : Function<Status, ListenableWorker.Result> {

    private fun toResult(status: Status): ListenableWorker.Result = ListenableWorker.Result.success()

    override fun apply(t: Status): ListenableWorker.Result = toResult(t)
}
