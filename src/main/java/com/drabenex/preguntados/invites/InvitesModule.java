/*
 * Keeps the Application in a static field so code in the invites module can obtain a Context. init
 * must run before provideContext, which throws IllegalStateException while no Application is
 * stored.
 */
package com.drabenex.preguntados.invites;

import android.app.Application;
import android.content.Context;

public final class InvitesModule {
    /**
     * Shared by every caller; a later init call replaces the stored Application.
     */
    private static Application application;
    public static final Companion Companion = new Companion();

    private InvitesModule() {
    }

    public static final void init(Application application) {
        Companion.init(application);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void init(Application application) {
            InvitesModule.application = application;
        }

        public final Context provideContext$invites_release() {
            Application application = InvitesModule.application;
            if (application != null) {
                return application;
            }
            throw new IllegalStateException("lateinit property context has not been initialized");
        }
    }
}
