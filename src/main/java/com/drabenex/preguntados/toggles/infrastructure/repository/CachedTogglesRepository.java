/*
 * Serves toggles from memory and refreshes them from the API once a TTL has passed, keeping a disk
 * copy as well. Construction starts a background load of the disk copy into memory. find checks
 * the age of the last API result and, when it is stale, blocks on updateToggles. updateToggles
 * records the user id, runs the shared API call, then writes the result to memory and disk
 * together. lastUpdateTime and userId are plain fields written and read from both the caller's
 * thread and io threads.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.ConfigurationKt;
import com.drabenex.preguntados.toggles.domain.model.Toggles;
import com.drabenex.preguntados.toggles.domain.repository.TogglesRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CachedTogglesRepository implements TogglesRepository {
    private final ApiTogglesRepository apiTogglesRepository;
    private final SharedPrefsTogglesRepository diskTogglesRepository;
    private final InMemoryTogglesRepository inMemoryTogglesRepository;
    /**
     * Millis of the last API result, set in updateCaches; it starts at 0, so the first find sees
     * the whole current epoch time as the cache age.
     */
    private long lastUpdateTime;
    // Shared so that concurrent updates reuse a single API request.
    private final Observable<Toggles> observable = Observable.fromCallable(new Callable<Toggles>() {
        @Override
        public final Toggles call() throws IOException {
            // The id is read from the field when the request starts, not when the observable was
            // built, so it is whatever updateToggles stored last.
            return CachedTogglesRepository.this.apiTogglesRepository.find(CachedTogglesRepository.this.userId);
        }
    }).retry(2L).share();
    /**
     * Written by updateToggles and read by the API callable above.
     */
    private long userId;

    public CachedTogglesRepository(InMemoryTogglesRepository inMemoryTogglesRepository, SharedPrefsTogglesRepository diskTogglesRepository, ApiTogglesRepository apiTogglesRepository) {
        // Each check throws at once on a null argument, before any field is set.
        Intrinsics.checkParameterIsNotNull(inMemoryTogglesRepository, "inMemoryTogglesRepository");
        Intrinsics.checkParameterIsNotNull(diskTogglesRepository, "diskTogglesRepository");
        Intrinsics.checkParameterIsNotNull(apiTogglesRepository, "apiTogglesRepository");
        this.inMemoryTogglesRepository = inMemoryTogglesRepository;
        this.diskTogglesRepository = diskTogglesRepository;
        this.apiTogglesRepository = apiTogglesRepository;
        // Wraps updateInMemoryToggles as a Function1 bound to this instance so FunctionAdapter can
        // pass it to flatMapCompletable; the name, owner and signature methods only describe the
        // target.
        final class UpdateInMemoryTogglesReference extends FunctionReference implements Function1 {
            UpdateInMemoryTogglesReference(CachedTogglesRepository repository) {
                super(1, repository);
            }

            @Override
            public final Completable invoke(Object toggles) {
                Intrinsics.checkExpressionValueIsNotNull(toggles, "p1");
                return ((CachedTogglesRepository) receiver).updateInMemoryToggles((Toggles) toggles);
            }

            @Override
            public final String getName() {
                return "updateInMemoryToggles";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CachedTogglesRepository.class);
            }

            @Override
            public final String getSignature() {
                return "updateInMemoryToggles(Lcom/drabenex/preguntados/toggles/domain/model/Toggles;)Lio/reactivex/Completable;";
            }
        }
        // Fire-and-forget load on an io thread: a stored set is copied into memory, and an empty
        // store completes with no update; find can run before this finishes and then sees null or
        // the older value.
        Completable completable = this.diskTogglesRepository.findAll().subscribeOn(Schedulers.io()).flatMapCompletable(new FunctionAdapter(new UpdateInMemoryTogglesReference(this)));
        Intrinsics.checkExpressionValueIsNotNull(completable, "diskTogglesRepository.fi…(::updateInMemoryToggles)");
        completable.subscribe();
    }

    @Override
    public Toggles find(long userId) {
        // Waits on the calling thread for the refresh; onErrorComplete turns an API or cache
        // failure into plain completion, so find then returns whatever memory holds, which may be
        // the disk copy or null.
        if (isCacheExpired()) {
            updateToggles(userId).onErrorComplete().blockingAwait();
        }
        return this.inMemoryTogglesRepository.find();
    }

    private final boolean isCacheExpired() {
        // Strictly greater: with a TTL of 60000 ms and an update at 1000, a call at 61000 still
        // uses memory, while one at 61001 refreshes.
        return System.currentTimeMillis() - this.lastUpdateTime > ConfigurationKt.getCACHE_TTL();
    }

    public final Completable updateToggles(long userId) {
        // Stored before the returned Completable is subscribed, so the shared API callable picks
        // it up.
        this.userId = userId;
        // Same adapter pattern as in the constructor, bound to updateCaches.
        final class UpdateCachesReference extends FunctionReference implements Function1 {
            UpdateCachesReference(CachedTogglesRepository repository) {
                super(1, repository);
            }

            @Override
            public final Completable invoke(Object toggles) {
                Intrinsics.checkExpressionValueIsNotNull(toggles, "p1");
                return ((CachedTogglesRepository) receiver).updateCaches((Toggles) toggles);
            }

            @Override
            public final String getName() {
                return "updateCaches";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CachedTogglesRepository.class);
            }

            @Override
            public final String getSignature() {
                return "updateCaches(Lcom/drabenex/preguntados/toggles/domain/model/Toggles;)Lio/reactivex/Completable;";
            }
        }
        // Lazy: nothing is fetched until the caller subscribes, then the API call runs on io and
        // its result goes to updateCaches.
        Completable completable = this.observable.subscribeOn(Schedulers.io()).flatMapCompletable(new FunctionAdapter(new UpdateCachesReference(this)));
        Intrinsics.checkExpressionValueIsNotNull(completable, "observable.subscribeOn(S…mpletable(::updateCaches)");
        return completable;
    }

    private final Completable updateCaches(Toggles toggles) {
        // Stamped when the API result arrives, before either write finishes, so a failed disk save
        // still counts as a fresh update.
        this.lastUpdateTime = System.currentTimeMillis();
        // mergeArray subscribes to both writes and completes once both have, or errors with the
        // first failure.
        Completable completable = Completable.mergeArray(updateInMemoryToggles(toggles), saveToDisk(toggles));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.mergeArray(\n…oggles(toggles)\n        )");
        return completable;
    }

    private final Completable updateInMemoryToggles(final Toggles toggles) {
        // Deferred, so memory changes only when subscribed; the Unit result is discarded and only
        // completion matters.
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                CachedTogglesRepository.this.inMemoryTogglesRepository.update(toggles);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The disk repository clears and rewrites the whole stored set when this is subscribed.
     */
    private final Completable saveToDisk(Toggles toggles) {
        return this.diskTogglesRepository.update(toggles);
    }
}
