/*
 * Presents a UserDTO, which may be null, through the profile display interface, along with a
 * separately given user id. Each getter reads the DTO when it is present. Without it, text getters
 * give null and flags give false. Level, blocked state and the setters never touch the DTO.
 */
package com.drabenex.preguntados.profile.model;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.Nationality;

public class InitialUserProfile implements UserProfileDisplayable {

    private UserDTO mUser;
    private Long mUserId;

    public InitialUserProfile(Long userId, UserDTO user) {
        mUser = user;
        mUserId = userId;
    }

    @Override
    public String getFacebookId() {
        return mUser != null ? mUser.getFacebookId() : null;
    }

    @Override
    public String getFacebookName() {
        return mUser != null ? mUser.getFacebook_name() : null;
    }

    @Override
    public boolean getFacebookShowName() {
        return mUser != null && mUser.getFb_show_name();
    }

    @Override
    public boolean getFacebookShowPicture() {
        return mUser != null && mUser.getFb_show_picture();
    }

    @Override
    public Long getId() {
        // The DTO's id wins when present. Example: with no DTO and userId 42, this returns 42.
        // With a DTO whose id is 7, it returns 7 even though userId is 42.
        return mUser != null ? mUser.getId() : mUserId;
    }

    @Override
    public String getName() {
        return mUser != null ? mUser.getName() : null;
    }

    @Override
    public Nationality getNationality() {
        return mUser != null ? mUser.getNationality() : null;
    }

    @Override
    public String getPhotoUrl() {
        return mUser != null ? mUser.getPhotoUrl() : null;
    }

    @Override
    public int getLevel() {
        // Always -1, whether or not a DTO is present; no level is read from it.
        return -1;
    }

    @Override
    public UserDTO getUser() {
        return mUser;
    }

    @Override
    public String getUsername() {
        return mUser != null ? mUser.getUsername() : null;
    }

    @Override
    public boolean isAppUser() {
        return mUser != null && mUser.getIsAppUser();
    }

    @Override
    public boolean isFbShowPicture() {
        return mUser != null && mUser.isFbShowPicture();
    }

    @Override
    public boolean isFriend() {
        // Friend status is taken from the DTO's favorite flag.
        return mUser != null && mUser.isFavorite();
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    /**
     * These setters do nothing, so isFriend keeps following the DTO and isBlocked stays false
     * after any call.
     */
    @Override
    public void setFriend(boolean friend) {
    }

    @Override
    public void setBlocked(boolean blocked) {
    }

}
