/*
 * Adapts the right-answer store backed by shared preferences to the trivia-live
 * InventoryRepository, so the inventory's right-answer count is read and written through that
 * store. observe maps each RightAnswer the store emits to an Inventory through one shared mapper
 * instance. get wraps a single read in a Single, and put wraps a write in a Completable. Both are
 * deferred, so the store is touched only when the returned source is subscribed, on whatever
 * scheduler the caller picks.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.inventory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswer;
import com.drabenex.preguntados.economy.rigthanswer.infrastructure.SharedPreferencesRightAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ConfigurationInventoryRepository implements InventoryRepository {

    private final SharedPreferencesRightAnswerRepository sharedPreferencesRightAnswerRepository;


    public ConfigurationInventoryRepository(SharedPreferencesRightAnswerRepository sharedPreferencRightAnswerRepository) {
        this.sharedPreferencesRightAnswerRepository = sharedPreferencRightAnswerRepository;
    }


    public Observable<Inventory> observe() {
        // Each emission from the store becomes a new Inventory, and the stream's lifetime follows
        // the store's observable.
        return sharedPreferencesRightAnswerRepository.observe().map(RightAnswerToInventoryMapper.instance);
    }


    public Completable put(final Inventory inventory) {
        // fromCallable defers the work, so nothing is written until subscription, and each new
        // subscription writes again.
        return Completable.fromCallable(new PutInventoryCallable(this, inventory));
    }

    static final class PutInventoryCallable<V> implements Callable {

        final ConfigurationInventoryRepository repository;
        private final Inventory inventory;

        PutInventoryCallable(ConfigurationInventoryRepository repository, Inventory inventory) {
            this.repository = repository;
            this.inventory = inventory;
        }

        public Object call() {
            putRightAnswers();
            // The Completable discards this value, and Unit only satisfies the Callable's return.
            return Unit.INSTANCE;
        }

        public final void putRightAnswers() {
            // Wraps the inventory's right-answer count in a new RightAnswer, which replaces the
            // stored one.
            repository.sharedPreferencesRightAnswerRepository.put(new RightAnswer(inventory.getRightAnswers()));
        }
    }


    public Single<Inventory> get() {
        return Single.fromCallable(new GetInventoryCallable(this));
    }

    static final class GetInventoryCallable<V> implements Callable {

        final ConfigurationInventoryRepository repository;

        GetInventoryCallable(ConfigurationInventoryRepository repository) {
            this.repository = repository;
        }

        public Object call() {
            return getInventory();
        }

        public final Inventory getInventory() {
            // Reads the stored quantity at call time and narrows it with a cast to the int that
            // Inventory takes.
            return new Inventory((int)repository.sharedPreferencesRightAnswerRepository.get().getQuantity());
        }
    }

    static final class RightAnswerToInventoryMapper<T, R> implements Function<T, R> {

        /**
         * A stateless mapper, so one shared instance serves every observe stream.
         */
        public static final RightAnswerToInventoryMapper instance = new RightAnswerToInventoryMapper();

        public Object apply(Object rightAnswer) {
            return toInventory((RightAnswer)rightAnswer);
        }

        public final Inventory toInventory(RightAnswer it) {
            return new Inventory((int)it.getQuantity());
        }
    }
}
