/*
 * Analytics event with id credentials_manager_info whose setters each store one parameter as a
 * string. A null string becomes the literal text null, and a boolean becomes true or false, so no
 * stored parameter value is null.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class CredentialsManagerInfoEvent extends CommonBaseEvent {
    public CredentialsManagerInfoEvent() {
        setEventId("credentials_manager_info");
    }

    public void setFacebookUsername(String user) {
        // Example: setFacebookUsername(null) stores facebook_username as the text null, which
        // cannot be told apart from a user actually named null.
        setParameter("facebook_username", user == null ? "null" : user);
    }

    public void setUsername(String username) {
        setParameter("username", username == null ? "null" : username);
    }

    public void setIsSignedIn(boolean isSignedIn) {
        setParameter("is_signedin", Boolean.toString(isSignedIn));
    }

    public void setIsPendingGame(boolean isPendingGame) {
        setParameter("is_pending_game", Boolean.toString(isPendingGame));
    }

    public void setCookie(String cookie) {
        setParameter("cookie", cookie == null ? "null" : cookie);
    }

    public void setInstallationId(String installationId) {
        setParameter("installation_id", installationId == null ? "null" : installationId);
    }
}
