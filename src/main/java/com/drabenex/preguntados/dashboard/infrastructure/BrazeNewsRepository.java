package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.braze.Braze;
import com.drabenex.preguntados.dashboard.domain.contract.NewsRepositoryContract;

import io.reactivex.Observable;

public final class BrazeNewsRepository
implements NewsRepositoryContract
{
    private final Braze braze;

    @Override
    public Observable<Integer> findNewsCount() {
        // Each news update from Braze is mapped to its unread card count, so one value is emitted
        // per update.
        Observable<Integer> map = this.braze.newsUpdateObservable().map(UnreadCountMapper.INSTANCE);
        return map;
    }

    public BrazeNewsRepository() {
        this.braze = Braze.INSTANCE;
    }
}
