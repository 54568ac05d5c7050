/*
 * Sends one custom analytics event, keyed by EVENT_SHOW_EXPIRATION_POPUP, each time the
 * authentication error dialog is reported shown, tagged with the installation id from
 * CredentialsManager. The key is static and reachable through Companion, which SessionEvents uses
 * to list it.
 */
package com.drabenex.preguntados.session;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAnalyticsService implements AnalyticsService {
    public static final Companion Companion = new Companion(null);
    /**
     * A single static instance, so SessionEvents and trackAuthenticationErrorDialogShow use the
     * same key object.
     */
    private static final PreguntadosUserInfoKey EVENT_SHOW_EXPIRATION_POPUP = new PreguntadosUserInfoKey("ssn_show_expiration_message");
    private final Context context;
    private final CredentialsManager credentialsManager;

    public DefaultAnalyticsService(Context context, CredentialsManager credentialsManager) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");
        this.context = context;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public void trackAuthenticationErrorDialogShow() {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        String installationId = this.credentialsManager.getInstallationId(false);
        // A missing id becomes an empty string, so the attribute is always added and the event is
        // still sent.
        if (installationId == null) {
            installationId = "";
        }
        userInfoAttributes.add("installation_id", installationId);
        UserInfoAnalytics.trackCustomEvent(this.context, EVENT_SHOW_EXPIRATION_POPUP, userInfoAttributes);
    }

    /**
     * Exposes only the static event key; the constructor taking DefaultConstructorMarker is the
     * one the static Companion field calls.
     */
    public static final class Companion {
        private Companion() {
        }

        public final PreguntadosUserInfoKey getEVENT_SHOW_EXPIRATION_POPUP() {
            return DefaultAnalyticsService.EVENT_SHOW_EXPIRATION_POPUP;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
