/*
 * CredentialsManager_ creates the single instance, sets context and then calls init, which opens
 * the preferences file; every other method needs that done first. Writes go through an editor and
 * apply, so values read back at once from memory while the disk write happens in the background. A
 * null string, date or enum removes its key, so the getter returns its default again. The
 * installation id and the Google id are written apart from the session write, and cleanCredentials
 * keeps only the installation id.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.login.datasource.dto.RestrictionDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;
import java.util.UUID;

/**
 * The signed-in user's session (cookie and id) and profile data, kept in their own
 * SharedPreferences file so that they outlive the process. A user is signed in while an id is
 * stored; cleanCredentials forgets all of it.
 */
public class CredentialsManager {

    static final String PREFERENCES_FILE = "credentials";

    /**
     * These keys name the stored values; renaming one leaves data saved under the old key unread.
     */
    private static final String COOKIE = "cookie";
    private static final String USER_ID = "user_id";
    private static final String EMAIL = "email";
    private static final String USERNAME = "username";
    private static final String HAS_PASS = "has_pass";
    private static final String PHOTO_URL = "photo_url";
    private static final String FACEBOOK_ID = "facebook_id";
    private static final String FACEBOOK_NAME = "facebook_name";
    private static final String FB_SHOW_NAME = "fb_show_name";
    private static final String FB_SHOW_PICTURE = "fb_show_picture";
    private static final String GENDER = "gender";
    private static final String BIRTHDATE = "birthdate";
    private static final String NATIONALITY = "nationality";
    private static final String RESTRICTION = "restriction";
    private static final String INSTALLATION_ID = "installation_id";
    private static final String GOOGLE_ID = "google_id";
    private static final String LOCAL_MODE = "local_mode";

    /**
     * Filled in by CredentialsManager_ before it calls init.
     */
    Context context;

    /**
     * Null until init runs.
     */
    private SharedPreferences preferences;

    /**
     * The application's instance; CommonModule.init must have run.
     */
    public static CredentialsManager getInstance() {
        return CredentialsManager_.getInstance_(CommonModule.provideApplicationContext());
    }

    void init() {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public void storeCredentials(String cookie, Long userId, String email, String username, Boolean hasPass,
                                 String photoUrl, String facebookId, String facebookName, Boolean fbShowName,
                                 Boolean fbShowPicture, UserDTO.Gender gender, Date birthdate, Nationality nationality) {
        // Keeps the restriction already stored: it is read back and written again with the rest,
        // since the longer overload removes the key when handed null.
        storeCredentials(cookie, userId, email, username, hasPass, photoUrl, facebookId, facebookName, fbShowName,
                fbShowPicture, gender, birthdate, nationality, getRestriction());
    }

    public void storeCredentials(String cookie, Long userId, String email, String username, Boolean hasPass,
                                 String photoUrl, String facebookId, String facebookName, Boolean fbShowName,
                                 Boolean fbShowPicture, UserDTO.Gender gender, Date birthdate, Nationality nationality,
                                 RestrictionDTO restriction) {
        // All values go into one editor and one apply, so they replace the stored profile
        // together; any null argument removes that key rather than keeping the old value.
        SharedPreferences.Editor editor = preferences.edit();
        putString(editor, COOKIE, cookie);
        // A null id is stored as 0, which isUserSignedIn reads as signed out.
        editor.putLong(USER_ID, userId != null ? userId : 0L);
        putString(editor, EMAIL, email);
        putString(editor, USERNAME, username);
        // Boolean.TRUE.equals turns a null flag into false.
        editor.putBoolean(HAS_PASS, Boolean.TRUE.equals(hasPass));
        putString(editor, PHOTO_URL, photoUrl);
        putString(editor, FACEBOOK_ID, facebookId);
        putString(editor, FACEBOOK_NAME, facebookName);
        editor.putBoolean(FB_SHOW_NAME, Boolean.TRUE.equals(fbShowName));
        editor.putBoolean(FB_SHOW_PICTURE, Boolean.TRUE.equals(fbShowPicture));
        // Enums are kept by name and read back with valueOf, which throws IllegalArgumentException
        // for a name no constant has, such as one renamed later.
        putString(editor, GENDER, gender != null ? gender.name() : null);
        putDate(editor, birthdate);
        putString(editor, NATIONALITY, nationality != null ? nationality.name() : null);
        putString(editor, RESTRICTION, restriction != null ? restriction.getType() : null);
        editor.apply();
    }

    /**
     * Fills the given user with the signed-in user's stored id and profile values (its callers hand in a new
     * UserDTO and read it afterwards).
     */
    public void updateUserDTO(UserDTO user) {
        // Values come from the preferences, so a signed-out state gives id 0 and nulls or false
        // for the rest.
        user.setId(getUserId());
        user.setUsername(getUsername());
        user.setPhotoUrl(getPhotoUrl());
        user.setFacebook_id(getFacebookId());
        user.setFacebook_name(getFacebookName());
        user.setFb_show_name(getFbShowName());
        user.setFb_show_picture(getFbShowPicture());
        user.setGender(getGender());
        user.setBirthdate(getBirthDate());
        user.setNationality(getNationality());
    }

    public void cleanCredentials() {
        // Read first, because clear removes it with everything else.
        String installationId = getInstallationId();
        // Besides the session and profile, this also drops the Google id, the restriction and the
        // local mode flag; a null installation id is then simply removed again.
        preferences.edit().clear().apply();
        // The installation outlives the user that signs out of it.
        storeInstallationId(installationId);
    }

    public boolean isUserSignedIn() {
        // 0 is the value getUserId returns when no id is stored.
        return getUserId() != 0L;
    }

    /**
     * Plays without an account: the session is kept on the device only.
     */
    public void setLocalMode() {
        // Stays set until cleanCredentials clears the file; storeCredentials leaves it alone.
        preferences.edit().putBoolean(LOCAL_MODE, true).apply();
    }

    public String getCookie() {
        return preferences.getString(COOKIE, null);
    }

    public long getUserId() {
        return preferences.getLong(USER_ID, 0L);
    }

    public String getEmail() {
        return preferences.getString(EMAIL, null);
    }

    public void storeEmail(String email) {
        putString(EMAIL, email);
    }

    public String getUsername() {
        return preferences.getString(USERNAME, null);
    }

    public void storeUsername(String username) {
        putString(USERNAME, username);
    }

    public boolean getHasPass() {
        return preferences.getBoolean(HAS_PASS, false);
    }

    public void storeHasPass(boolean hasPass) {
        preferences.edit().putBoolean(HAS_PASS, hasPass).apply();
    }

    public String getPhotoUrl() {
        return preferences.getString(PHOTO_URL, null);
    }

    public void storePhotoUrl(String photoUrl) {
        putString(PHOTO_URL, photoUrl);
    }

    public String getFacebookId() {
        return preferences.getString(FACEBOOK_ID, null);
    }

    public void storeFacebookId(String facebookId) {
        putString(FACEBOOK_ID, facebookId);
    }

    public String getFacebookName() {
        return preferences.getString(FACEBOOK_NAME, null);
    }

    public void storeFacebookName(String facebookName) {
        putString(FACEBOOK_NAME, facebookName);
    }

    public boolean getFbShowName() {
        return preferences.getBoolean(FB_SHOW_NAME, false);
    }

    public void storeFbShowName(boolean fbShowName) {
        preferences.edit().putBoolean(FB_SHOW_NAME, fbShowName).apply();
    }

    public boolean getFbShowPicture() {
        return preferences.getBoolean(FB_SHOW_PICTURE, false);
    }

    public void storeFbShowPicture(boolean fbShowPicture) {
        preferences.edit().putBoolean(FB_SHOW_PICTURE, fbShowPicture).apply();
    }

    public UserDTO.Gender getGender() {
        String gender = preferences.getString(GENDER, null);
        // Like getNationality, this throws if the stored name matches no constant.
        return gender != null ? UserDTO.Gender.valueOf(gender) : null;
    }

    public Date getBirthDate() {
        // contains tells a missing date apart from a stored 0, which is a real time (the epoch),
        // so only an absent key gives null.
        return preferences.contains(BIRTHDATE) ? new Date(preferences.getLong(BIRTHDATE, 0L)) : null;
    }

    public void storeBirthdate(Date birthdate) {
        SharedPreferences.Editor editor = preferences.edit();
        putDate(editor, birthdate);
        editor.apply();
    }

    public Nationality getNationality() {
        String nationality = preferences.getString(NATIONALITY, null);
        return nationality != null ? Nationality.valueOf(nationality) : null;
    }

    public void storeNationality(Nationality nationality) {
        putString(NATIONALITY, nationality != null ? nationality.name() : null);
    }

    public RestrictionDTO getRestriction() {
        String type = preferences.getString(RESTRICTION, null);
        // Only the type string is stored, and each read builds a new RestrictionDTO from it.
        return type != null ? new RestrictionDTO(type) : null;
    }

    public void storeRestriction(RestrictionDTO restriction) {
        putString(RESTRICTION, restriction != null ? restriction.getType() : null);
    }

    public String getInstallationId() {
        return preferences.getString(INSTALLATION_ID, null);
    }

    /**
     * With create, an installation that has no id yet gets a random one, stored as its own.
     */
    public String getInstallationId(boolean create) {
        // For example, a fresh install calling with create true gets a new random UUID, stored and
        // returned; later calls return that same text, and a call without create returns null
        // until then.
        String installationId = getInstallationId();
        if (installationId == null && create) {
            installationId = UUID.randomUUID().toString();
            storeInstallationId(installationId);
        }
        return installationId;
    }

    public boolean hasLocalInstallationId() {
        return getInstallationId() != null;
    }

    public void storeInstallationId(String installationId) {
        // cleanCredentials relies on this to write the saved id back after clearing.
        putString(INSTALLATION_ID, installationId);
    }

    public void storeGoogleId(String googleId) {
        putString(GOOGLE_ID, googleId);
    }

    /**
     * Single-value writes open their own editor and apply it at once.
     */
    private void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        putString(editor, key, value);
        editor.apply();
    }

    private static void putString(SharedPreferences.Editor editor, String key, String value) {
        // Removing on null keeps absent values absent, so getters fall back to their null default.
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
    }

    private static void putDate(SharedPreferences.Editor editor, Date date) {
        if (date != null) {
            // Kept as milliseconds since the epoch, the form getBirthDate reads back.
            editor.putLong(BIRTHDATE, date.getTime());
        } else {
            editor.remove(BIRTHDATE);
        }
    }
}
