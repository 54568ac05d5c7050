/*
 * Runs two session flows over the stored session: incrementAppSessions counts an app session, and
 * updateLastAccessTime stamps the session's last access. Each flow reads the clock once and passes
 * that one DateTime to every mapping function it builds. In both flows, save and the
 * SessionUpdatedEvent are paired on the same session object, so the event is built from the
 * session that is written. The increment flow also builds a fresh session behind an install check
 * and tests the user's login state through UserAccountService.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import android.content.pm.PackageManager;

import com.drabenex.preguntados.appsflyer.domain.model.Session;
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class SessionService {
    /**
     * The only time source; each public flow reads it exactly once.
     */
    private final Clock clock;
    private final InstallService installService;
    private final SessionRepository repository;
    private final UserAccountService userAccountService;

    /**
     * All four collaborators are required. A null one fails the Kotlin not-null check with an
     * exception before any field is assigned.
     */
    public SessionService(Clock clock, SessionRepository repository,
            UserAccountService userAccountService, InstallService installService) {
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(userAccountService, "userAccountService");
        Intrinsics.checkParameterIsNotNull(installService, "installService");
        this.clock = clock;
        this.repository = repository;
        this.userAccountService = userAccountService;
        this.installService = installService;
    }

    // A new session is only emitted on the first install.
    private final Maybe<Session> findOrCreateSession(DateTime time) {
        // newSession(time) is evaluated when the method is called, even if the install check later
        // rejects it. The predicate never inspects the session, so whether it is kept rests only
        // on InstallService.
        return Maybe.just(Session.Companion.newSession(time))
                .a(new Predicate<Session>() {
                    @Override
                    public final boolean test(Session it) throws PackageManager.NameNotFoundException {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return isFirstInstall();
                    }
                });
    }

    /**
     * Delegates to the repository, giving zero or one stored session.
     */
    private final Maybe<Session> findSession() {
        return repository.find();
    }

    /**
     * The checked exception can leave the predicate's test method because RxJava's Predicate.test
     * is declared to throw Exception.
     */
    private final boolean isFirstInstall() throws PackageManager.NameNotFoundException {
        return installService.isFirstInstall();
    }

    /**
     * Reads the time first, so the increment, the access touch and any newly created session all
     * use one instant. The stored session goes through SessionIncrementer and then
     * SessionAccessTouch. The fallback session is supplied through a Callable, so
     * findOrCreateSession and its install check run only when that Callable is called, not when
     * the chain is built.
     */
    public final Maybe<SessionUpdatedEvent> incrementAppSessions() {
        final DateTime time = clock.currentTime();
        Maybe maybe = findSession().e(new SessionIncrementer(time)).e(new SessionAccessTouch(time)).b(Maybe.a(new Callable() {
            @Override
            public final Maybe<Session> call() {
                return findOrCreateSession(time);
            }
        })).a(new Predicate<Session>() {
            // Tests only the login state, never the session, so a logged-out user gives false
            // whatever the session holds.
            @Override
            public final boolean test(Session it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return userAccountService.isUserLogged();
            }
        }).a(new Function() {
            // Pairs the save Completable with a Maybe that holds the event built from the same
            // session object.
            public final Maybe apply(Session it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return repository.save(it).a(Maybe.just(SessionUpdatedEvent.Companion.from(it)));
            }

            @Override
            public Object apply(Object obj) {
                return apply((Session) obj);
            }
        }).a(Maybe.g());
        Intrinsics.checkExpressionValueIsNotNull(maybe, "findSession()\n          \u2026ResumeNext(Maybe.empty())");
        return maybe;
    }

    /**
     * Unlike incrementAppSessions, this flow has no create fallback and no login test. It only
     * updates the stored session's last-access time, and it returns a Single instead of a Maybe.
     */
    public final Single<SessionUpdatedEvent> updateLastAccessTime() {
        DateTime time = clock.currentTime();
        Single sessionUpdated = findSession().e(new SessionAccessTimeTouch(time)).d(new Function() {
            // Pairs the save Completable with a Single that holds the event built from the touched
            // session.
            public final Single apply(Session it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return repository.save(it).a(Single.just(SessionUpdatedEvent.Companion.from(it)));
            }

            @Override
            public Object apply(Object obj) {
                return apply((Session) obj);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(sessionUpdated, "findSession()\n          \u2026m(it)))\n                }");
        return sessionUpdated;
    }
}
