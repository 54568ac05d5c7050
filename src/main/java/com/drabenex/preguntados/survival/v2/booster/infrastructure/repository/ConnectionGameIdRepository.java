/*
 * Turns the survival connection id, held as a string, into a numeric game id. find first reads the
 * id lazily and then parses it. Both steps report failure as GameIdNotFoundException, so callers
 * handle a single error type.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdNotFoundException;
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository;
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Callable;

public final class ConnectionGameIdRepository implements GameIdRepository {
    private final ConnectionIdRepository connectionIdRepository;

    public ConnectionGameIdRepository(@NotNull ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.connectionIdRepository = connectionIdRepository;
    }

    @NotNull
    @Override
    public Single<Long> find() {
        // flatMap runs the parse only after a non-null id was read; for "1234" the Single emits
        // 1234L.
        Single flatMap = findGameId().flatMap(new Function<String, Single<Long>>() {
            @Override
            @NotNull
            public final Single<Long> apply(@NotNull String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return convertToLong(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "findGameId().flatMap { convertToLong(it) }");
        return flatMap;
    }

    @NotNull
    private final Single<String> findGameId() {
        // fromCallable defers the read to subscription time, so each subscription sees the id that
        // is current then.
        return Single.fromCallable(new Callable<String>() {

            @Override
            public String call() {
                String str = connectionIdRepository.find();
                if (str != null) {
                    return str;
                }
                // A missing id becomes an error signal of the Single rather than a null value.
                throw new GameIdNotFoundException();
            }
        });
    }

    @NotNull
    private final Single<Long> convertToLong(@NotNull String gameId) {
        // Parsing is deferred the same way, and a non-numeric id such as "12ab" ends as
        // GameIdNotFoundException via GameIdParser.
        Single fromCallable = Single.fromCallable(new GameIdParser(gameId));
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "Single.fromCallable {\n  \u2026)\n            }\n        }");
        return fromCallable;
    }
}
