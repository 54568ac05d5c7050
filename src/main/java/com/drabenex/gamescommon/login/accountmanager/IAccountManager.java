/*
 * Declares the contract for the signed-in user's locally kept account: one getter per profile
 * field, store methods that change one field at a time, a bulk addAccount that sets most fields at
 * once, and hasAccount/removeAccount for checking and clearing the account. String key constants,
 * one per getter, name each stored value. The user id has no store method, so within this contract
 * it is set only through addAccount.
 */
package com.drabenex.gamescommon.login.accountmanager;

import com.drabenex.gamescommon.login.datasource.dto.RestrictionDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

public interface IAccountManager {

    /**
     * Sentinel user id of zero, named for the case where there is no user, so getUserId results
     * can be compared against it.
     */
    public static final long NO_USER_ID_VALUE = 0;
	/**
	 * Retrieves the userId.
	 */
	public long getUserId();
    /**
     * The remaining getters return the values last supplied through the matching store method or
     * through addAccount.
     */
    public String getCookie();
    public String getEmail();
    public String getUsername();
    public String getFacebookId();
    public String getGoogleId();
    /**
     * A boolean flag, so it is never null, unlike the String and object getters.
     */
    public boolean getHasPass();
    public boolean getFbShowName();
    public boolean getFbShowPicture();
    public String getInstallationId();
    public String getPhotoUrl();
    public UserDTO.Gender getGender();
    public Date getBirthdate();
    public Nationality getNationality();
    public String getFacebookName();
    public RestrictionDTO getRestriction();

    /**
     * Each store method sets a single field, and none exists for the user id.
     */
    public void storeCookie(String cookie);
    public void storeEmail(String email);
    public void storeUsername(String username);
    public void storeFacebookId(String id);
    public void storeGoogleId(String id);
    public void storeHasPass(boolean hasPass);
    public void storeFbShowName(boolean showName);
    public void storeFbShowPicture(boolean showPicture);
    public void storeInstallationId(String token);
    public void storePhotoUrl(String url);
    public void storeGender(UserDTO.Gender gender);
    public void storeBirthdate(Date birthdate);
    public void storeNationality(Nationality nationality);
    public void storeFacebookName(String facebookName);
    public void storeRestriction(RestrictionDTO restriction);

    /**
     * Sets every field except the photo URL and Facebook name, which are stored only through
     * storePhotoUrl and storeFacebookName. Parameter order differs from the getters: hasPass
     * precedes facebookId and googleId, and installationId precedes the two Facebook flags, so
     * positional callers must follow this signature.
     */
    public void addAccount(String cookie,
                           long userId,
    		               String email,
    		               String username,
    		               boolean hasPass,
    		               String facebookId,
    		               String googleId,
                           String installationId,
                           boolean showFBName,
                           boolean showFBPicture,
                           UserDTO.Gender gender,
                           Date birthdate,
                           Nationality nationality,
                           RestrictionDTO restriction);

	/**
	 * Answers whether an account is currently held, independent of any single field's value.
	 */
	public boolean hasAccount();
	/**
	 * Counterpart to addAccount, clearing the held account.
	 */
	public void removeAccount();

	/**
	 * Account manager keys.
	 */
	public final static String CREDENTIALS_COOKIE_KEY = "angrygames_cookie_key";
	/**
	 * Together with the cookie key above, this gives sixteen keys, one for each getter, including
	 * the user id that has no store method.
	 */
	public final static String CREDENTIALS_USER_ID_KEY = "angrygames_user_id_key";
    public final static String CREDENTIALS_EMAIL_KEY = "angrygames_email_key";
    public final static String CREDENTIALS_USERNAME_KEY = "angrygames_username_key";
    public final static String CREDENTIALS_FACEBOOK_ID_KEY = "angrygames_facebook_id_key";
    public final static String CREDENTIALS_GOOGLE_ID_KEY = "angrygames_google_id_key";
    public final static String CREDENTIALS_HAS_PASS_KEY = "angrygames_has_pass_key";
    public final static String CREDENTIALS_FACEBOOK_SHOW_NAME_KEY = "angrygames_facebook_show_name_key";
    public final static String CREDENTIALS_FACEBOOK_SHOW_PICTURE_KEY = "angrygames_facebook_show_picture_key";
    public final static String CREDENTIALS_INSTALLATION_ID_KEY = "angrygames_installation_id_key";
    public final static String CREDENTIALS_PHOTO_URL_KEY = "angrygames_photo_url_key";
    public final static String CREDENTIALS_GENDER_KEY = "angrygames_gender_key";
    public final static String CREDENTIALS_BIRTHDATE_KEY = "angrygames_birthdate_key";
    public final static String CREDENTIALS_NATIONALITY_KEY = "angrygames_nationality_key";
    public final static String CREDENTIALS_FACEBOOK_NAME_KEY = "angrygames_facebook_name_key";
    public final static String CREDENTIALS_RESTRICTION_KEY = "angrygames_restriction_key";
}
