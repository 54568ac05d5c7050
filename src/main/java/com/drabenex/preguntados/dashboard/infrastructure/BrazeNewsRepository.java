package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.braze.Braze;
import com.drabenex.preguntados.dashboard.domain.contract.NewsRepositoryContract;

import io.reactivex.Observable;
import io.reactivex.rxjava3.core.BackpressureStrategy;

public final class BrazeNewsRepository
implements NewsRepositoryContract
{
    private final Braze braze;

    @Override
    public Observable<Integer> findNewsCount() {
        // Each news update from Braze is mapped to its unread card count, so one value is emitted
        // per update. Braze's stream is RxJava 3; it reaches this RxJava 2 contract as a
        // Reactive Streams publisher.
        Observable<Integer> map = Observable.fromPublisher(this.braze.newsUpdateObservable()
                .toFlowable(BackpressureStrategy.LATEST)).map(UnreadCountMapper.INSTANCE);
        return map;
    }

    public BrazeNewsRepository() {
        this.braze = Braze.INSTANCE;
    }
}
