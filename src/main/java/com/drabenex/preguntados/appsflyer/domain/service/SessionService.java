package com.drabenex.preguntados.appsflyer.domain.service;

import android.content.pm.PackageManager;

import com.drabenex.preguntados.appsflyer.domain.model.Session;
import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository;

import f.b.Maybe;
import f.b.a0;
import f.b.j0.Function;
import f.b.j0.Predicate;

import g.f0.d.Intrinsics;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Builds and persists session updates. Each public method reads the clock once, and the event is
 * built only after the save.
 */
public final class SessionService {
    private final Clock clock;
    private final InstallService installService;
    private final SessionRepository repository;
    private final UserAccountService userAccountService;

    public SessionService(Clock clock, SessionRepository repository,
            UserAccountService userAccountService, InstallService installService) {
        Intrinsics.b(clock, "clock");
        Intrinsics.b(repository, "repository");
        Intrinsics.b(userAccountService, "userAccountService");
        Intrinsics.b(installService, "installService");
        this.clock = clock;
        this.repository = repository;
        this.userAccountService = userAccountService;
        this.installService = installService;
    }

    // A new session is only emitted on the first install.
    private final Maybe<Session> findOrCreateSession(DateTime time) {
        // newSession is built at once, but isFirstInstall is consulted only when the predicate
        // runs.
        return Maybe.e(Session.Companion.newSession(time))
                .a(new Predicate<Session>() {
                    @Override
                    public final boolean test(Session it) throws PackageManager.NameNotFoundException {
                        Intrinsics.b(it, "it");
                        return isFirstInstall();
                    }
                });
    }

    private final Maybe<Session> findSession() {
        return repository.find();
    }

    private final boolean isFirstInstall() throws PackageManager.NameNotFoundException {
        return installService.isFirstInstall();
    }

    public final Maybe<SessionUpdatedEvent> incrementAppSessions() {
        // One instant is shared by increment, touch and creation, so all three agree.
        final DateTime time = clock.currentTime();
        // A stored session is first incremented, then touched. findOrCreateSession sits inside a
        // Callable, so it runs only when called.
        Maybe maybe = findSession().e(new SessionIncrementer(time)).e(new SessionAccessTouch(time)).b(Maybe.a(new Callable() {
            @Override
            public final Maybe<Session> call() {
                return findOrCreateSession(time);
            }
        })).a(new Predicate<Session>() {
            // Sessions are kept only for a logged user; otherwise nothing is saved and no event is
            // produced.
            @Override
            public final boolean test(Session it) {
                Intrinsics.b(it, "it");
                return userAccountService.isUserLogged();
            }
        }).a(new Function() {
            public final Maybe apply(Session it) {
                Intrinsics.b(it, "it");
                // The event comes from the same session instance that was saved, after save
                // completes.
                return repository.save(it).a(Maybe.e(SessionUpdatedEvent.Companion.from(it)));
            }

            @Override
            public Object apply(Object obj) {
                return apply((Session) obj);
            }
        }).a(Maybe.g());
        Intrinsics.a(maybe, "findSession()\n          \u2026ResumeNext(Maybe.empty())");
        return maybe;
    }

    /**
     * Only touches an existing session and never creates one. Neither login nor install is checked
     * here, and errors are not replaced.
     */
    public final a0<SessionUpdatedEvent> updateLastAccessTime() {
        DateTime time = clock.currentTime();
        a0 sessionUpdated = findSession().e(new SessionAccessTimeTouch(time)).d(new Function() {
            public final a0 apply(Session it) {
                Intrinsics.b(it, "it");
                return repository.save(it).a(a0.b(SessionUpdatedEvent.Companion.from(it)));
            }

            @Override
            public Object apply(Object obj) {
                return apply((Session) obj);
            }
        });
        Intrinsics.a(sessionUpdated, "findSession()\n          \u2026m(it)))\n                }");
        return sessionUpdated;
    }
}
