/*
 * Built field by field for each request: the constructors chain, each one adding the email, the
 * device and the password, and the setters fill in the rest. Every field is an object type, so
 * anything never set stays null. The boolean setters take primitives, so a flag that has been set
 * is never null. Gender reuses UserDTO.Gender, so request and response share the same values.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import com.drabenex.tools.nationality.Nationality;

import java.util.Date;

/**
 * Body of the login, registration, profile update and logout requests.
 */
public class UserInfo {

    private String email;
    private String password;
    private String new_password;
    private String username;
    /**
     * Boxed flags: null means the caller never set them, as opposed to an explicit false.
     */
    private Boolean autogenerate_username;
    private Boolean validate_domain;
    private Boolean guest;
    private Boolean onboarded;
    private Boolean newInstall;
    private String mediaSource;
    private String language;
    private Date birthdate;
    private UserDTO.Gender gender;
    private Nationality country;
    /**
     * The device part that the session is bound to; only the two-argument and three-argument
     * constructors or setUser_device fill it.
     */
    private DeviceInfo user_device;

    public UserInfo() {
    }

    public UserInfo(String email) {
        this.email = email;
    }

    public UserInfo(String email, DeviceInfo deviceInfo) {
        this.email = email;
        this.user_device = deviceInfo;
    }

    /**
     * Reuses the email and device constructor, so all three constructors fill the email the same
     * way.
     */
    public UserInfo(String email, String password, DeviceInfo deviceInfo) {
        this(email, deviceInfo);
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNew_password(String newPassword) {
        this.new_password = newPassword;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Takes a primitive, so once called the flag holds TRUE or FALSE, never null.
     */
    public void setAutogenerate_username(boolean autogenerateUsername) {
        this.autogenerate_username = autogenerateUsername;
    }

    public void setValidate_domain(boolean validateDomain) {
        this.validate_domain = validateDomain;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Takes a Boolean, unlike the other flag setters, so passing null returns the field to unset.
     */
    public void setOnboarded(Boolean onboarded) {
        this.onboarded = onboarded;
    }

    public void setNewInstall(Boolean newInstall) {
        this.newInstall = newInstall;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setGender(UserDTO.Gender gender) {
        this.gender = gender;
    }

    /**
     * Stores into country, the field name that the request body carries.
     */
    public void setNationality(Nationality nationality) {
        this.country = nationality;
    }

    public void setUser_device(DeviceInfo userDevice) {
        this.user_device = userDevice;
    }
}
