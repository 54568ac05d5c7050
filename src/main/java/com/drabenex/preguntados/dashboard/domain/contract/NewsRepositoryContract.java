package com.drabenex.preguntados.dashboard.domain.contract;

import k.a.Observable;

public interface NewsRepositoryContract {

    /**
     * Emits the news count as a stream rather than a single value.
     */
    Observable<Integer> findNewsCount();
}
