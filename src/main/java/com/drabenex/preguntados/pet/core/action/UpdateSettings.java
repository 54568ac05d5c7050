/*
 * Keeps the pet settings current. invoke first checks the stored settings, and only when a reset
 * is needed does it fetch fresh ones from SettingsService. It then stores the settings, then the
 * pet price, then synchronizes the clock with the server time. Each store and clock step is
 * wrapped in Completable.fromAction, so it runs only when the chain is subscribed, and in the
 * order given.
 */
package com.drabenex.preguntados.pet.core.action;

import com.drabenex.preguntados.pet.core.clock.Clock;
import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.PetPriceRepository;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;
import com.drabenex.preguntados.pet.core.service.SettingsService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UpdateSettings {

    private final SettingsService settingsService;
    private final SettingsRepository settingsRepository;
    private final PetPriceRepository petPriceRepository;
    private final Clock clock;

    public UpdateSettings(@NotNull SettingsService settingsService,
                          @NotNull SettingsRepository settingsRepository,
                          @NotNull PetPriceRepository petPriceRepository,
                          @NotNull Clock clock) {
        Intrinsics.checkNotNullParameter(settingsService, "settingsService");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(petPriceRepository, "petPriceRepository");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.settingsService = settingsService;
        this.settingsRepository = settingsRepository;
        this.petPriceRepository = petPriceRepository;
        this.clock = clock;
    }

    /**
     * Deferred so that the price is written only when the refresh chain reaches this step.
     */
    private final Completable putPetPrice(Price petPrice) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                petPriceRepository.put(petPrice);
            }
        });
    }

    private final Completable putSettings(Settings settings) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                settingsRepository.put(settings);
            }
        });
    }

    // Settings need a reset when none are stored or their reset time has passed
    private final Single<Boolean> settingsNeedReset2() {
        // Maybe.fromCallable completes empty when find returns null, and defaultIfEmpty then turns
        // that empty case into true.
        Single result = Maybe.fromCallable(new Callable<Settings>() {
            @Override
            public final Settings call() {
                return settingsRepository.find();
            }
        }).map(new Function() {
            public final boolean needsReset(Settings it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // isAfter is strict: with a reset time of 12:00, a clock reading of 12:00 keeps
                // the stored settings, while 12:01 asks for a refresh.
                return clock.now().isAfter(it.getResetTime());
            }

            @Override
            public Object apply(Object value) {
                return this.needsReset((Settings) value);
            }
        }).defaultIfEmpty(true);
        Intrinsics.checkNotNullExpressionValue(result, "Maybe.fromCallable { set…          .toSingle(true)");

        return result;
    }

    private final Completable refreshSettings() {
        // If findSettings errors, nothing is stored and the error passes through
        // flatMapCompletable to the subscriber.
        return settingsService.findSettings().flatMapCompletable(new Function<SettingsService.Response, CompletableSource>() {
            @Override
            public final Completable apply(SettingsService.Response settings) {
                Intrinsics.checkNotNullParameter(settings, "settings");

                // andThen runs the steps in sequence, so if storing the settings fails, the price
                // is not stored and the clock is not synchronized.
                return putSettings(settings.getSettings()).andThen(putPetPrice(settings.getPetPrice()))
                        .andThen(synchronizeClock(settings.getSettings()));
            }
        });
    }

    private final Completable synchronizeClock(Settings settings) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // The clock is aligned with the server time carried in the fetched settings, after
                // both stores have finished.
                clock.synchronize(settings.getServerTime());
            }
        });
    }

    public final Completable invoke() {
        Completable result = settingsNeedReset2().flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final CompletableSource apply(Boolean needReset) {
                Intrinsics.checkNotNullParameter(needReset, "needReset");
                // When no reset is needed nothing is fetched, and the Completable finishes at
                // once.
                if (needReset.booleanValue()) {
                    return refreshSettings();
                }
                return Completable.complete();
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "settingsNeedReset()\n    …      }\n                }");
        return result;
    }
}
