/*
 * Bridges RxJava Observables and Kotlin Flows in both directions. asFlow subscribes to the source
 * inside a callbackFlow, pushes items into its channel and disposes the subscription when the flow
 * closes. asObservable launches a coroutine for each subscriber that collects the flow into the
 * emitter, and that coroutine is cancelled when the subscriber disposes.
 */
package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

object RxConvert {

    fun <T : Any> asFlow(source: ObservableSource<T>): Flow<T> {
        return callbackFlow<T> {
            val producer = this
            // Holds the upstream Disposable. On close it is swapped for an already-disposed
            // marker, so a late onSubscribe sees a non-null value and disposes itself.
            val reference = AtomicReference<Disposable>()
            source.subscribe(object : Observer<T> {
                override fun onComplete() {
                    producer.close()
                }

                override fun onError(e: Throwable) {
                    producer.close(e)
                }

                override fun onNext(o: T) {
                    try {
                        // Blocks the Rx thread until the channel has room, which gives the source
                        // backpressure.
                        producer.trySendBlocking(o)
                    } catch (ie: InterruptedException) {

                    }
                }

                override fun onSubscribe(d: Disposable) {
                    if (!reference.compareAndSet(null, d)) {
                        // the flow has already been closed
                        d.dispose()
                    }
                }
            })
            awaitClose {
                reference.getAndSet(Disposable.disposed())?.dispose()
            }
        }
    }

    fun <T : Any> asObservable(
        flow: Flow<T>,
        context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
    ): Observable<T> {
        return Observable.create<T> { downstream ->
            collectToObserver(context, flow, downstream)
        }
    }


    private fun <T : Any> collectToObserver(
        context: CoroutineContext,
        flow: Flow<T>,
        w: ObservableEmitter<T>
    ) {
        // Unconfined with ATOMIC makes collection start at once on the subscribing thread and
        // prevents cancellation before it begins; a dispatcher in context replaces Unconfined.
        val job = GlobalScope.launch(
            Dispatchers.Unconfined + context,
            CoroutineStart.ATOMIC
        ) {
            try {
                flow.collect(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        w.onNext(value)
                    }
                })
                w.onComplete()
            } catch (e: Throwable) {
                // A cancellation, such as one caused by disposing the subscriber, completes the
                // emitter instead of signalling an error. Other failures go to tryOnError and, if
                // that refuses them, to the uncaught handler.
                if (e !is CancellationException) {
                    if (!w.tryOnError(e)) {
                        CoroutineExceptions.handleUncaught(e, coroutineContext)
                    }
                } else {
                    w.onComplete()
                }
            }
        }
        w.setCancellable(JobDisposable(job))
    }
}
