/*
 * Fetches info from the API repository and, once it succeeds, caches it in memory. When the info
 * carries an attempts configuration, it also stores an Attempts record built from it. Both writes
 * happen only when the returned Single is subscribed and succeeds.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Attempts;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.core.repository.AttemptsRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ApiInfoRepository;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class GetInfo {
    private final ApiInfoRepository infoRepository;
    private final AttemptsRepository attemptsRepository;
    private final InMemoryInfoRepository inMemoryInfoRepository;

    public GetInfo(ApiInfoRepository infoRepository, AttemptsRepository attemptsRepository,
                   InMemoryInfoRepository inMemoryInfoRepository) {
        this.infoRepository = infoRepository;
        this.attemptsRepository = attemptsRepository;
        this.inMemoryInfoRepository = inMemoryInfoRepository;
    }

    /**
     * The info is always cached in memory; the attempts repository is written only when an
     * attempts configuration is present.
     */
    private final void saveInRepositories(Info info) {
        this.inMemoryInfoRepository.put(info);
        if (info.hasAttemptsConfiguration()) {
            AttemptsRepository repository = this.attemptsRepository;
            // With an attempts configuration these values are expected to be present; unboxing fails otherwise
            Integer totalAttempts = info.totalAttempts();
            int total = totalAttempts.intValue();
            Integer availableAttempts = info.availableAttempts();
            int available = availableAttempts.intValue();

            // A new Price is built from the renew price's currency and amount, so the stored
            // Attempts holds its own Price object.
            Currency curr = info.renewAttemptsPrice().getCurrency();
            Price price = info.renewAttemptsPrice();
            repository.put(new Attempts(total, available, new Price(curr,price.getAmount())));
        }

    }

    public final Single<Info> build() {
        // The repositories are written before downstream subscribers see the success; an error
        // writes nothing.
        Single<Info> single = this.infoRepository.find().doOnSuccess(new Consumer<Info>() {
            @Override
            public final void accept(Info it) {
                GetInfo action = GetInfo.this;
                action.saveInRepositories(it);
            }
        });
        return single;
    }
}
