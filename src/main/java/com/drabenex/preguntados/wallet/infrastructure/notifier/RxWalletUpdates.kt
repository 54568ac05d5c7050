/*
 * A WalletUpdates that emits each event to its subject subscribers first, then forwards it to the
 * event bus.
 */
package com.drabenex.preguntados.wallet.infrastructure.notifier

import com.drabenex.preguntados.wallet.domain.notifier.WalletUpdates
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.subjects.PublishSubject

class RxWalletUpdates : WalletUpdates {

    override val subject: PublishSubject<WalletEvent> = PublishSubject.create()

    override fun notify(event: WalletEvent) {
        subject.onNext(event)
        EventBusNotifier.notify(event)
    }

}
