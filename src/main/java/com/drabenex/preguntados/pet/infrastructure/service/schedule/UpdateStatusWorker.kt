/*
 * WorkManager worker that refreshes the pet status by invoking GetStatus, which Factory builds
 * from the worker's context. A delivered Status always yields Result.success(), while an error
 * passes logOnError, skips the mapper and reaches RxWorker as an error.
 */
package com.drabenex.preguntados.pet.infrastructure.service.schedule

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.drabenex.preguntados.pet.core.action.status.GetStatus
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.rxextensions.logOnError
import io.reactivex.rxjava3.core.Single

class UpdateStatusWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    private val getStatus: GetStatus = Factory.createGetStatus(context)

    override fun createWork(): Single<Result> {
        return getStatus
            .invoke()
            .logOnError()
            .map(StatusToResultMapper)
    }
}
