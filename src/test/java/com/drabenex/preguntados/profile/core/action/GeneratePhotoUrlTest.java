/*
 * Each test first installs fake credentials and a session through UserModule. It then builds
 * GeneratePhotoUrl from a lambda generator and the logged user created by RepositoriesDI. The
 * generator prefixes "generated/", so each result shows whether the stored photo, a generated URL
 * or an empty string was chosen.
 */
package com.drabenex.preguntados.profile.core.action;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.profile.infrastructure.di.RepositoriesDI;
import com.drabenex.preguntados.user.UserModule;
import com.drabenex.preguntados.user.credentials.CredentialsProvider;
import com.drabenex.preguntados.user.session.SessionProvider;

import org.junit.Test;

/**
 * The photo URL of a user: the logged user's stored photo, a generated URL for anyone else, and
 * nothing for an invalid id, with the logged user read through the profile module's repository.
 */
public class GeneratePhotoUrlTest {

    private static GeneratePhotoUrl forLoggedUser(String id, String photoUrl) {
        UserModule.initialize(new Credentials(id, photoUrl), new Session());
        return new GeneratePhotoUrl(userId -> "generated/" + userId, RepositoriesDI.INSTANCE.createLoggedUser());
    }

    @Test
    public void loggedUserGetsStoredPhotoOthersAGeneratedOne() {
        GeneratePhotoUrl generatePhotoUrl = forLoggedUser("42", "stored/42.png");

        // The logged user's own id gives the stored photo, and any other valid id gives the
        // generated URL.
        assertEquals("stored/42.png", generatePhotoUrl.invoke("42"));
        assertEquals("generated/7", generatePhotoUrl.invoke("7"));
        // A logged user with no stored photo gets an empty string, not a generated URL.
        assertEquals("", forLoggedUser("42", null).invoke("42"));
    }

    @Test
    public void invalidIdsGiveAnEmptyUrl() {
        GeneratePhotoUrl generatePhotoUrl = forLoggedUser("42", "stored/42.png");

        // "0", a non-numeric id and an empty id all give an empty string, so the generator never
        // sees them.
        assertEquals("", generatePhotoUrl.invoke("0"));
        assertEquals("", generatePhotoUrl.invoke("abc"));
        assertEquals("", generatePhotoUrl.invoke(""));
    }

    /**
     * Only userId and photoUrl vary. photoUrl can also be changed through setPhotoUrl.
     */
    private static final class Credentials implements CredentialsProvider {
        private final String userId;
        private String photoUrl;

        Credentials(String userId, String photoUrl) {
            this.userId = userId;
            this.photoUrl = photoUrl;
        }

        @Override public String getUserId() { return userId; }
        @Override public String getUsername() { return "user"; }
        @Override public String getNationality() { return null; }
        @Override public String getFacebookId() { return null; }
        @Override public String getFacebookName() { return null; }
        @Override public boolean getShowFacebookPicture() { return false; }
        @Override public String getRestriction() { return null; }
        @Override public String getPhotoUrl() { return photoUrl; }
        @Override public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    }

    private static final class Session implements SessionProvider {
        @Override public String getCookie() { return ""; }
        @Override public String getEterAgent() { return ""; }
        @Override public String getTag() { return ""; }
    }
}
