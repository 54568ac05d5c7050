/*
 * Exposes the stored extra chance's full cost list as an ExtraChanceCosts model, delivered as an
 * Observable. The repository's Maybe is mapped and then converted. When the Maybe is empty, the
 * Observable completes without emitting; when it holds a value, the Observable emits exactly once
 * and completes.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class GetExtraChanceCosts {

    private final ExtraChanceRepository repository;

    public GetExtraChanceCosts(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    /**
     * Wraps the list as given, with no filtering or reordering.
     */
    private final ExtraChanceCosts toExtraChanceCosts(List<ExtraChanceCost> list) {
        return new ExtraChanceCosts(list);
    }

    public final Observable<ExtraChanceCosts> invoke() {

        Observable r = repository.get().map(new Function<ExtraChance, ExtraChanceCosts>() {
            @Override
            public final ExtraChanceCosts apply(ExtraChance it) {
                return toExtraChanceCosts(it.getCosts());
            }}).toObservable();
        return r;
    }
}
