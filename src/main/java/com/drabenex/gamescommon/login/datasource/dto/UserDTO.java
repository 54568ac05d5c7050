/*
 * Holds one user as parsed from the server, with boxed fields so that keys missing from the JSON
 * stay null. The helpers isFbShowPicture and getIsAppUser read those flags null-safely, so null
 * counts as false. getName picks the display name from the Facebook fields or the username, and
 * its two aliases return the same value. Identity rests on id alone: equals and hashCode ignore
 * every other field. Two instances with the same id therefore match in lists and sets even when
 * their names or favourite marks differ.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.tools.nationality.Nationality;

import java.io.Serializable;
import java.util.Date;

/**
 * A user as the server sends it (Gson names the fields after the JSON keys). Also the row of the
 * friend lists, which mark it favourite or invited.
 */
public class UserDTO implements IUserPopulable, IUserAvatarInfo, Serializable {

    /**
     * Fixed at 1 so that serialized copies keep loading after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Lowercase constants, because Gson maps an enum by its constant name and the JSON values are
     * "male" and "female".
     */
    public enum Gender {
        male, female
    }

    public enum InvitationStatus {
        NOT_INVITED, INVITING, INVITED
    }

    public enum Status {
        ONLINE, IDLE, OFFLINE
    }

    /**
     * Boxed, so an absent id stays null; equals then treats the user as unequal to every other
     * instance.
     */
    private Long id;
    private String username;
    private String email;
    private Boolean has_pass;
    private String photo_url;
    private String facebook_id;
    private String facebook_name;
    private Boolean fb_show_name;
    private Boolean fb_show_picture;
    private Gender gender;
    private Date birthdate;
    private Nationality country;
    private RestrictionDTO restriction;
    private Boolean is_app_user;
    private Boolean installed;
    private String brag_id;
    private Status online_status;
    private ProfileFrame profile_frame;
    /**
     * Primitive, so a user whose JSON lacks the key reads as not favourite (false) rather than
     * null.
     */
    private boolean is_favorite;
    private Double distance;
    private Integer age;
    private Integer friends_in_common;
    /**
     * Starts at NOT_INVITED for every user the server sends; only the friend lists move it through
     * INVITING to INVITED with setInvitationStatus.
     */
    private InvitationStatus invitationStatus = InvitationStatus.NOT_INVITED;

    public UserDTO() {
    }

    /** A user known only by its id (a request body, or a probe that equals matches by id). */
    public UserDTO(Long id) {
        // Every other field stays null, which is enough for equals, since equals compares only the
        // id.
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getHas_pass() {
        return has_pass;
    }

    @Override
    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photo_url = photoUrl;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebookId) {
        this.facebook_id = facebookId;
    }

    @Override
    public String getFacebookId() {
        return facebook_id;
    }

    public String getFacebook_name() {
        return facebook_name;
    }

    public void setFacebook_name(String facebookName) {
        this.facebook_name = facebookName;
    }

    public Boolean getFb_show_name() {
        return fb_show_name;
    }

    public void setFb_show_name(Boolean fbShowName) {
        this.fb_show_name = fbShowName;
    }

    public Boolean getFb_show_picture() {
        return fb_show_picture;
    }

    public void setFb_show_picture(Boolean fbShowPicture) {
        this.fb_show_picture = fbShowPicture;
    }

    @Override
    public boolean isFbShowPicture() {
        // A null flag (key absent) counts as not allowed, so callers never unbox null.
        return Boolean.TRUE.equals(fb_show_picture);
    }

    /**
     * The Facebook name when the user lets it show and has one, else the username.
     */
    @Override
    public String getName() {
        // All three checks must pass. With fb_show_name TRUE and facebook_name "Ana", the result
        // is "Ana". With facebook_name "" or fb_show_name null, the result is the username, which
        // may itself be null.
        if (Boolean.TRUE.equals(fb_show_name) && facebook_name != null && !facebook_name.isEmpty()) {
            return facebook_name;
        }
        return username;
    }

    /**
     * The name as it is shown, without formatting.
     */
    public String getNameUnformatted() {
        return getName();
    }

    /**
     * The name that the user lets others see.
     */
    public String getVisibleUsername() {
        return getName();
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public Nationality getNationality() {
        // The field is named country to match the JSON key, but it is exposed as nationality.
        return country;
    }

    public void setNationality(Nationality nationality) {
        this.country = nationality;
    }

    public RestrictionDTO getRestriction() {
        return restriction;
    }

    public Boolean getIs_app_user() {
        return is_app_user;
    }

    public boolean getIsAppUser() {
        // Null-safe form of getIs_app_user: null reads as false.
        return Boolean.TRUE.equals(is_app_user);
    }

    public void setIs_app_user(Boolean isAppUser) {
        this.is_app_user = isAppUser;
    }

    public Boolean getInstalled() {
        return installed;
    }

    public String getBragId() {
        return brag_id;
    }

    public Status getOnlineStatus() {
        return online_status;
    }

    public ProfileFrame getProfileFrame() {
        return profile_frame;
    }

    @Override
    public Double getDistance() {
        return distance;
    }

    @Override
    public Integer getAge() {
        return age;
    }

    @Override
    public Integer getFriendsInCommon() {
        return friends_in_common;
    }

    public boolean isFavorite() {
        return is_favorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.is_favorite = isFavorite;
    }

    public InvitationStatus getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(InvitationStatus invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserDTO)) return false;
        UserDTO other = (UserDTO) o;
        // A null id never equals another instance, even one that also has a null id. For example,
        // new UserDTO(5L) equals a fully filled user with id 5.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0. This agrees with equals, because a null-id user only equals itself.
        return id != null ? id.hashCode() : 0;
    }
}
