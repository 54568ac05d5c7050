/*
 * Keeps the latest status twice: in a plain field for find, and in a BehaviorSubject that replays
 * it to each new subscriber of observe.
 */
package com.drabenex.preguntados.pet.infrastructure.repository

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.repository.StatusRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class InMemoryStatusRepository : StatusRepository {

    private var status: Status? = null
    /**
     * Created empty, so a subscriber that arrives before the first put gets nothing until put
     * runs.
     */
    private val subject: BehaviorSubject<Status> = BehaviorSubject.create()

    override fun put(status: Status) {
        this.status = status
        // The field is set before the emission, so a subscriber that calls find while reacting
        // gets the same status.
        this.subject.onNext(status)
    }

    override fun find(): Status? = this.status

    override fun observe(): Observable<Status> = this.subject

}
