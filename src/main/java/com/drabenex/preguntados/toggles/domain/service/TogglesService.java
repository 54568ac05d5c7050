/*
 * Answers toggle queries for the logged-in user from the cached repository. It falls back to the
 * shared empty Toggles when no user is logged in or the cache returns null. When a name is
 * missing, it builds a Toggle from the caller's default. findUncached instead asks the API
 * repository for an anonymous toggle and blocks until it answers. updateToggles refreshes the
 * cache and reports timing to analytics, labelled "api" on success and "default" on failure, and
 * turns any error into completion.
 */
package com.drabenex.preguntados.toggles.domain.service;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.model.Toggles;
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.joda.time.Instant;

public final class TogglesService {
    private final AnalyticsTracker tracker;
    private final CachedTogglesRepository cachedRepository;
    private final ApiTogglesRepository uncachedRepository;
    private final UserAccountService userAccountService;

    public TogglesService(CachedTogglesRepository cachedRepository, ApiTogglesRepository uncachedRepository, UserAccountService userAccountService, AnalyticsTracker tracker) {
        Intrinsics.checkParameterIsNotNull(cachedRepository, "cachedRepository");
        Intrinsics.checkParameterIsNotNull(uncachedRepository, "uncachedRepository");
        Intrinsics.checkParameterIsNotNull(userAccountService, "userAccountService");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.cachedRepository = cachedRepository;
        this.uncachedRepository = uncachedRepository;
        this.userAccountService = userAccountService;
        this.tracker = tracker;
    }

    /**
     * Example: find("x", true) when the set has no "x" returns a new Toggle("x", true), which is
     * only returned and not added to the set.
     */
    public final Toggle find(String toggleName, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(toggleName, "toggleName");
        Toggle toggle = (Toggle) findAll().get(toggleName);
        if (toggle == null) {
            return new Toggle(toggleName, defaultValue);
        }
        return toggle;
    }

    /**
     * The user id is read only after the logged-in check, so it is never requested for an
     * anonymous user.
     */
    public final Toggles findAll() {
        if (this.userAccountService.isUserLogged()) {
            Toggles find = this.cachedRepository.find(this.userAccountService.findUserId());
            if (find == null) {
                return Toggles.Companion.getDEFAULT();
            }
            return find;
        }
        return Toggles.Companion.getDEFAULT();
    }

    public final Toggle findUncached(String toggleName, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(toggleName, "toggleName");
        Toggle defaultToggle = new Toggle(toggleName, defaultValue);
        // An empty result or any error both yield defaultToggle. subscribeOn moves the repository
        // work to the IO scheduler, but blockingGet still makes the calling thread wait for the
        // answer.
        return (Toggle) this.uncachedRepository.findAnonymous(toggleName).defaultIfEmpty(defaultToggle).onErrorReturnItem(defaultToggle).subscribeOn(Schedulers.io()).blockingGet();
    }

    public final Completable updateToggles() {
        if (this.userAccountService.isUserLogged()) {
            // The holder lets the callbacks below read a time that doOnSubscribe replaces later.
            // It is set here so it is non-null and passes the checks in the callbacks.
            final Ref.ObjectRef<Instant> startTime = new Ref.ObjectRef<>();
            startTime.element = Instant.now();
            // The time is reset at subscription, so any delay between building and subscribing the
            // Completable is not counted.
            Completable completable = this.cachedRepository.updateToggles(this.userAccountService.findUserId()).doOnSubscribe(new StartTimeRecorder(startTime)).doOnComplete(new Action() {
                @Override
                public final void run() {
                    AnalyticsTracker tracker = TogglesService.this.tracker;
                    Instant instant = (Instant) startTime.element;
                    Intrinsics.checkExpressionValueIsNotNull(instant, "startTime");
                    tracker.trackTogglesRequestCompleted(instant, "api");
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable e) {
                    AnalyticsTracker tracker = TogglesService.this.tracker;
                    Instant instant = (Instant) startTime.element;
                    Intrinsics.checkExpressionValueIsNotNull(instant, "startTime");
                    // Failures are reported with source "default"; onErrorComplete then turns the
                    // error into normal completion, so subscribers never receive it.
                    tracker.trackTogglesRequestCompleted(instant, "default");
                }
            }).onErrorComplete();
            Intrinsics.checkExpressionValueIsNotNull(completable, "cachedRepository.updateT\u2026      }.onErrorComplete()");
            return completable;
        }
        // With no logged-in user there is nothing to refresh, and nothing is tracked.
        Completable complete = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }
}
