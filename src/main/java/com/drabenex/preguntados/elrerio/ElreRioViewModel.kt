/*
 * Ties the socket connection to navigation: the activity calls onEnterRoom to connect and calls
 * onEnterLobby or onMatchFinished to disconnect. A failed connect and a reported interruption both
 * go through emitError, which records them in analytics and posts them to onError for the activity
 * to observe. connect always tears down the earlier connection and callback first, so at most one
 * connection subscription is held at a time.
 */
package com.drabenex.preguntados.elrerio

import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class ElreRioViewModel(
    private val socketConnectionService: SocketConnectionService,
    private val analyticsTracker: ElreRioAnalytics
) : ViewModel() {

    private var connectionDisposable: Disposable? = null

    // Connects on a background scheduler and delivers results on the main thread
    private fun createConnectionObservable(): Completable =
        socketConnectionService.connect()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * emitError uses postValue, so it can be called from the interruption callback without being
     * on the main thread.
     */
    val onError = SingleLiveEvent<ElreRioError>()

    fun emitError(error: ElreRioError) {
        analyticsTracker.trackError(error.code, error.message)
        onError.postValue(error)
    }

    fun connect() {
        // Dropping the earlier subscription and callback first keeps a repeated room entry from
        // leaving two live connections.
        disconnectAll()

        socketConnectionService.onConnectionInterrupted = {
            emitError(
                ElreRioError(
                    code = ElreRioError.CodeError.SOCKET_CONNECTION_INTERRUPTED.code,
                    message = it.message.toString()
                )
            )
        }

        // Only failure produces an error, with code SOCKET_CONNECTION_FAILED; completion does
        // nothing. A null message becomes the text "null".
        connectionDisposable = createConnectionObservable().subscribeBy(
            {
                emitError(
                    ElreRioError(
                        ElreRioError.CodeError.SOCKET_CONNECTION_FAILED.code,
                        it.message.toString()
                    )
                )
            },
            { })
    }

    fun disconnectAll() {
        // Cleared first, so an interruption the service reports from this point on no longer calls
        // emitError.
        socketConnectionService.onConnectionInterrupted = null
        socketConnectionService.disconnect()
        // The field keeps the disposed instance; disposing it again on a later call has no effect.
        connectionDisposable?.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        disconnectAll()
    }

    fun onEnterLobby() = disconnectAll()

    fun onEnterRoom() = connect()

    fun onMatchFinished() = disconnectAll()
}
