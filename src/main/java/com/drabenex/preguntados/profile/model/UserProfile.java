/*
 * Wraps a ProfileDTO as both a displayable and a shareable profile, passing every getter and
 * setter straight to the DTO. The DTO is held by reference, so setFriend, setBlocked and
 * updatePhotoUrl change that same object. Whoever else holds it sees the change.
 */
package com.drabenex.preguntados.profile.model;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.datasource.dto.ProfileStatisticsDTO;
import com.drabenex.preguntados.sharing.ProfileView;
import com.drabenex.tools.nationality.Nationality;

public class UserProfile implements UserProfileDisplayable, ProfileView.UserProfileShareable {

    private ProfileDTO mProfile;

    /**
     * The profile must not be null: no method checks it, so a null would fail on the first call to
     * any of them.
     */
    public UserProfile(@NonNull ProfileDTO profile) {
        mProfile = profile;
    }

    @Override
    public String getFacebookId() {
        return mProfile.getFacebookId();
    }

    @Override
    public String getFacebookName() {
        return mProfile.getFacebook_name();
    }

    @Override
    public boolean getFacebookShowName() {
        return mProfile.getFb_show_name();
    }

    @Override
    public boolean getFacebookShowPicture() {
        return mProfile.getFb_show_picture();
    }

    @Override
    public Long getId() {
        return mProfile.getId();
    }

    @Override
    public int getLevel() {
        // Unlike the other getters, this one dereferences a nested level object. A DTO whose level
        // is null throws a NullPointerException here.
        return mProfile.getLevel().getLevel();
    }

    @Override
    public String getName() {
        return mProfile.getName();
    }

    @Override
    public Nationality getNationality() {
        return mProfile.getNationality();
    }

    @Override
    public String getPhotoUrl() {
        return mProfile.getPhotoUrl();
    }

    /**
     * Returns the same DTO instance, so edits made through it and through this wrapper show up in
     * both.
     */
    public ProfileDTO getProfile() {
        return mProfile;
    }

    @Override
    public ProfileStatisticsDTO getStatistics() {
        return mProfile.getStatistics();
    }

    @Override
    public UserDTO getUser() {
        // ProfileDTO is used directly as the UserDTO, which compiles only because it is a subtype.
        // No separate user object is kept.
        return mProfile;
    }

    @Override
    public String getUsername() {
        return mProfile.getUsername();
    }

    @Override
    public boolean isAppUser() {
        return mProfile.isAppUser();
    }

    @Override
    public boolean isBlocked() {
        return mProfile.isBlocked();
    }

    @Override
    public boolean isFbShowPicture() {
        return mProfile.isFbShowPicture();
    }

    @Override
    public boolean isFriend() {
        return mProfile.isFriend();
    }

    @Override
    public void setBlocked(boolean blocked) {
        mProfile.setBlocked(blocked);
    }

    @Override
    public void setFriend(boolean friend) {
        mProfile.setFriend(friend);
    }

    /**
     * Stores a newly chosen picture on the shared DTO, so the profile shows it from now on.
     */
    public void updatePhotoUrl(String photoUrl) {
        mProfile.setPhotoUrl(photoUrl);
    }
}
